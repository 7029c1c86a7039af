// Billing stand-in for the Alipay SDK, which is not rebuilt here. Every payment is answered
// unpaid (6001: the pay page was closed without paying); only a test's own call to setNextAnswer
// gives one payment another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "6001";
    private static String nextStatus = UNPAID;
    private static String nextResult = "";

    public PayTask(Activity activity) {
    }

    /** For tests: the status and result that the next payment answers with. */
    public static synchronized void setNextAnswer(String resultStatus, String result) {
        nextStatus = resultStatus;
        nextResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        synchronized (PayTask.class) {
            answer.put("resultStatus", nextStatus);
            answer.put("result", nextResult);
            nextStatus = UNPAID;
            nextResult = "";
        }
        return answer;
    }
}
