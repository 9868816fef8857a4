package com.github.lzyzsd.jsbridge;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge): injects the bridge script when a
 * page finishes and catches the bridge's yy:// urls. "yy://__QUEUE_MESSAGE__/" makes the view fetch the
 * page's queue; "yy://return/_fetchQueue/&lt;url-encoded JSON array&gt;" carries the queued messages, which the
 * view dispatches. Subclasses must call super in shouldOverrideUrlLoading and onPageFinished.
 */
public class BridgeWebViewClient extends WebViewClient {

    static final String SCHEME = "yy://";
    static final String FETCH_QUEUE = "yy://return/_fetchQueue/";

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(FETCH_QUEUE)) {
            mWebView.dispatchMessages(Uri.decode(url.substring(FETCH_QUEUE.length())));
            return true;
        }
        if (url.startsWith(SCHEME)) {
            mWebView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(BridgeWebView.BRIDGE_JS, null);
    }
}
