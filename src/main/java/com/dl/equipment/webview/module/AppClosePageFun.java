/*
 * Closes the hosting activity when the page asks and then reports success.
 */
package com.dl.equipment.webview.module;

import android.app.Activity;
import android.util.Log;

import com.dl.equipment.webview.nativefun.NativeFun;
import com.dl.equipment.webview.utils.AppUtils;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class AppClosePageFun extends NativeFun {
    private String TAG = "AppClosePageFun";

    @Override
    protected void init() {
    }

    @Override
    protected void invoke(JSONObject dataJson, CallBackFunction callBackFunction) {
        Log.e(TAG, "AppClosePageFun invoke: ");
        // Closes the activity that hosts the page.
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
            // The reply is sent after finish(); when mContext is not an Activity nothing is sent.
            AppUtils.successCallBack(callBackFunction, null, "关闭页面成功!");
        }
    }

}
