/*
 * Hosts the page in a WebView with a JavaScript bridge and lets the page call native functions. A
 * constructor stores the context and creates the functions map. init() applies the web settings
 * and then has the NativeFunManager singleton register each NativeFun, which comes back through
 * registerHandlerProxy to be added to the bridge and to the map. release() walks that map to clear
 * each function's context and view references, then empties it.
 */
package com.dl.equipment.webview.customview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.dl.equipment.webview.module.AppChooseImageFun;
import com.dl.equipment.webview.module.AppClosePageFun;
import com.dl.equipment.webview.module.AppShareFun;
import com.dl.equipment.webview.module.AppTitleBarShowFun;
import com.dl.equipment.webview.nativefun.DingleFunEnum;
import com.dl.equipment.webview.nativefun.NativeFun;
import com.dl.equipment.webview.nativefun.NativeFunManager;
import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DingleBridgeWebView extends BridgeWebView {
    private String TAG;
    private Context mContext;
    /**
     * Holds every function registered through registerHandlerProxy, keyed by bridge handler name;
     * a repeated key replaces the earlier entry.
     */
    private Map<String, NativeFun> functions ;


    public DingleBridgeWebView(Context context) {
        // The superclass gets the context from BridgeUtil.getFixedContext while mContext keeps the
        // one passed in; functions receive getContext(), the superclass's context, whereas the
        // download listener and the debuggable check use mContext.
        super(BridgeUtil.getFixedContext(context));
        TAG = getClass().getCanonicalName();
        functions = new HashMap<String, NativeFun>();
        DingleBridgeWebView.this.mContext = context;
    }

    public DingleBridgeWebView(Context context, AttributeSet attrs) {
        super(BridgeUtil.getFixedContext(context), attrs);
        TAG = getClass().getCanonicalName();
        functions = new HashMap<String, NativeFun>();
        DingleBridgeWebView.this.mContext = context;
    }

    public DingleBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(BridgeUtil.getFixedContext(context), attrs, defStyle);
        TAG = getClass().getCanonicalName();
        functions = new HashMap<String, NativeFun>();
        DingleBridgeWebView.this.mContext = context;
        // Only this constructor runs init(); with the other two the settings and native functions
        // stay unset until init() is called.
        init();
    }

    /**
     * 真正的初始化webview
     */
    public void init() {
        // Settings come before the bridge functions are registered; calling init() again creates
        // new function objects that replace the map entries under the same keys.
        initConfig();
        initJsbridge();
    }

    /**
     * 初始化相关配置
     */
    private void initConfig() {

        WebSettings ws = getSettings();
        ws.setJavaScriptEnabled(true);

        ws.setJavaScriptCanOpenWindowsAutomatically(false);

        // File URLs may be loaded, but script on a file page may not read other files or other
        // origins.
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowFileAccess(true);

        ws.setDefaultTextEncodingName("utf-8");

        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(true);

        ws.setUseWideViewPort(true);

        ws.setLoadWithOverviewMode(true);
        ws.setSupportMultipleWindows(false);

        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);

        ws.setGeolocationEnabled(true);
        ws.setAppCacheMaxSize(Long.MAX_VALUE);

        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Every load goes to the network instead of the HTTP cache, while DOM storage and
        // databases stay on.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some insecure content, such as images.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        ws.setBlockNetworkImage(false);
        ws.setTextZoom(100);

        CookieManager.setAcceptFileSchemeCookies(true);

        setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets mContext start the activity even when it is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checking resolveActivity first shows a toast instead of letting startActivity
                // throw when no app can open the URL, for example one with an unknown scheme.
                if (intent.resolveActivity(mContext.getPackageManager()) == null) {
                    Toast.makeText(mContext, "未找到打开应用", Toast.LENGTH_LONG)
                            .show();
                } else {
                    mContext.startActivity(intent);
                }
            }
        });

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of page content is on only when the app's build is marked
            // debuggable.
            boolean debuggable = (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
    }

    /**
     * 初始化功能列表
     */
    private void initJsbridge() {
        NativeFunManager nativeFunManager = NativeFunManager.getInstance();
        // The manager must hold this view before addNativeFun runs, since addNativeFun reads its
        // context and registers through it.
        nativeFunManager.init(this);

        // Each enum constant's name becomes the bridge handler key, so share is callable from the
        // page as the handler named share.
        nativeFunManager.addNativeFun(new AppShareFun(), DingleFunEnum.share);
        nativeFunManager.addNativeFun(new AppChooseImageFun(), DingleFunEnum.chooseImage);
        nativeFunManager.addNativeFun(new AppClosePageFun(), DingleFunEnum.appClosePage);
        nativeFunManager.addNativeFun(new AppTitleBarShowFun(), DingleFunEnum.appTitleBarShow);
    }

    public void registerHandlerProxy(String key, NativeFun handler) {
        // getHandler() captures the function's current mContext, name and code, so this must run
        // after they are set, as addNativeFun does.
        registerHandler(key, handler.getHandler());
        functions.put(key, handler);
    }

    public void release() {

        // Afterwards each function's invoke sees mContext == null: AppChooseImageFun then replies
        // with a failure, while the other functions send no reply, and the bridge handlers
        // themselves stay registered.
        Iterator<Map.Entry<String, NativeFun>> it = functions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, NativeFun> entry = it.next();
            String key = entry.getKey();
            NativeFun value = entry.getValue();
            value.mContext = null;
            value.bridgeWebView = null;
        }
        functions.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both lifecycle hooks only log, at error level, after the superclass has run.
        LogUtils.eTag(TAG, "onAttachedToWindow >>>>>");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.eTag(TAG, "onDetachedFromWindow >>>>>");
    }
}
