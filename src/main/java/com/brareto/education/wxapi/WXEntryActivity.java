/*
 * Receives WeChat's result for a login or payment request, passes it on over RxBus and closes at
 * once. Both onCreate and onNewIntent hand their intent to handleIntent with this page as the
 * handler, which leads to onResp; onReq ignores requests from WeChat. Only successful results are
 * passed on, so a cancelled or failed login or payment posts nothing.
 */
package com.brareto.education.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：微信把结果交给这里。授权成功时通过 RxBus "code" 把 code 交给登录页，
 * 支付成功时通过 RxBus "show" 通知收银台，然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest result.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        if (resp instanceof SendAuth.Resp) {
            RxBus.getInstance().post(new RxBusEvent("code", ((SendAuth.Resp) resp).code));
        } else if (resp instanceof PayResp) {
            RxBus.getInstance().post(new RxBusEvent("show", ""));
        }
    }
}
