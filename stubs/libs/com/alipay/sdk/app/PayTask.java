package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Alipay is a billing service and is not rebuilt:
 * payV2 never charges anyone and always answers as if the user left the payment without paying
 * (resultStatus "6001", user cancelled; "4000" would mean the order itself failed).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers {resultStatus, result, memo}; blocks no longer than building the map. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
