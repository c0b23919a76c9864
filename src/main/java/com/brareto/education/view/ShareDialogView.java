/*
 * onCreate creates the share API object and wires two rows to share(). share() builds a web-page
 * message from the link that setData stored, hands it to ShareWechatView.send with the chosen
 * scene, then dismisses the dialog. setData only stores the bean, so it may come before or after
 * show(), as long as it comes before a tap.
 */
package com.brareto.education.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brareto.education.R;
import com.brareto.education.bean.InvitingMsgBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Bottom share sheet for a discover article: 微信好友 sends its link to a chat, 朋友圈 to Moments, both
 * the way ShareWechatView sends. setData (after show()) gives the article's link.
 */
public class ShareDialogView extends Dialog {

    /**
     * Kept so that onCreate can create the API object with it.
     */
    private Context context;
    private boolean iscancelable;//是否点击返回键关闭dialog
    private boolean isBackCancelable;//是否点击外部关闭dialog
    private IWXAPI api;
    private InvitingMsgBean bean;

    public ShareDialogView(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_link);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        // Created in onCreate, so share() can only work once the dialog has been shown.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        findViewById(R.id.linear_w).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SendMessageToWX.Req.WXSceneSession);
            }
        });
        findViewById(R.id.linear_p).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    public void setData(InvitingMsgBean bean) {
        this.bean = bean;
    }

    /**
     * @param scene 0会话，1朋友圈
     */
    private void share(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        // Read at tap time, so setData must already have supplied a bean whose params hold the
        // link.
        webpage.webpageUrl = bean.getParams().getLinkAddress();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The title is fixed and no description or thumbnail is set, so the message carries only
        // this title and the link.
        msg.title = "发现一篇好文章，一起来看看";
        // The tapped row's scene constant chooses a chat or Moments, and dismiss runs as soon as
        // send returns.
        ShareWechatView.send(api, msg, "webpage", scene);
        dismiss();
    }
}
