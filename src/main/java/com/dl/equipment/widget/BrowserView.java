package com.dl.equipment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * WebView with JavaScript and DOM storage on, which follows the lifecycle of its screen.
 */
public class BrowserView extends WebView implements LifecycleEventObserver {

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Pauses and resumes the page with the owner and destroys it when the owner is destroyed.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_DESTROY:
                source.getLifecycle().removeObserver(this);
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                destroy();
                break;
            default:
                break;
        }
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * Page client; links open inside the view.
     */
    public static class BrowserViewClient extends WebViewClient {
    }

    /**
     * Chrome client of one BrowserView.
     */
    public static class BrowserChromeClient extends WebChromeClient {

        public BrowserChromeClient(BrowserView view) {
        }
    }
}
