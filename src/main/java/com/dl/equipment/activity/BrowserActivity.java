/*
 * Shows a web page in a BrowserView, using the url and title read from the launching intent.
 * initData relies on the url read in init and on the views found in initView. A loading status is
 * shown before the page loads. It is cleared by the view client's onPageFinished, which also hides
 * the progress bar and closes the pull-to-refresh header. Pull-to-refresh goes through reload(),
 * which checks connectivity first. The back key walks the page history before leaving the
 * activity.
 */
package com.dl.equipment.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.dl.equipment.R;
import com.dl.equipment.aop.CheckNet;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.widget.BrowserView;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class BrowserActivity extends BaseActivity
        implements StatusAction, OnRefreshListener {

    /**
     * getStringExtra returns null when the launching intent has no "url" extra, and that null is
     * what initData passes to loadUrl.
     */
    private String url;
    /**
     * Read in init and applied in initView through setTitle; it is null when no "title" extra was
     * given.
     */
    private String title;

    private ProgressBar pbBrowserProgress;
    private StatusLayout hlBrowserHint;
    private SmartRefreshLayout slBrowserRefresh;
    private BrowserView wvBrowserView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void init() {
        super.init();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        setTitle(title);
        pbBrowserProgress = findViewById(R.id.pb_browser_progress);
        hlBrowserHint = findViewById(R.id.hl_browser_hint);
        slBrowserRefresh = findViewById(R.id.sl_browser_refresh);
        wvBrowserView = findViewById(R.id.wv_browser_view);

        wvBrowserView.setLifecycleOwner(this);
        slBrowserRefresh.setOnRefreshListener(this);
        // Nothing is downloaded inside the WebView: the download url is handed to a browsable
        // ACTION_VIEW intent so that another app opens it.
        wvBrowserView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                BrowserActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The loading status shown here stays up until onPageFinished calls showComplete.
        showLoading();
        wvBrowserView.setBrowserViewClient(new AppBrowserViewClient());
        wvBrowserView.setBrowserChromeClient(new AppBrowserChromeClient(wvBrowserView));
        wvBrowserView.loadUrl(url);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return hlBrowserHint;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键时检测是否有上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && wvBrowserView.canGoBack()) {
            // 回退上一页面
            wvBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @CheckNet
    private void reload() {
        // 无网络连接时只提示，不刷新
        Application application = ActivityUtils.getTopActivity().getApplication();
        // If either the Application or the ConnectivityManager is null, the connectivity check is
        // skipped and the page reloads anyway.
        if (application != null) {
            ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                // No active network, or one that is not connected, only shows the hint. In that
                // case the refresh header is closed here, since no page callback will follow.
                if (info == null || !info.isConnected()) {
                    ToastUtils.show(R.string.common_network_hint);
                    slBrowserRefresh.finishRefresh();
                    return;
                }
            }
        }
        // Once the reloaded page finishes, onPageFinished closes the refresh header that the user
        // pulled down.
        wvBrowserView.reload();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reload();
        // Offline, CheckNet skips reload() and no page callback follows, so the header closes here.
        if (!NetworkUtils.isConnected()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Drives the progress bar from page start and finish events. onPageFinished is the only place
     * the refresh header and the loading status are closed after a successful load.
     */
    private class AppBrowserViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pbBrowserProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pbBrowserProgress.setVisibility(View.GONE);
            // Closing the header here covers both the first load and every pull-to-refresh reload.
            slBrowserRefresh.finishRefresh();
            showComplete();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }

    private class AppBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private AppBrowserChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebChromeClient reports progress from 0 to 100, and the value is copied into the
            // progress bar unchanged.
            pbBrowserProgress.setProgress(newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }
}
