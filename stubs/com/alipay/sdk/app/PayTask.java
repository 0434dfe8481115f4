// Stand-in for the Alipay SDK's PayTask (billing service): Alipay is not here, so every payment
// answers unpaid, as "the user cancelled" (resultStatus 6001) in the SDK's result string form
// resultStatus={..};memo={..};result={..}. Only a test may set another answer, with setResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private static volatile String testResult;

    /** For tests only: the result string that pay returns; null restores the cancelled answer. */
    public static void setResultForTest(String result) {
        testResult = result;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        String result = testResult;
        return result != null ? result : CANCELLED;
    }
}
