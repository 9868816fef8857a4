/*
 * Passes the page's request to show or hide the native title bar to the hosting activity through a
 * ViewModel, then confirms. The ViewModel comes from the activity's store, so anything else using
 * that store for WebviewBridgeViewModel gets the same instance and the value set here.
 */
package com.dl.equipment.webview.module;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dl.equipment.webview.nativefun.NativeFun;
import com.dl.equipment.webview.utils.AppUtils;
import com.dl.equipment.webview.utils.WebviewBridgeViewModel;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class AppTitleBarShowFun extends NativeFun {
    private String TAG = "AppTitleBarShowFun";
    @Override
    protected void init() {
    }

    @Override
    protected void invoke(JSONObject dataJson, CallBackFunction callBackFunction) {

        if(mContext != null && mContext instanceof Activity){
            //获取ViewModel
            ViewModelProvider viewModelProvider = new ViewModelProvider((ViewModelStoreOwner) mContext, new ViewModelProvider.NewInstanceFactory());
            WebviewBridgeViewModel webviewBridgeViewModel = viewModelProvider.get(WebviewBridgeViewModel.class);
            // The raw JSON, possibly null, is handed over before type is read.
            webviewBridgeViewModel.setShowOrHideTitile(dataJson);
            try {
                // A missing type reads as an empty string and a non-string type is read as its
                // text, so the page always gets a reply.
                String type = dataJson.optString("type");
                String resultMsg = "";
                // Only "0" reports hiding; "1", an empty string or any other value reports
                // showing. A null dataJson throws at optString and is caught, so that case sends
                // no reply.
                if (type.equals("1")) {
                    resultMsg = "显示原生标题成功!";
                } else if (type.equals("0")) {
                    resultMsg = "隐藏原生标题成功!";
                } else {
                    resultMsg = "显示原生标题成功!";
                }
                AppUtils.successCallBack(callBackFunction, null, resultMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



}
