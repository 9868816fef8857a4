/*
 * Runs the login screen, which offers phone plus SMS-code login, a fixed-account experience login
 * and WeChat login, each allowed only while the agreement toggle isAgree is on. Text watchers on
 * the phone and code fields enable the send-code and login buttons only when the inputs permit it.
 * Every successful login stores the returned user fields with SPStaticUtils, adds the token as a
 * global request header, sets isLogin, and then calls getUserOrgList. getUserOrgList chooses the
 * next screen and finishes this activity. WeChat login has two steps: getWxCode sends an auth
 * request, and checkCode must later be called with the returned code.
 */
package com.dl.equipment.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.BusinessListBean;
import com.dl.equipment.bean.UserInfoBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetUserOrgListApi;
import com.dl.equipment.http.api.LoginApi;
import com.dl.equipment.http.api.SendCodeApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.CountdownView;
import com.dl.equipment.wxapi.WxRegisterHelper;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import okhttp3.Call;

/**
 * @Description 登录页
 */
public class LoginActivity extends BaseActivity {

    private ImageView mIvIcon;
    private ClearEditText mEtPhone;
    private ClearEditText mEtCode;
    private CountdownView mCvSendCode;
    private Button mBtnLogin;
    private LinearLayout mLinearLayout2;
    private LinearLayout mLlPrivacy;
    private ImageView mIvAgree;
    private TextView mTvPrivacy;
    /**
     * Holds the latest phone field text, set only in the phone watcher. The code watcher reads it,
     * so it stays null until the phone field first changes.
     */
    private String phone;
    private LinearLayout mLlLoginWechat;
    private ImageView mIvWechat;
    private TextView mTvWechat;
    /**
     * Flipped by taps on mIvAgree. The experience, phone, WeChat-request and WeChat-code login
     * paths all check it before doing any work.
     */
    private boolean isAgree = false;//默认未同意
    private Button btnExperience;//体验

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Runs before the views are bound and clears every other activity, so this login screen is
     * left as the only one on the stack.
     */
    @Override
    protected void init() {
        super.init();
        //销毁主页面
        ActivityUtils.finishAllActivitiesExceptNewest(false);
    }

    @Override
    protected void initView() {
        // Binds the views, builds the clickable agreement text, and wires every listener. Button
        // enabling comes only from the watchers below.
        hideTitleBar();
        getStatusBarConfig().autoDarkModeEnable(true);
        mIvIcon = findViewById(R.id.iv_icon);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mCvSendCode = findViewById(R.id.cv_send_code);
        mBtnLogin = findViewById(R.id.btn_login);
        mLinearLayout2 = findViewById(R.id.linearLayout2);
        mLlPrivacy = findViewById(R.id.ll_privacy);
        mIvAgree = findViewById(R.id.iv_agree);
        mTvPrivacy = findViewById(R.id.tv_privacy);
        mLlLoginWechat = findViewById(R.id.ll_login_wechat);
        mIvWechat = findViewById(R.id.iv_wechat);
        mTvWechat = findViewById(R.id.tv_wechat);
        btnExperience = findViewById(R.id.btn_experience);

        // SpanUtils attaches each setClickSpan to the segment appended just before it, so only the
        // two bracketed titles are clickable. Each span opens BrowserActivity with "title" and
        // "url" extras.
        SpanUtils.with(mTvPrivacy)
                .append("已阅读并同意")
                .append("《用户协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivityContext(), BrowserActivity.class);
                intent.putExtra("title", "用户协议");
                // The temp query value is the current time in milliseconds, so each open builds a
                // distinct URL, for example .../html/user_agreement.html?temp=<millis>.
                intent.putExtra("url", String.format("%shtml/user_agreement.html?temp=%s", "https://service.example/", TimeUtils.getNowMills()));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#0073FF"));
            }
        }).append("和").append("《隐私协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivityContext(), BrowserActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", String.format("%shtml/privacy_policy.html?temp=%s", "https://service.example/", TimeUtils.getNowMills()));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#0073FF"));
            }
        }).create();
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send-code view is enabled only at exactly 11 characters and only while no
                // countdown is running. For example, 10 characters disable it, and 11 enable it
                // unless isCount() is true.
                phone = s.toString();
                if (phone.length() == 11 && !mCvSendCode.isCount()) {
                    mCvSendCode.setEnabled(true);
                } else {
                    mCvSendCode.setEnabled(false);
                }
                // Applies the same both-fields-non-empty rule as the code watcher, so editing
                // either field updates the login button.
                mBtnLogin.setEnabled(!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(mEtCode.getEditableText().toString()));
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login needs both a non-empty code and a phone value. This is re-evaluated when
                // either field changes.
                if (StringUtils.isEmpty(s.toString()) || StringUtils.isEmpty(phone)) {
                    mBtnLogin.setEnabled(false);
                } else {
                    mBtnLogin.setEnabled(true);
                }
            }
        });

        // Requests a code of type 1 for the current phone text. The countdown starts only in
        // onSucceed, so a failed request leaves the view clickable.
        mCvSendCode.setOnClickListener(view -> EasyHttp.post(this)
                .api(new SendCodeApi().setMobile(mEtPhone.getEditableText().toString()).setType(1))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        ToastUtils.show("验证码已发送，请注意查收！");
                        mCvSendCode.start();
                    }
                }));
        mIvAgree.setOnClickListener(v -> {
            // Flips the flag first and then loads the icon that matches the new state through
            // Glide.
            isAgree = !isAgree;
            if (isAgree) {
                Glide.with(getActivityContext()).load(R.mipmap.ic_circle_selected).into(mIvAgree);
            } else {
                Glide.with(getActivityContext()).load(R.mipmap.ic_circle_unselected).into(mIvAgree);
            }
        });
        mLlLoginWechat.setOnClickListener(view -> {
            // Agreement is checked first. A WeChat auth request is then sent, and the login itself
            // happens later in checkCode.
            if (isAgree) {
                if (!isWeixinAvilible(getActivityContext())) {
                    ToastUtils.show("未安装微信，请安装后再试！");
                }
                getWxCode();
            } else {
                ToastUtils.show("请先阅读并同意《隐私条款》和《用户协议》");
            }
        });
        btnExperience.setOnClickListener(view -> {
            if (isAgree) {
                // Experience login uses login type 3 with a fixed identifier and credential,
                // instead of the field values.
                EasyHttp.post(this)
                        .api(new LoginApi().setLogin_type(3).setIdentifier("demo_user").setCredential("DEMO_PASSWORD"))
                        .request(new HttpCallback<BaseResponse<UserInfoBean>>(this) {
                            @Override
                            public void onSucceed(BaseResponse<UserInfoBean> result) {
                                ToastUtils.show(result.getMessage());
                                // This store-and-navigate block appears in all three login
                                // handlers with identical keys, so a change to the stored fields
                                // has to be made in each copy.
                                SPStaticUtils.put("token", result.getData().getToken());
                                SPStaticUtils.put("user_id", result.getData().getUserId());
                                SPStaticUtils.put("user_no", result.getData().getUserNo());
                                SPStaticUtils.put("nick_name", result.getData().getNickName());
                                SPStaticUtils.put("mobile", result.getData().getMobile());
                                SPStaticUtils.put("user_type", result.getData().getUserType());
                                SPStaticUtils.put("register_date", result.getData().getRegisterDate());
                                SPStaticUtils.put("total_days", result.getData().getTotalDays());
                                SPStaticUtils.put("avatar", result.getData().getAvatar());
                                SPStaticUtils.put("vip_end_date", result.getData().getVipEndDate());
                                SPStaticUtils.put("vip_usable_days", result.getData().getVipUsableDays());
                                // Adding the token to the shared EasyConfig makes later EasyHttp
                                // requests carry it. The org-list request right after depends on
                                // this.
                                EasyConfig.getInstance().addHeader("__requestverificationtoken", result.getData().getToken());
                                SPStaticUtils.put("isLogin", true);
                                getUserOrgList();
                            }
                        });
            } else {
                ToastUtils.show("请先阅读并同意《隐私条款》和《用户协议》");
            }
        });
        mBtnLogin.setOnClickListener(v -> {
            if (isAgree) {
                // Phone login uses login type 5, with the phone field text as identifier and the
                // SMS code as credential.
                EasyHttp.post(this)
                        .api(new LoginApi().setLogin_type(5)
                                .setIdentifier(mEtPhone.getEditableText().toString())
                                .setCredential(mEtCode.getEditableText().toString()))
                        .request(new HttpCallback<BaseResponse<UserInfoBean>>(this) {
                            @Override
                            public void onSucceed(BaseResponse<UserInfoBean> result) {
                                ToastUtils.show(result.getMessage());
                                SPStaticUtils.put("token", result.getData().getToken());
                                SPStaticUtils.put("user_id", result.getData().getUserId());
                                SPStaticUtils.put("user_no", result.getData().getUserNo());
                                SPStaticUtils.put("nick_name", result.getData().getNickName());
                                SPStaticUtils.put("mobile", result.getData().getMobile());
                                SPStaticUtils.put("user_type", result.getData().getUserType());
                                SPStaticUtils.put("register_date", result.getData().getRegisterDate());
                                SPStaticUtils.put("total_days", result.getData().getTotalDays());
                                SPStaticUtils.put("avatar", result.getData().getAvatar());
                                SPStaticUtils.put("vip_end_date", result.getData().getVipEndDate());
                                SPStaticUtils.put("vip_usable_days", result.getData().getVipUsableDays());
                                EasyConfig.getInstance().addHeader("__requestverificationtoken", result.getData().getToken());
                                SPStaticUtils.put("isLogin", true);
                                getUserOrgList();
                            }
                        });
            } else {
                ToastUtils.show("请先阅读并同意《隐私条款》和《用户协议》");
            }
        });
    }

    public void getWxCode() {
        // Builds a WeChat SendAuth request with the user-info scope and a fixed state string, and
        // sends it through the IWXAPI held by WxRegisterHelper. The reply does not come back
        // through this method.
        final SendAuth.Req req = new SendAuth.Req();
        //应用的作用域，获取个人信息
        req.scope = "snsapi_userinfo";
        req.state = "com.dl.equipment";
        WxRegisterHelper.getInstance(getActivityContext()).getIwxapi().sendReq(req);
    }

    //处理微信授权返回的 code
    public void checkCode(String code) {
        // Delegates to loginByWeChat, which checks isAgree again because the toggle can change
        // between sending the request and receiving the code.
        loginByWeChat(code);
    }

    private void loginByWeChat(String code) {
        if (isAgree) {
            // WeChat login uses login type 7 with the auth code as identifier and no credential
            // set.
            EasyHttp.post(this)
                    .api(new LoginApi().setLogin_type(7).setIdentifier(code))
                    .request(new HttpCallback<BaseResponse<UserInfoBean>>(this) {
                        @Override
                        public void onSucceed(BaseResponse<UserInfoBean> result) {
                            ToastUtils.show(result.getMessage());
                            SPStaticUtils.put("token", result.getData().getToken());
                            SPStaticUtils.put("user_id", result.getData().getUserId());
                            SPStaticUtils.put("user_no", result.getData().getUserNo());
                            SPStaticUtils.put("nick_name", result.getData().getNickName());
                            SPStaticUtils.put("mobile", result.getData().getMobile());
                            SPStaticUtils.put("user_type", result.getData().getUserType());
                            SPStaticUtils.put("register_date", result.getData().getRegisterDate());
                            SPStaticUtils.put("total_days", result.getData().getTotalDays());
                            SPStaticUtils.put("avatar", result.getData().getAvatar());
                            SPStaticUtils.put("vip_end_date", result.getData().getVipEndDate());
                            SPStaticUtils.put("vip_usable_days", result.getData().getVipUsableDays());
                            EasyConfig.getInstance().addHeader("__requestverificationtoken", result.getData().getToken());
                            SPStaticUtils.put("isLogin", true);
                            getUserOrgList();
                        }
                    });
        } else {
            ToastUtils.show("请先阅读并同意《隐私条款》和《用户协议》");
        }
    }

    /**
     * 判断微信客户端是否存在
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks every installed package and returns true on the first exact match of the WeChat
        // package name. It returns false when the list is null or has no match.
        PackageManager pm = context.getPackageManager();

        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        // Registers with BusUtils each time the activity starts. onDestroy below unregisters it.
        super.onStart();
        //注册事件总线
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁事件总线
        BusUtils.unregister(this);
    }

    /**
     * 获取用户组织列表
     */
    private void getUserOrgList() {
        // Chooses the next screen from the org list. A success with non-null, non-empty data opens
        // BusinessListActivity. Empty or null data, an unsuccessful response, or onFail opens
        // BusinessGuideActivity. onEnd runs after any of these outcomes and finishes this
        // activity.
        EasyHttp.get(this)
                .api(new GetUserOrgListApi())
                .request(new HttpCallback<BaseListResponse<BusinessListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<BusinessListBean> result) {
                        if (result.getSuccess()) {
                            if (result.getData() != null && result.getData().size() != 0) {
                                ActivityUtils.startActivity(BusinessListActivity.class);
                            } else {
                                ActivityUtils.startActivity(BusinessGuideActivity.class);
                            }
                        } else {
                            ActivityUtils.startActivity(BusinessGuideActivity.class);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ActivityUtils.startActivity(BusinessGuideActivity.class);
                    }

                    @Override
                    public void onEnd(@NonNull Call call) {
                        super.onEnd(call);
                        finish();
                    }
                });
    }
}
