/*
 * Collects the details for an invoice on one order and sends them as a single JSON body through
 * CombinApi. onCreate reads the order, invoice and express ids from the launching Intent. inView
 * wires two radio groups so that the visible fields follow the chosen title kind and invoice kind.
 * The confirm button checks the required fields in a fixed order, builds a string map and posts
 * it. The reply comes back to onNext, keyed by method name; on code "0" the screen posts an RxBus
 * refresh event and closes.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.education.R;
import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.brareto.education.api.CombinApi;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.utlis.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInvoiceActivity extends BaseActivity {

    /**
     * 返回
     **/
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * 标题
     **/
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * 右边
     **/
    @BindView(R.id.iv_right)
    TextView ivRight;
    @BindView(R.id.radio_person)
    RadioButton radioPerson;
    @BindView(R.id.radio_public)
    RadioButton radioPublic;
    @BindView(R.id.radiogoup)
    RadioGroup radiogoup;
    @BindView(R.id.radio_norml)
    RadioButton radioNorml;
    @BindView(R.id.radio_dedica)
    RadioButton radioDedica;
    @BindView(R.id.radiogoup2)
    RadioGroup radiogoup2;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_compne)
    EditText etCompne;
    @BindView(R.id.et_duty)
    EditText etDuty;
    @BindView(R.id.linear_norml)
    LinearLayout linearNorml;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_bankaccount)
    EditText etBankaccount;
    @BindView(R.id.liear_dedicated)
    LinearLayout liearDedicated;
    @BindView(R.id.et_shou)
    EditText etShou;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_shouad)
    EditText etShouad;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.srcoll)
    ScrollView srcoll;

    /**
     * Created once in onCreate and used only to turn the request map into the JSON body.
     */
    private Gson gson;
    /**
     * Built with this activity, and the reply to postaddInvoicetByUserId is read in onNext below.
     */
    private CombinApi api;
    /**
     * The three ids are copied from Intent extras in onCreate and sent unchanged with every
     * submit.
     */
    private String orderId;
    private String invoiceId;
    private String expressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_invoice);
        ButterKnife.bind(this);
        gson = new Gson();
        api = new CombinApi(this, this);
        orderId = getIntent().getStringExtra("orderId");
        invoiceId = getIntent().getStringExtra("invoiceId");
        expressId = getIntent().getStringExtra("expressId");
        inView();

    }

    @Override
    public void onNext(String resulte, String mothead) {
        super.onNext(resulte, mothead);
        // Only this method name is handled here; replies for any other name get just the
        // BaseActivity handling.
        if (mothead.equals("postaddInvoicetByUserId")) {
            JSONObject jsonNode = null;
            // A body that is not valid JSON is logged and then dropped by the null check, with no
            // toast.
            try {
                jsonNode = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonNode == null) {
                return;
            }
            // optString gives "" for a missing code, so a reply without a code takes the failure
            // branch and shows its msg.
            if (jsonNode.optString("code").equals("0")) {
                Utils.showTs(jsonNode.optString("msg"));
                // Posted before finish so that subscribers listening for this key can refresh
                // while the screen closes.
                RxBus.getInstance().post(new RxBusEvent("fpshuaxing", ""));
                finish();
            } else {
                Utils.showTs(jsonNode.optString("msg"));
            }
        }
    }

    /**
     * The listeners fire only on later changes, so the first visibility of each block comes from
     * the layout, not from here.
     */
    private void inView() {
        radiogoup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A personal title shows the name field and hides both the company block and the
                // special invoice option, going back to the normal kind.
                if (radioGroup.getCheckedRadioButtonId() == R.id.radio_person) {
                    // Checking radioNorml fires the radiogoup2 listener if the kind really
                    // changes, and that listener shows linearNorml. Hiding linearNorml two lines
                    // later must come after this call, or the company block would be shown again.
                    radioNorml.setChecked(true);
                    tv4.setVisibility(View.VISIBLE);
                    etName.setVisibility(View.VISIBLE);
                    linearNorml.setVisibility(View.GONE);
                    radioDedica.setVisibility(View.GONE);
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radio_public) {
                    tv4.setVisibility(View.GONE);
                    etName.setVisibility(View.GONE);
                    linearNorml.setVisibility(View.VISIBLE);
                    radioDedica.setVisibility(View.VISIBLE);
                }
            }
        });
        radiogoup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Normal kind shows the company and tax block and hides the dedicated block.
                // Dedicated kind shows its block and leaves linearNorml as it was, so both are
                // visible together, which matches the dedicated check below that also needs
                // company and tax number.
                if (radioGroup.getCheckedRadioButtonId() == R.id.radio_norml) {
                    linearNorml.setVisibility(View.VISIBLE);
                    liearDedicated.setVisibility(View.GONE);
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radio_dedica) {
                    liearDedicated.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Clicks on all three views come here through the generated binding, and the view id picks the
     * branch.
     */
    @OnClick({R.id.iv_left, R.id.btn_sure, R.id.srcoll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_sure:
                // The recipient fields are checked before anything else. equals("") rejects only
                // empty text, so a field holding only spaces passes.
                if (etShou.getText().toString().equals("")) {
                    Utils.showTs("请输入收件人姓名");
                    return;
                }
                if (etPhone.getText().toString().equals("")) {
                    Utils.showTs("请输入收件人手机号");
                    return;
                }
                if (etShouad.getText().toString().equals("")) {
                    Utils.showTs("请输入收件人地址");
                    return;
                }

                Map<String, String> map1 = new HashMap<>();
                map1.put("orderId", orderId);
                map1.put("invoiceId", invoiceId);
                map1.put("expressId", expressId);
                map1.put("receiver", etShou.getText().toString());
                map1.put("phone", etPhone.getText().toString());
                map1.put("address", etShouad.getText().toString());
                // Each group writes its key only when one of its buttons is checked. If neither is
                // checked, "type" or "invoiceType" is left out of the body.
                if (radioPerson.isChecked()) {// 个人
                    map1.put("type", "1");
                }
                if (radioPublic.isChecked()) {// 单位
                    map1.put("type", "0");
                }
                if (radioNorml.isChecked()) {// 普通
                    map1.put("invoiceType", "0");
                }
                if (radioDedica.isChecked()) {// 专用
                    map1.put("invoiceType", "1");
                }
                // Each empty required field stops here with its own message before any request is
                // made.
                if (radioPerson.isChecked() && radioNorml.isChecked()) {
                    if (etName.getText().toString().equals("")) {
                        Utils.showTs("姓名不能为空");
                        return;
                    } else {
                        map1.put("name", etName.getText().toString());
                    }
                }
                if (radioPublic.isChecked() && radioNorml.isChecked()) {
                    if (etCompne.getText().toString().equals("")) {
                        Utils.showTs("公司不能为空");
                        return;
                    }
                    if (etDuty.getText().toString().equals("")) {
                        Utils.showTs("税号不能为空");
                        return;
                    }
                    map1.put("title", etCompne.getText().toString());
                    map1.put("taxNo", etDuty.getText().toString());
                }
                // The dedicated case needs all six company fields. The first empty one, in the
                // order below, ends the submit.
                if (radioPublic.isChecked() && radioDedica.isChecked()) {
                    if (etCompne.getText().toString().equals("")) {
                        Utils.showTs("公司不能为空");
                        return;
                    }
                    if (etDuty.getText().toString().equals("")) {
                        Utils.showTs("税号不能为空");
                        return;
                    }
                    if (etAddress.getText().toString().equals("")) {
                        Utils.showTs("单位地址不能为空");
                        return;
                    }
                    if (etNumber.getText().toString().equals("")) {
                        Utils.showTs("单位电话不能为空");
                        return;
                    }
                    if (etBank.getText().toString().equals("")) {
                        Utils.showTs("开户银行不能为空");
                        return;
                    }
                    if (etBankaccount.getText().toString().equals("")) {
                        Utils.showTs("银行账户不能为空");
                        return;
                    }
                    map1.put("title", etCompne.getText().toString());
                    map1.put("taxNo", etDuty.getText().toString());
                    map1.put("companyAddress", etAddress.getText().toString());
                    map1.put("companyPhone", etNumber.getText().toString());
                    map1.put("depositBank", etBank.getText().toString());
                    map1.put("bankAccount", etBankaccount.getText().toString());
                }
                // The send does not wait for a result. Success or failure is reported only later,
                // in onNext.
                api.postaddInvoicetByUserId(gson.toJson(map1));
                break;
            case R.id.srcoll:
                // The keyboard is closed using the window token of the tapped scroll view.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }

}
