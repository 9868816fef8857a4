/*
 * Hosts the app's two-tab main screen. On creation it closes every other activity, builds the tab
 * bar, and adds both tab fragments into one container, then switches between them by tag with
 * show/hide instead of replacing them. Update checks run once at setup if the device is online,
 * and again whenever connectivity returns; they show either a blocking dialog or an optional
 * prompt throttled by a timestamp in shared preferences. Bus events and public methods post
 * refresh flags through MainViewModel, while back presses and activity results are forwarded to a
 * helper and to the home fragment.
 */
package com.dl.equipment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.UpdateBean;
import com.dl.equipment.fragment.MyFragment;
import com.dl.equipment.fragment.NewMainFragment;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.CheckUpdateApi;
import com.dl.equipment.utils.BackHandlerHelper;
import com.dl.equipment.viewmodel.MainViewModel;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.kongzue.tabbar.Tab;
import com.kongzue.tabbar.TabBarView;
import com.kongzue.tabbar.interfaces.OnTabChangeListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private View view;
    private FrameLayout nsHome;
    private TabBarView tbMain;
    private List<Tab> tabs = new ArrayList<>();
    public FragmentManager fragmentManager;
    private MainViewModel mMainViewModel;
    private long lasttime = -1;
    /**
     * Passed to the tab bar after every tab change. It is set to the chosen tab on each change.
     */
    private int selectedTab = 1;
    /**
     * Kept as a field so onDestroy can unregister the same instance that initData registered.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        super.init();
        // Closes every activity except the newest one, which during this activity's setup is this
        // screen. Pressing back here then does not return to the earlier screens.
        ActivityUtils.finishAllActivitiesExceptNewest();
    }

    @Override
    protected void initView() {
        hideTitleBar();
        nsHome = findViewById(R.id.ns_home);
        view = findViewById(R.id.view);
        tbMain = findViewById(R.id.tb_main);
        // Scoped to this activity, so the instance survives configuration changes and is shared
        // with anything that asks for MainViewModel using this activity as owner.
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Must be assigned before initTab, which adds the fragments through it.
        fragmentManager = getSupportFragmentManager();
        initTab();
        getTitleBar().getLeftView().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The listener registered below triggers later checks each time a connection comes back.
        // This direct call covers an app that starts already online.
        if (NetworkUtils.isConnected()) checkUpdate();
        networkStatusListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                checkUpdate();
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusListener);
    }

    /**
     * Tab order here defines the indices used in the change listener: 0 is the fragment tagged
     * "home" and 1 is the one tagged "my". Both fragments share the ns_home container. The last
     * argument of FragmentUtils.add hides the "my" fragment, so home is visible first and matches
     * the initial focus index 0.
     */
    private void initTab() {
        tabs.add(new Tab(this, "首页", R.mipmap.ic_home, R.mipmap.ic_hone_selected));
        tabs.add(new Tab(this, "我的", R.mipmap.ic_my, R.mipmap.ic_my_selected));
        tbMain.setTab(tabs);
        FragmentUtils.add(fragmentManager, new NewMainFragment(), R.id.ns_home, "home", false);
        FragmentUtils.add(fragmentManager, new MyFragment(), R.id.ns_home, "my", true);
        tbMain.setOnTabChangeListener(new OnTabChangeListener() {

            @Override
            public boolean onTabChanged(View view, int index) {
                // showHide shows the fragment found by tag and hides every other fragment in the
                // manager. Both fragments stay attached and keep their state across switches. An
                // index other than 0 or 1 leaves the fragments unchanged but is still recorded as
                // the selected tab.
                switch (index) {
                    case 0:
                        FragmentUtils.showHide(FragmentUtils.findFragment(fragmentManager, "home"), fragmentManager.getFragments());
                        break;
                    case 1:
                        FragmentUtils.showHide(FragmentUtils.findFragment(fragmentManager, "my"), fragmentManager.getFragments());
                        break;
                }
                selectedTab = index;
                tbMain.setNormalFocusIndex(selectedTab);
                return false;
            }
        });
        tbMain.setNormalFocusIndex(0);
    }

    /**
     * Fetches update info with a GET through CheckUpdateApi and acts only on a successful
     * response. A forcedUpgrade of 1 gives a dialog that cannot be dismissed and shows no cancel
     * button (the trailing true hides it). A value of 0 gives an optional prompt, and any other
     * value shows nothing. Confirming either dialog opens the returned URL with ACTION_VIEW.
     */
    private void checkUpdate() {
        EasyHttp.get(this)
                .api(new CheckUpdateApi())
                .request(new HttpCallback<BaseResponse<UpdateBean>>(new OnHttpListener() {
                    @Override
                    public void onFail(Exception e) {
                    }

                    @Override
                    public void onSucceed(Object result) {

                    }
                }) {
                    @Override
                    public void onSucceed(BaseResponse<UpdateBean> update) {
                        if (update.getSuccess()) {
                            if (update.getData().getForcedUpgrade() == 1) {
                                // autoDismiss(false) keeps this dialog on screen even after the
                                // user confirms. Returning from the update page therefore still
                                // blocks the app.
                                new XPopup.Builder(MainActivity.this)
                                        .autoDismiss(false)
                                        .dismissOnTouchOutside(false)
                                        .dismissOnBackPressed(false)
                                        .asConfirm("更新提示", update.getData().getUpdateContent(), null, "立即更新",
                                                new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        Uri content_url = Uri.parse(update.getData().getUrl());
                                                        intent.setData(content_url);
                                                        startActivity(intent);
                                                    }
                                                }, null, true)
                                        .show();
                            } else if (update.getData().getForcedUpgrade() == 0) {
                                // Optional updates are prompted at most once per hour
                                if (TimeUtils.getTimeSpan(TimeUtils.getNowMills(), SPStaticUtils.getLong("checkUpdateTime"), TimeConstants.HOUR) >= 1 || !SPStaticUtils.contains("checkUpdateTime")) {
                                    // The time is saved before the dialog shows, so the one-hour
                                    // window starts when the prompt appears, whatever the user
                                    // picks. getTimeSpan truncates to whole hours: 40 minutes
                                    // after the last prompt gives 0, so nothing shows, while 65
                                    // minutes gives 1, so the prompt shows again.
                                    SPStaticUtils.put("checkUpdateTime", TimeUtils.getNowMills());
                                    new XPopup.Builder(MainActivity.this)
                                            .asConfirm("更新提示", update.getData().getUpdateContent(), "暂不更新", "去更新",
                                                    new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            Intent intent = new Intent();
                                                            intent.setAction("android.intent.action.VIEW");
                                                            Uri content_url = Uri.parse(update.getData().getUrl());
                                                            intent.setData(content_url);
                                                            startActivity(intent);
                                                        }
                                                    }, new OnCancelListener() {
                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    }, false)
                                            .show();
                                }
                            }
                        }
                    }

                    // Request failures on this screen are ignored, so an unreachable server shows
                    // nothing to the user.
                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * postValue can be called from any thread, and the value is delivered to observers on the main
     * thread.
     */
    public void getInfo() {
        mMainViewModel.getInfoRefresh().postValue(true);
    }

    /**
     * Receives posts tagged "home_index_refresh" only while this activity is registered with
     * BusUtils, from onStart until onDestroy.
     */
    @BusUtils.Bus(tag = "home_index_refresh")
    public void getHome() {
        mMainViewModel.getIndexRefresh().postValue(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        // Null only if initData never ran. Unregistering stops the reconnection callback from
        // calling checkUpdate after this activity is gone.
        if (networkStatusListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusListener);
        }
    }

    @Override
    public void onBackPressed() {
        // BackHandlerHelper is asked first. The default back behaviour runs only when it reports
        // that nothing handled the press.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast relies on initTab having added a NewMainFragment under the "home" tag. Every
        // activity result is passed to that fragment's web chrome client, if it has one.
        NewMainFragment newMainFragment = (NewMainFragment) FragmentUtils.findFragment(fragmentManager, "home");
        if (newMainFragment.baseWebChromeClient != null) {
            newMainFragment.baseWebChromeClient.resultAboveL(requestCode, resultCode, data);
        }
    }
}
