/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a billing service that cannot be reached here, so
 * every payment answers unpaid (resultStatus "6001", cancelled). Only a test may make the next one answer paid,
 * by calling answerNextPayment("9000"); nothing in the app or the start calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    /**
     * The activity is ignored here, while the Alipay SDK uses it to open its payment page.
     */
    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus the next payV2 answers (once). */
    public static synchronized void answerNextPayment(String resultStatus) {
        nextStatus = resultStatus;
    }

    /** Pays the signed order; answers the map Alipay gives back: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus == null ? "6001" : nextStatus;
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "支付成功" : "用户中途取消");
        return result;
    }
}
