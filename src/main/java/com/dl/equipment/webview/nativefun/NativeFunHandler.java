/*
 * Adapts a bridge call to a NativeFun. It parses the page's string as a JSON object and passes it,
 * with the reply function, to the listener that NativeFun.getHandler supplies.
 */
package com.dl.equipment.webview.nativefun;

import android.content.Context;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public  class NativeFunHandler implements BridgeHandler {
    private String mCode = "";
    private String mName = "";
    private Context context;
    private AppIdPermissionCheckListener appIdPermissionCheckListener;


    public NativeFunHandler() {

    }

    public NativeFunHandler( Context context,String code, String name, AppIdPermissionCheckListener appIdPermissionCheckListener) {
        this.context = context;
        this.mCode = code;
        this.mName = name;
        this.appIdPermissionCheckListener = appIdPermissionCheckListener;
    }

    @Override
    public void handler(String data, CallBackFunction function) {

        JSONObject jsonObject = null;
        try {
            // Data that is not a JSON object, such as a plain string or an array, is logged and
            // forwarded as null, so each invoke gets null for it.
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appIdPermissionCheckListener.successCallBack(jsonObject,function);
    }
    //检测AppId权限的接口
    interface AppIdPermissionCheckListener {
        void successCallBack( JSONObject dataJson, CallBackFunction callback);
    }
}
