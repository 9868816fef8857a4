package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Alipay is a billing service and is not rebuilt:
 * payV2 never charges anyone and always answers as if the user left the payment without paying
 * (resultStatus "6001", user cancelled; "4000" would mean the order itself failed).
 * Only test code may switch it to a successful payment ("9000") by setting the package-private field
 * {@link #paidForTests} (from a test class in package com.alipay.sdk.app, or by reflection); nothing in the
 * app or its settings sets it, and it starts false.
 */
public class PayTask {

    /** Tests only: true makes payV2 answer "9000" (paid). */
    static volatile boolean paidForTests = false;

    public PayTask(Activity activity) {
    }

    /** Answers {resultStatus, result, memo}; blocks no longer than building the map. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTests) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
