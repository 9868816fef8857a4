package com.dl.equipment.webview.module;

import android.util.Log;

import com.dl.equipment.webview.nativefun.NativeFun;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

/**
 * Registered as "chooseImage". No permissions are added, so every bridge call reaches invoke.
 */
public class AppChooseImageFun extends NativeFun {
    private String TAG = "AppChooseImageFun";

    @Override
    protected void init() {
    }

    @Override
    protected void invoke(JSONObject dataJson, CallBackFunction callBackFunction) {
        Log.e(TAG, "AppChooseImageFun invoke: ");

    }
}
