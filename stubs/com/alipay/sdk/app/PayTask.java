// Stand-in for the Alipay SDK's PayTask (billing is not rebuilt): pay answers unpaid (6001) unless a test
// sets another answer; a null answer makes pay fail.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    /** The answer that pay gives; only a test sets another. */
    public static String answer = "resultStatus={6001};result={};memo={unpaid}";

    public PayTask(Activity activity) {
    }

    /**
     * Returns a fixed answer and ignores orderInfo, unlike Alipay's PayTask, which sends the
     * order.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        Log.i("PayTask", "pay " + orderInfo);
        if (answer == null) {
            throw new IllegalStateException("Alipay is not available");
        }
        return answer;
    }
}
