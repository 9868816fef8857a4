/*
 * Decides where the app goes on launch. On first launch, while no "agree" key is stored, a privacy
 * dialog is shown that cannot be dismissed by touching outside or pressing back. Agreeing runs
 * initConfig and initUM, stores "agree" and calls goMain; disagreeing finishes the activity. Later
 * launches wait 300 ms on a background thread, then run initConfig and goMain on the UI thread.
 * initApp starts a config request without waiting for it. goMain goes on at once, sending
 * logged-out users to login and routing logged-in users through getUserOrgList to the main,
 * business-list or business-guide screen.
 */
package com.dl.equipment.activity;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.MainActivity;
import com.dl.equipment.R;
import com.dl.equipment.activity.business.BusinessGuideActivity;
import com.dl.equipment.activity.business.BusinessListActivity;
import com.dl.equipment.activity.login.LoginActivity;
import com.dl.equipment.aop.CheckLogin;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.InitBean;
import com.dl.equipment.bean.TenantListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.AppInitApi;
import com.dl.equipment.http.api.GetUserOrgListApi;
import com.dl.equipment.widget.PrivacyDialog;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.lxj.xpopup.XPopup;

import okhttp3.Call;

public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        // contains checks only that the key exists, so any stored value, even false, counts as
        // having agreed.
        if (!SPStaticUtils.contains("agree")) {
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .autoDismiss(false)
                    // 显示隐私协议弹窗
                    .asCustom(new PrivacyDialog(this, new PrivacyDialog.OnAgreeClickListener() {
                        @Override
                        public void onagree(View view) {
                            initConfig();
                            initUM();
                            // "agree" is written only after the user taps agree, so the dialog
                            // appears again on every launch until that happens.
                            SPStaticUtils.put("agree", true);
                            goMain();
                        }

                        @Override
                        public void ondisagree(PrivacyDialog view) {
                            finish();
                        }
                    })).show();
        } else {
            // The 300 ms wait runs off the main thread so the splash layout can draw. The
            // navigation is then posted back to the UI thread, where initConfig and goMain run.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the wait short; initConfig and goMain are still
                        // posted.
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initConfig();
                            goMain();
                        }
                    });
                }
            }).start();
        }
    }

    private void initConfig() {
        initApp();
    }

    @CheckLogin
    private void goMain() {
        // 未登录时跳转登录页
        if (SPStaticUtils.getBoolean("isLogin", false)) {
            getUserOrgList();
        } else {
            // Only getUserOrgList calls finish(); this branch starts the login screen and leaves
            // the splash activity open.
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    /**
     * The listener passed to the HttpCallback constructor has empty methods. The results are
     * handled by the onSucceed and onFail overrides of the anonymous subclass below.
     */
    private void initApp() {
        ((GetRequest) EasyHttp.get(this)
                .api(new AppInitApi()))
                .request(new HttpCallback<BaseResponse<InitBean>>(new OnHttpListener<BaseResponse<InitBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<InitBean> result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }) {
                    @Override
                    public void onSucceed(BaseResponse<InitBean> result) {
                        // Nothing is stored unless the response reports success and carries data.
                        if (result.getSuccess()) {
                            if (result.getData() != null) {
                                // is_release is only ever set to true here. A response with
                                // isRelease false or null leaves any earlier true value in place.
                                if (result.getData().getIsRelease() != null && result.getData().getIsRelease()) {
                                    SPStaticUtils.put("is_release", true);
                                }
                                SPStaticUtils.put("share_url", result.getData().getShareUrl());
                                SPStaticUtils.put("share_title", result.getData().getShareTitle());
                                SPStaticUtils.put("share_description", result.getData().getShareDescription());
                                SPStaticUtils.put("notice", result.getData().getNotice());
                                // The state list is stored as a JSON string. When the list is
                                // null, Gson writes the text "null".
                                SPStaticUtils.put("equipment_state_list", new Gson().toJson(result.getData().getEquipment_state_list()));
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void getUserOrgList() {
        // A stored tenant_id skips the network call and opens MainActivity directly.
        if (SPStaticUtils.contains("tenant_id")) {
            ActivityUtils.startActivity(MainActivity.class);
            finish();
        } else {
            ((GetRequest) EasyHttp.get(this)
                    .api(new GetUserOrgListApi()))
                    .request(new HttpCallback<BaseListResponse<TenantListBean>>(this) {
                        @Override
                        public void onSucceed(BaseListResponse<TenantListBean> result) {
                            if (result.getSuccess()) {
                                // A successful response with a null or empty list goes to the
                                // guide screen, and a non-empty list goes to the list screen. An
                                // unsuccessful response or a failed request also ends on the guide
                                // screen.
                                if (result.getData() == null || result.getData().size() == 0) {
                                    ActivityUtils.startActivity(BusinessGuideActivity.class);
                                } else {
                                    ActivityUtils.startActivity(BusinessListActivity.class);
                                }
                            } else {
                                ActivityUtils.startActivity(BusinessGuideActivity.class);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            ActivityUtils.startActivity(BusinessGuideActivity.class);
                        }

                        // finish() sits in onEnd so that the splash closes once the request ends,
                        // after onSucceed or onFail has started the next screen.
                        @Override
                        public void onEnd(Call call) {
                            super.onEnd(call);
                            finish();
                        }
                    });
        }
    }

    private void initUM() {
    }

    @Override
    protected void initData() {

    }
}
