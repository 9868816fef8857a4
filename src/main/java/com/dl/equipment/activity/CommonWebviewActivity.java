/*
 * Hosts a DingleBridgeWebView that loads the url passed in the "urlData" extra and shows the
 * "title" extra in the title bar. The title bar's left button and the system back key behave the
 * same way: they go back in web history if possible and otherwise finish the activity. A
 * WebviewBridgeViewModel publishes JSON objects whose "type" field hides the title bar ("0") or
 * shows it ("1"). Activity results are forwarded to the BaseWebChromeClient.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.webview.customview.BaseWebChromeClient;
import com.dl.equipment.webview.customview.DingleBridgeWebView;
import com.dl.equipment.webview.customview.DingleBridgeWebviewClient;
import com.dl.equipment.webview.utils.WebviewBridgeViewModel;
import com.hjq.bar.OnTitleBarListener;

import org.json.JSONObject;

public class CommonWebviewActivity extends BaseActivity {


    DingleBridgeWebView bridgeWebView;
    WebviewBridgeViewModel viewModel;

    BaseWebChromeClient baseWebChromeClient;

    private String title;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initView() {
        bridgeWebView = findViewById(R.id.commom_webview);
        bridgeWebView.init();
        bridgeWebView.setWebViewClient(new DingleBridgeWebviewClient(bridgeWebView));
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                if (bridgeWebView.canGoBack()) {
                    bridgeWebView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });

        baseWebChromeClient = new BaseWebChromeClient(this, getTitleBar());
        bridgeWebView.setWebChromeClient(baseWebChromeClient);


        // The provider is scoped to this activity, so every lookup from this activity gets the
        // same WebviewBridgeViewModel instance. The observer below is tied to this activity's
        // lifecycle.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(WebviewBridgeViewModel.class);
        viewModel.getWebviewTitleData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject jsonObject) {
                // get throws JSONException when "type" is absent, and the cast throws
                // ClassCastException when it holds a non-string such as the number 0. Both are
                // caught and logged, and the title bar keeps its visibility. A type other than "0"
                // or "1" is ignored.
                try {
                    String type1 = (String) jsonObject.get("type");
                    if (type1.equals("0")) {
                        getTitleBar().setVisibility(View.GONE);
                    } else if (type1.equals("1")) {
                        getTitleBar().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Without a "urlData" extra, url stays null and no title is set.
        if (
                getIntent().hasExtra("urlData")
        ) {
            url = getIntent().getExtras().getString("urlData");
            // The title falls back to an empty string when only "urlData" was supplied.
            title = getIntent().getExtras().getString("title", "");
            setTitle(title);
        }
        // A null or empty url leaves the WebView blank, because loadUrl is only reached in the
        // else branch.
        if (
                TextUtils.isEmpty(url)) {
        } else {
            bridgeWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (bridgeWebView != null && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (baseWebChromeClient != null) {
            // Every result is passed on whatever the request code, so the chrome client must
            // filter requestCode itself.
            baseWebChromeClient.resultAboveL(requestCode, resultCode, data);
        }
    }

}
