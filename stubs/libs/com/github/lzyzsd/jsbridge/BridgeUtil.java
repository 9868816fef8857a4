package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/** Stand-in for JsBridge's BridgeUtil (com.github.lzyzsd.jsbridge): the context fix for building a WebView. */
public final class BridgeUtil {

    private BridgeUtil() {
    }

    /** On API 21-22 a WebView built on an AppCompat context can crash, so it gets a plain configuration context. */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
