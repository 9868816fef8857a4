package com.dl.equipment.webview.module;

import android.util.Log;

import com.dl.equipment.webview.nativefun.NativeFun;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

/**
 * Registered as "appClosePage". No permissions are added, so every bridge call reaches invoke.
 */
public class AppClosePageFun extends NativeFun {
    private String TAG = "AppClosePageFun";

    @Override
    protected void init() {
    }

    @Override
    protected void invoke(JSONObject dataJson, CallBackFunction callBackFunction) {
        Log.e(TAG, "AppClosePageFun invoke: ");
    }

}
