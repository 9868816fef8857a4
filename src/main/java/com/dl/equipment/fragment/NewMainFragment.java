/*
 * Hosts the main web app inside a bridge web view and wires the native side around it. initView
 * finds the views, installs the web clients, creates the JavaScript interface and observes the
 * activity-scoped bridge view model, which shows or hides the title bar. initData depends on
 * initView having run: it registers that interface, loads the start URL and reloads it whenever
 * the activity's MainViewModel posts an index refresh. Scan results come back through
 * onActivityResult and reach the page as a JavaScript call, while other results go to the chrome
 * client. Back presses walk the web history first and only then fall through to BackHandlerHelper.
 */
package com.dl.equipment.fragment;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.utils.BackHandlerHelper;
import com.dl.equipment.utils.FragmentBackHandler;
import com.dl.equipment.utils.MyJavascriptInterface;
import com.dl.equipment.viewmodel.MainViewModel;
import com.dl.equipment.webview.customview.BaseWebChromeClient;
import com.dl.equipment.webview.customview.DingleBridgeWebView;
import com.dl.equipment.webview.customview.DingleBridgeWebviewClient;
import com.dl.equipment.webview.utils.WebviewBridgeViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.json.JSONObject;

public class NewMainFragment extends BaseFragment implements FragmentBackHandler {

    DingleBridgeWebView bridgeWebView;
    TitleBar titleBar;
    /**
     * Receives every activity result whose request code is not 10086, and is given the title bar
     * when it is created in initView.
     */
    public BaseWebChromeClient baseWebChromeClient;
    private MyJavascriptInterface javascriptInterface;
    public WebviewBridgeViewModel viewModel;
    private String url;
    private String title;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_new_main;
    }

    @Override
    public void initView() {
        bridgeWebView = (DingleBridgeWebView) findViewById(R.id.commom_webview);
        titleBar = (TitleBar) findViewById(R.id.tb_main);
        bridgeWebView.init();
        bridgeWebView.setWebViewClient(new DingleBridgeWebviewClient(bridgeWebView));
        baseWebChromeClient = new BaseWebChromeClient(getActivity(), titleBar);
        bridgeWebView.setWebChromeClient(baseWebChromeClient);

        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true);

        // Scoped to the activity, as AppTitleBarShowFun posts to the view model of its activity.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(WebviewBridgeViewModel.class);
        // Created here but registered on the web view only in initData, under the name
        // scanInterface.
        javascriptInterface=new MyJavascriptInterface(this);
        viewModel.getWebviewTitleData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject jsonObject) {
                try {
                    // A missing or non-string type throws, is caught below and leaves the title
                    // bar as it was; any value other than "0" or "1" also changes nothing.
                    String type = (String) jsonObject.get("type");
                    if(type.equals("0")){
                        titleBar.setVisibility(View.GONE);
                    }else if(type.equals("1")){
                        titleBar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The title bar's left button takes the same path as a system back press.
                onBackPressed();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    public void initData() {
        titleBar.setTitle("设备E维保");
        // Registered before the first loadUrl so the page can reach it from its first load.
        bridgeWebView.addJavascriptInterface(javascriptInterface, "scanInterface");
        bridgeWebView.loadUrl(getMainUrl());
        // A switch of organisation posts getIndexRefresh on the activity's MainViewModel.
        new ViewModelProvider(requireActivity()).get(MainViewModel.class).getIndexRefresh().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Each refresh rebuilds the URL, so the page reloads with the tenant and token
                // stored now and a new timestamp, whatever the Boolean value is.
                bridgeWebView.loadUrl(getMainUrl());
            }
        });
    }

    /**
     * Builds the start URL: fixed platform and appid, then tenant_id and token from preferences
     * only when they are stored, then the timestamp. Every parameter except the timestamp ends in
     * "&". With nothing stored it gives ...#/?platform=webpc&appid=webpc&timestamp=<millis>.
     */
    private String getMainUrl() {
        String httpUrl = "https://app.example/";
        StringBuilder sb = new StringBuilder();
        sb.append(httpUrl);
        sb.append("app/ewb_app/#/?");
        sb.append("platform=webpc&");
        sb.append("appid=webpc&");
        if (SPStaticUtils.contains("tenant_id")) {
            sb.append("tenant_id=" + SPStaticUtils.getString("tenant_id"));
            sb.append("&");
        }
        if (SPStaticUtils.contains("token")) {
            sb.append("__requestverificationtoken=" + SPStaticUtils.getString("token"));
            sb.append("&");
        }
        sb.append("timestamp=" + TimeUtils.getNowMills());
        String pageUrl = sb.toString();
        return pageUrl;
    }

    /**
     * Builds the same URL as getMainUrl with code=<result>& inserted after appid, and appends
     * result as is, without URL encoding. With result "A1" and nothing stored it gives
     * ...#/?platform=webpc&appid=webpc&code=A1&timestamp=<millis>.
     */
    private String getResultUrl(String result) {
        String httpUrl = "https://app.example/";
        StringBuilder sb = new StringBuilder();
        sb.append(httpUrl);
        sb.append("app/ewb_app/#/?");
        sb.append("platform=webpc&");
        sb.append("appid=webpc&");
        sb.append("code=");
        sb.append(result);
        sb.append("&");
        if (SPStaticUtils.contains("tenant_id")) {
            sb.append("tenant_id=" + SPStaticUtils.getString("tenant_id"));
            sb.append("&");
        }
        if (SPStaticUtils.contains("token")) {
            sb.append("__requestverificationtoken=" + SPStaticUtils.getString("token"));
            sb.append("&");
        }
        sb.append("timestamp=" + TimeUtils.getNowMills());
        String pageUrl = sb.toString();
        return pageUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10086 is the scan; a null Intent returns here, so the page gets no call.
        if (requestCode == 10086) {
            if(data==null){
                return;
            }
            String result = data.getStringExtra("codeResult");
            // scan result is passed as a quoted JS string literal
            String jsCall = "javascript:getQRCodeResult(" + JSONObject.quote(result) + ")";
            bridgeWebView.loadUrl(jsCall);

        } else {
            // Guards the case where initView has not yet created the chrome client.
            if(baseWebChromeClient!=null){
                baseWebChromeClient.resultAboveL(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller the press was consumed by going back one page in the web
        // view.
        if (bridgeWebView != null && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
            return true;
        }
        // With no web history left, BackHandlerHelper's answer becomes this fragment's answer.
        return BackHandlerHelper.handleBackPress(this);
    }
}
