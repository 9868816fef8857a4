package com.dl.equipment.webview.customview;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * Web view client of the app's bridge web views. It keeps the bridge's own message handling.
 */
public class DingleBridgeWebviewClient extends BridgeWebViewClient {

    public DingleBridgeWebviewClient(DingleBridgeWebView webView) {
        super(webView);
    }
}
