package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge): a WebView that lets page script call
 * native handlers by name. The page side is BRIDGE_JS (window.WebViewJavascriptBridge with init, send,
 * registerHandler, callHandler, _fetchQueue, _handleMessageFromNative; fires WebViewJavascriptBridgeReady),
 * injected by BridgeWebViewClient.onPageFinished. Each page message {handlerName, data, callbackId} goes to the
 * registered BridgeHandler on the main thread, and its CallBackFunction answer returns to the page through
 * WebViewJavascriptBridge._handleMessageFromNative('{"responseId":..,"responseData":..}').
 */
public class BridgeWebView extends WebView {

    /**
     * Here init simply replaces the page's default handler, and messages from native are handled
     * at once. JsBridge's own script throws if init is called twice, buffers messages that arrive
     * before init and dispatches them through setTimeout.
     */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var f=document.createElement('iframe');f.style.display='none';document.documentElement.appendChild(f);"
            + "var q=[],h={},cb={},n=1,dh=null;"
            + "function send(m,c){if(c){var id='cb_'+(n++)+'_'+Date.now();cb[id]=c;m.callbackId=id;}"
            + "q.push(m);f.src='yy://__QUEUE_MESSAGE__/';}"
            + "function handle(j){var m=JSON.parse(j);"
            + "if(m.responseId){var c=cb[m.responseId];if(c){delete cb[m.responseId];c(m.responseData);}return;}"
            + "var r=function(){};if(m.callbackId){var id=m.callbackId;r=function(d){send({responseId:id,responseData:d});};}"
            + "var x=m.handlerName?h[m.handlerName]:dh;if(x)x(m.data,r);}"
            + "window.WebViewJavascriptBridge={init:function(d){dh=d;},send:function(d,c){send({data:d},c);},"
            + "registerHandler:function(k,x){h[k]=x;},callHandler:function(k,d,c){send({handlerName:k,data:d},c);},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];f.src='yy://return/_fetchQueue/'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:handle};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        mHandlers.put(name, handler);
    }

    /** Asks the page for its queued messages; they come back as a yy://return/_fetchQueue/ url. */
    void flushMessageQueue() {
        evaluateJavascript("WebViewJavascriptBridge._fetchQueue();", null);
    }

    /** Hands each queued page message to its handler (main thread). Answers from the page (responseId) are dropped: native never calls the page. */
    void dispatchMessages(String queueJson) {
        try {
            JSONArray messages = new JSONArray(queueJson);
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                // A message with no handlerName is looked up under the name optString falls back
                // to, and it is skipped unless a handler was registered under that name. JsBridge
                // instead hands such messages to its default handler.
                BridgeHandler handler = mHandlers.get(message.optString("handlerName"));
                if (message.has("responseId") || handler == null) {
                    continue;
                }
                final String callbackId = message.optString("callbackId", null);
                handler.handler(message.isNull("data") ? null : message.get("data").toString(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        if (callbackId != null) {
                            respond(callbackId, data);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            Log.w("BridgeWebView", "bad bridge queue: " + queueJson, e);
        }
    }

    private void respond(String callbackId, String data) {
        JSONObject response = new JSONObject();
        try {
            response.put("responseId", callbackId);
            response.put("responseData", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(response.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
