/*
 * Builds the JSON reply a JsBridge handler sends back to the web page. successCallBack and
 * failCallBack put the same keys and differ only in code, "1" for success and "0" for failure;
 * each logs the text and then passes it to the callback function.
 */
package com.dl.equipment.webview.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于webview bridge 回调
 */
public class AppUtils {

    public static void successCallBack(CallBackFunction function, Object data, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", "1");
            jsonObject.put("message", msg);
            // When data is null the key is left out entirely, so the page sees no data field
            // rather than a JSON null.
            if (data != null) {
                jsonObject.put("data", data);
            }
            LogUtils.e("callBackData:", jsonObject.toString());
            function.onCallBack(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void failCallBack(CallBackFunction function, Object data, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", "0");
            jsonObject.put("message", msg);
            if (data != null) {
                jsonObject.put("data", data);
            }
            LogUtils.e("callBackData:", jsonObject.toString());
            function.onCallBack(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测是否支持该方法
     *
     * @param context
     * @param methodName
     */
    public static boolean isSupportMethod(Context context, String methodName) {

        return true;
    }

    /**
     * app调用权限检测
     *
     * @param context
     * @param appId
     * @param code
     */
    public static int appIdPermissionCheck(Context context, String appId, String code) {
        int status = 0;
        return status;
    }
}
