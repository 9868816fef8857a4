/*
 * Base class for a native function the page can call. NativeFunManager fills in its name, code,
 * context and view. getHandler wraps it in a NativeFunHandler that the bridge calls with the
 * page's JSON, and that JSON reaches invoke unless the permission gate stops it.
 */
package com.dl.equipment.webview.nativefun;

import android.content.Context;
import android.os.Build;

import com.dl.equipment.webview.customview.DingleBridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 所有原生实现的方法都必须继承此类
 *
 */
public abstract class NativeFun {
    //原生方法名称
    public String name = "";
    //原生方法对应的code编号
    public String code = "";
    //原生方法都必须持有context
    public Context mContext;
    /**
     * Set by NativeFunManager.addNativeFun and set to null by DingleBridgeWebView.release.
     */
    public DingleBridgeWebView bridgeWebView;
    //默认需要的权限
    protected List<String> permissions = new ArrayList<String>();



    public NativeFunHandler getHandler(){
        // mContext, name and code are read now, so later changes do not reach the handler's
        // copies; invoke still reads the live fields.
        return new NativeFunHandler(mContext,name,code,new NativeFunHandler.AppIdPermissionCheckListener() {
            @Override
            public void successCallBack(JSONObject dataJson, CallBackFunction callback) {
                //检测是否需要请求权限，需要权限时不调用
                if (permissions.size() <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    invoke(dataJson, callback);
                }
            }
        });
    }
    /**
     * 初始化函数，name传入对应的字符串名称，
     * code传入对应的code，
     * 若需要原生权限，请把对应的权限添加到permissions集合里面
     */
    protected abstract void init();

    /**
     * 实际实现的方法
     *
     * @param dataJson
     * @param callBackFunction
     */
    protected abstract void invoke(JSONObject dataJson, CallBackFunction callBackFunction);
}
