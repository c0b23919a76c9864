/*
 * A centred dialog that shows the stored login name and avatar, a share poster, a QR image and a
 * third image from msg, and shares to WeChat through one IWXAPI created in onCreate. Tapping one
 * row sends a mini program card to a chat; its thumbnail is rendered from iv_gone. Tapping the
 * other row screenshots linear_contain and sends it as an image to Moments. Both paths build a
 * WXMediaMessage and pass it to the static send, which wraps it in a request tagged by
 * buildTransaction. The dialog must be shown before either path runs, because api and every view
 * are null until onCreate.
 */
package com.brareto.education.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.utlis.SPUtils;
import com.brareto.education.utlis.Utils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class ShareWechatView extends Dialog {
    private Context context;
    private boolean iscancelable;
    private boolean isBackCancelable;
    private IWXAPI api;
    private LinearLayout linearLayout_weixin, linearLayout_peng;
    private LinearLayout linear_contain;
    private ImageView imageView2;
private TextView tv_name;
private ImageView iv_top;
private ImageView iv_gone;
    private CircleImageView imageView;
    private Map<String, Object> msg;
    private View view;
    private static final int THUMB_SIZE = 150;
    /**
     * Chat scene, used only by the mini program path.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    /**
     * Moments scene, passed to share by the second row.
     */
    private int mTimelineScene = SendMessageToWX.Req.WXSceneTimeline;
    /**
     * Static, so a callback set through setCallBack is shared by every instance and outlives any
     * one dialog.
     */
    private static CallBack mCallBack;

    /**
     * msg must hold the keys sharepic, erweimapic and wxshare, because onCreate calls toString on
     * each value and a missing key throws; its name (the teacher's) goes into the mini program title.
     */
    public ShareWechatView(Context context, boolean iscancelable, boolean isBackCancelable, Map<String, Object> msg) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // iscancelable controls whether the dialog can be cancelled, for example with the back
        // key, while isBackCancelable controls whether a touch outside it cancels it.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        //实例化微信分享api，用于给微信终端发送我们想要做的操作
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        linearLayout_weixin = findViewById(R.id.linear_w);
        linearLayout_peng = findViewById(R.id.linear_p);
        linear_contain = findViewById(R.id.linear_contain);
        imageView2 = findViewById(R.id.iv_image2);
        iv_top = findViewById(R.id.iv_top);
        imageView = findViewById(R.id.iv_image);
        iv_gone = findViewById(R.id.iv_gone);
        tv_name = findViewById(R.id.tv_name);
        // Falls back to a fixed default name when no login name is stored as a non-empty string;
        // shareMiniProgram applies the same rule to the card title.
        if(!String.valueOf(SPUtils.get("loginname", "")).equals("")){
            tv_name.setText(String.valueOf(SPUtils.get("loginname", "")));
        }else {
            tv_name.setText("纯粹同学");
        }
        // The avatar loads only when a URL is stored; otherwise the view keeps what the layout
        // gives it.
        if(!String.valueOf(SPUtils.get("pichead", "")).equals("")){
            Picasso.with(context)
                    .load(String.valueOf(SPUtils.get("pichead", "")))
                    .into(imageView);
        }
        // fit() makes Picasso wait until iv_top has been measured and then scales the poster to
        // its bounds.
        Picasso.with(context)
                .load(msg.get("sharepic").toString())
                .fit()
                .into(iv_top);
        Picasso.with(context)
                .load(msg.get("erweimapic").toString())
                .into(imageView2);
        // iv_gone is only the source for the mini program thumbnail. The load is asynchronous, so
        // the thumbnail shows whatever the view holds at tap time.
        Picasso.with(context)
                .load(msg.get("wxshare").toString())
                .into(iv_gone);
        //给线性布局加单击事件
        linearLayout_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMiniProgram();
            }
        });
        linearLayout_peng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(mTimelineScene);
            }
        });
        //设置弹窗居中
        Window window = this.getWindow();//获取window，才能设置宽高
        window.setGravity(Gravity.CENTER);//居中
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//全屏
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应
        window.setAttributes(attributes);
    }
    /**
     * Measuring with UNSPECIFIED lets the view take its natural size whatever its parent allows.
     * It is then laid out at the origin at that size and drawn into its cache. The returned bitmap
     * belongs to the view's drawing cache.
     */
    public static Bitmap convertViewToBitmap(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 分享小程序
     *
     */
    private void shareMiniProgram() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_OAUTH_APP_ID&redirect_uri=http://test.school.example/fronts/dist/&response_type=code&scope=snsapi_userinfo&state=123#wechat_redirect";
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始ID
        miniProgramObj.path = "pages/index/index";            //小程序页面路径;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // 小程序消息title
        if(!String.valueOf(SPUtils.get("loginname", "")).equals("")){
            msg.title = SPUtils.get("loginname", "")+"@你,一起来听"+this.msg.get("name")+"老师的好课" ;
        }else {
            msg.title = "纯粹同学@你,一起来听"+this.msg.get("name")+"老师的好课";
        }
        // 小程序消息封面图片
        Bitmap bmp= convertViewToBitmap(iv_gone);
        // Scales to a fixed 200×200 without keeping the aspect ratio, so a 400×300 image is
        // squeezed to 200×200.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        // bmp is iv_gone's own drawing cache: dropping the cache frees it, where recycling it would
        // hand the next share a recycled bitmap.
        iv_gone.destroyDrawingCache();
        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);  // 设置缩略图

        // The card always goes to a chat, never to Moments.
        send(api, msg, "miniProgram", mTargetScene); // 发送到会话
    }

    /**
     * 截屏分享
     *
     * @param scene 0会话，1朋友圈
     */
    private void share(int scene) {
        // Captures the poster area, meaning the name, avatar, poster and QR code as currently laid
        // out.
        Bitmap bitmap = Utils.screenShotView(linear_contain);
        WXImageObject imageObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        // The recycle must come after createScaledBitmap, which reads from this bitmap to make the
        // 150×150 thumbnail.
        bitmap.recycle();
        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
        send(api, msg, "img", scene);
    }

    /**
     * Sends msg to WeChat; scene 0 a chat, 1 Moments. ShareDialogView sends the same way.
     */
    static void send(IWXAPI api, WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(type);
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 用 type来区分是不同的消息
     */
    private static String buildTransaction(final String type) {
        // Builds a per-send id, for example "img" followed by the current millisecond count. A
        // null type yields the bare count, and two sends of the same type in the same millisecond
        // get equal ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
/**
 * Replaces any earlier callback for all instances.
 */
public static void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
    public interface CallBack {
        void loginout(int msg);
    }
}
