/*
 * Stand-in for the Alipay SDK's PayTask, which no registry serves. Written from the app's calls
 * only. Billing stand-in: it takes no payment and always answers unpaid, resultStatus "4000"
 * (payment failed), which the app's PayResult handling reads as not paid (only "9000" is paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "payment is not available");
        return result;
    }
}
