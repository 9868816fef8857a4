package com.dl.equipment.webview.module;

import android.util.Log;

import com.dl.equipment.webview.nativefun.NativeFun;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class AppShareFun extends NativeFun {
    private String TAG = "AppShareFun";
    @Override
    public void init() {
    }

    /**
     * Replies with the fixed text "share success" whatever the input. dataJson is null when the
     * data was not valid JSON.
     */
    @Override
    protected void invoke( JSONObject dataJson , CallBackFunction callback) {
        Log.e(TAG, "requestData: " + dataJson);
        Log.e(TAG, "onCallBack: share success" );
        callback.onCallBack("share success");
    }
}
