// Billing stand-in for Alipay's PayTask: it pays nothing and answers unpaid (4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * The order is ignored, unlike in Alipay's PayTask.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
