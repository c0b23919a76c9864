/*
 * Shows and edits the user's nickname, avatar and phone number. Every call goes through the shared
 * manager, and every reply comes back to onNext, which tells them apart by method name. The
 * profile query only fills the views. For any other reply the server's msg is shown, and a failure
 * code ends the chain there. Successes move the chain on: a checked code opens the new-phone
 * dialog, and an upload leads to saving the avatar address. A saved change reloads the profile and
 * posts "refresh". json() builds every request body.
 */
package com.brareto.education.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.api.BindNewPhoneApi;
import com.brareto.education.api.QueryPersonDataApi;
import com.brareto.education.api.SendSmsCodeApi;
import com.brareto.education.api.UpdatePersonDataApi;
import com.brareto.education.api.UploadImageApi;
import com.brareto.education.api.ValidSmsCodeApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.brareto.education.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息: avatar, nickname and phone (QueryPersonDataApi). The avatar row uploads a picture from the
 * system picker (UploadImageApi) and saves its address as picUrl, the nickname row renames
 * (UpdatePersonDataApi); the phone row binds a new phone in two steps, an SMS code to the current
 * phone (ValidSmsCodeApi), then one to the new phone (BindNewPhoneApi). A change reloads this
 * screen and posts "refresh" for the My tab.
 */
public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_mymore)
    ImageView ivMymore;
    @BindView(R.id.rela_head)
    RelativeLayout relaHead;
    @BindView(R.id.rela_nicheng)
    RelativeLayout relaNicheng;
    @BindView(R.id.rela_phone)
    RelativeLayout relaPhone;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private QueryPersonDataApi queryPersonDataApi;
    private UpdatePersonDataApi updatePersonDataApi;
    private SendSmsCodeApi sendSmsCodeApi;
    private ValidSmsCodeApi validSmsCodeApi;
    private BindNewPhoneApi bindNewPhoneApi;
    private UploadImageApi uploadImageApi;
    /**
     * Request code that onActivityResult matches to treat a result as the avatar pick.
     */
    private static final int PICK_HEAD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.bind(this);
        queryPersonDataApi = new QueryPersonDataApi();
        updatePersonDataApi = new UpdatePersonDataApi();
        sendSmsCodeApi = new SendSmsCodeApi();
        validSmsCodeApi = new ValidSmsCodeApi();
        bindNewPhoneApi = new BindNewPhoneApi();
        uploadImageApi = new UploadImageApi();
        // The query body holds only userId, because every other argument is null.
        queryPersonDataApi.setAll(json(null, null, null));
        manager.doHttpDeal(queryPersonDataApi);
    }

    /** {userId} with the nickName, phone and code given (null: left out). */
    private String json(String nickName, EditText phone, EditText code) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
        if (nickName != null) {
            map.put("nickName", nickName);
        }
        if (phone != null) {
            map.put("phone", phone.getText().toString());
        }
        if (code != null) {
            map.put("code", code.getText().toString());
        }
        return gson.toJson(map);
    }

    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        JSONObject object;
        try {
            object = new JSONObject(resulte);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The profile reply returns early, so loading the screen shows no message.
        if (method.equals(queryPersonDataApi.getMethod())) {
            tvName.setText(object.optString("nickName"));
            tvPhone.setText(object.optString("phone"));
            // The picture is loaded only for an address starting with "http"; otherwise the
            // current image stays.
            if (object.optString("picUrl").startsWith("http")) {
                Picasso.with(this).load(object.optString("picUrl")).into(image);
            }
            return;
        }
        // Shown for every other reply, success or not, including the reply to a code request.
        Utils.showTs(object.optString("msg"));
        // A code other than "0" stops the chain, so a failed step never triggers the next one.
        if (!object.optString("code").equals("0")) {
            return;
        }
        if (method.equals(validSmsCodeApi.getMethod())) {
            // The old phone's code was accepted, so the second dialog opens, this time for the new
            // number.
            phoneDialog(true);
        } else if (method.equals(uploadImageApi.getMethod())) {
            // The upload returned the picture's address in "url", which is now saved to the
            // profile as picUrl; that save's own reply then reloads the screen.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", Integer.valueOf(SPUtils.get("id", "").toString()));
            map.put("picUrl", object.optString("url"));
            updatePersonDataApi.setAll(gson.toJson(map));
            manager.doHttpDeal(updatePersonDataApi);
        } else if (method.equals(updatePersonDataApi.getMethod()) || method.equals(bindNewPhoneApi.getMethod())) {
            // Reloads the profile here and tells other screens through "refresh" that it changed.
            manager.doHttpDeal(queryPersonDataApi);
            RxBus.getInstance().post(new RxBusEvent("refresh", ""));
        }
    }

    @OnClick({R.id.iv_left, R.id.rela_head, R.id.rela_nicheng, R.id.rela_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rela_nicheng:
                final EditText editText = new EditText(this);
                // Starts from the current nickname, so the user edits it rather than retyping it.
                editText.setText(tvName.getText());
                new AlertDialog.Builder(this).setTitle("修改昵称").setView(editText)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                updatePersonDataApi.setAll(json(editText.getText().toString(), null, null));
                                manager.doHttpDeal(updatePersonDataApi);
                            }
                        }).show();
                break;
            case R.id.rela_head:
                // Opens a picker for any image type; its result comes back under PICK_HEAD.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_HEAD);
                break;
            case R.id.rela_phone:
                phoneDialog(false);
                break;
            default:
                break;
        }
    }

    /** The picture picked for the avatar is uploaded; a cancelled pick changes nothing. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled pick return before data is read.
        if (requestCode != PICK_HEAD || resultCode != RESULT_OK) {
            return;
        }
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // The whole picture is read into memory and sent as the body.
            RequestBody picture = RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray());
            // Sent as the form field "file" with the file name "head".
            uploadImageApi.setFile(MultipartBody.Part.createFormData("file", "head", picture));
            manager.doHttpDeal(uploadImageApi);
        } catch (IOException e) {
            Utils.showTs("图片读取失败");
        }
    }

    /** Step one (bind false) checks a code sent to the current phone, step two binds the new one. */
    private void phoneDialog(final boolean bind) {
        // Both steps use the same layout; only the phone field's state and the titles differ.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_phone, null);
        final EditText etPhone = view.findViewById(R.id.et_phone);
        final EditText etCode = view.findViewById(R.id.et_code);
        // Step one locks the field to the current phone, so the code goes to that number.
        if (!bind) {
            etPhone.setText(tvPhone.getText());
            etPhone.setEnabled(false);
        }
        view.findViewById(R.id.tv_getcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent to whatever the phone field holds when tapped.
                sendSmsCodeApi.setAll(json(null, etPhone, null));
                manager.doHttpDeal(sendSmsCodeApi);
            }
        });
        new AlertDialog.Builder(this).setTitle(bind ? "绑定新手机号" : "验证原手机号").setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton(bind ? "绑定" : "下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The bind flag picks the API: step two binds the number with its code,
                        // step one only checks the code.
                        if (bind) {
                            bindNewPhoneApi.setAll(json(null, etPhone, etCode));
                            manager.doHttpDeal(bindNewPhoneApi);
                        } else {
                            validSmsCodeApi.setAll(json(null, etPhone, etCode));
                            manager.doHttpDeal(validSmsCodeApi);
                        }
                    }
                }).show();
    }
}
