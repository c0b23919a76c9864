package com.brareto.education.wxapi;

/**
 * 微信支付的回调页，处理方式与 WXEntryActivity 相同：支付成功时通过 RxBus "show" 通知收银台。
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
