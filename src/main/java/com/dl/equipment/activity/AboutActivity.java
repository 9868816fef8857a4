/*
 * Runs the About screen. initView binds a set of rows and text links, and each click opens a web
 * page under BuildConfig.WEB_HOST, starts another activity, opens the app's store listing, copies
 * a share link, or runs an update check. The update check branches like the one on the main
 * screen, with no hourly throttle for the optional prompt, and it shows a toast when the request
 * fails. initData does nothing.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dl.equipment.BuildConfig;
import com.dl.equipment.R;
import com.dl.equipment.activity.login.LogOffActivity;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.UpdateBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.CheckUpdateApi;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    private RoundedImageView ivAppIcon;
    private TextView tvVersion;
    private SettingBar sbVersion;
    private SettingBar sbUpdate;
    private SettingBar sbUserAgreement;
    private SettingBar sbPrivacy;
    private SettingBar sbLogoff;
    private WebView wbContact;
    private SettingBar sbGuide;
    private SettingBar sbScore;
    private SettingBar sbShare;
    private SettingBar sbOther;
    private TextView tvUserAgreement;
    private TextView tvPrivacy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setTitle("关于我们");
        ivAppIcon = findViewById(R.id.iv_app_icon);
        tvVersion = findViewById(R.id.tv_version);
        sbVersion = findViewById(R.id.sb_version);
        sbUpdate = findViewById(R.id.sb_update);
        sbUserAgreement = findViewById(R.id.sb_user_agreement);
        sbPrivacy = findViewById(R.id.sb_privacy);
        sbLogoff = findViewById(R.id.sb_logoff);
        wbContact = findViewById(R.id.wb_contact);
        sbGuide = findViewById(R.id.sb_guide);
        sbScore = findViewById(R.id.sb_score);
        sbShare = findViewById(R.id.sb_share);
        sbOther = findViewById(R.id.sb_other);
        tvUserAgreement = findViewById(R.id.tv_user_agreement);
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), WebViewActivity.class);
                // No slash is added between host and path because WEB_HOST already ends with one.
                // The page title travels as a separate "title" extra.
                intent.putExtra("url", String.format("%shtml/privacy_policy.html", BuildConfig.WEB_HOST));
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }
        });
        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), WebViewActivity.class);
                intent.putExtra("url", String.format("%shtml/user_agreement.html", BuildConfig.WEB_HOST));
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        // The version is read from the installed package at runtime, not taken from BuildConfig.
        sbVersion.setRightText(AppUtils.getAppVersionName());
        sbVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), BrowserActivity.class);
                // The temp parameter is the current time in milliseconds, so each open uses a
                // different URL. Caches then cannot serve an earlier copy of the changelog.
                intent.putExtra("url", String.format("%s/html/update_android_log.html?temp=%s", BuildConfig.WEB_HOST, TimeUtils.getNowMills()));
                intent.putExtra("title", "版本记录");
                startActivity(intent);
            }
        });
        sbUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        sbLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(LogOffActivity.class);
            }
        });
        sbGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), BrowserActivity.class);
                // Uses the same time-based query parameter as the version record, so each open
                // loads a fresh copy of the manual page.
                intent.putExtra("url", String.format("%s/html/manual.html?temp=%s", BuildConfig.WEB_HOST, TimeUtils.getNowMills()));
                intent.putExtra("title", "使用教程");
                startActivity(intent);
            }
        });
        sbOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(OtherActivity.class);
            }
        });
        sbScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + AppUtils.getAppPackageName()));//跳转到对应包名的应用市场，如果他本机没安装对应的应用市场就会抛出异常
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("没有可打开的应用市场");
                }
            }
        });
        sbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown before the text is copied to the system clipboard.
                ToastUtils.show("网址已复制到粘贴板");
                ClipboardUtils.copyText("https://a.app.qq.com/o/simple.jsp?pkgname=com.dl.equipment");
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Passes this activity to HttpCallback, unlike the main screen, which passes its own listener.
     * Because the user starts this check on purpose, the optional prompt shows every time, with no
     * stored timestamp or one-hour limit. A successful response with a forcedUpgrade other than 0
     * or 1 shows nothing.
     */
    private void checkUpdate() {
        EasyHttp.get(this)
                .api(new CheckUpdateApi())
                .request(new HttpCallback<BaseResponse<UpdateBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<UpdateBean> update) {
                        if (update.getSuccess()) {
                            if (update.getData().getForcedUpgrade() == 1) {
                                // Cannot be dismissed by touching outside or pressing back. The
                                // null cancel text and trailing true leave confirm as the only
                                // button, and autoDismiss(false) keeps the dialog open after it is
                                // pressed.
                                new XPopup.Builder(AboutActivity.this)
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
                                // The trailing false keeps the cancel button, and tapping outside
                                // or pressing back can dismiss this dialog. The cancel listener is
                                // empty, so declining simply closes it.
                                new XPopup.Builder(AboutActivity.this)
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

                    @Override
                    public void onFail(Exception e) {
                        // Runs on any request failure, including network errors, and shows a toast
                        // message.
                        ToastUtils.show("已是最新版本");
                    }
                });
    }
}
