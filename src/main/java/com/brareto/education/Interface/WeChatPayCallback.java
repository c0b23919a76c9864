/*
 * Callback with one method each for a WeChat payment's success, cancellation and failure.
 */
package com.brareto.education.Interface;

public interface WeChatPayCallback {

    void onWeChatPaySuccess();

    void onWeChatPayCancel();

    void onWeChatPayFailure();

}
