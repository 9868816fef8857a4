/*
 * Eager process-wide singleton that attaches native functions to one DingleBridgeWebView. init
 * stores the view and addNativeFun uses it, so init must come first. The manager keeps the most
 * recent view passed to init.
 */
package com.dl.equipment.webview.nativefun;

import com.dl.equipment.webview.customview.DingleBridgeWebView;

public class NativeFunManager {
    private static NativeFunManager instance = new NativeFunManager();

    private DingleBridgeWebView demoBridgeWebView;
    private NativeFunManager() {
    }
    /**
     * 初始化
     *
     * @param demoBridgeWebView
     */
    public void init(DingleBridgeWebView demoBridgeWebView) {
        this.demoBridgeWebView = demoBridgeWebView;

    }

    /**
     * 单例模式，获取NativeFunManager
     *
     * @return NativeFunManager instance
     */
    public static NativeFunManager getInstance() {
        return instance;
    }

    public void addNativeFun(NativeFun nativeFun, DingleFunEnum demoFunEnum) {
        nativeFun.name = demoFunEnum.name();
        nativeFun.code = demoFunEnum.methoNumber;
        // getContext() is the context the view handed to its superclass.
        nativeFun.mContext = demoBridgeWebView.getContext();
        nativeFun.bridgeWebView = demoBridgeWebView;
        demoBridgeWebView.registerHandlerProxy(nativeFun.name,nativeFun);
    }
}
