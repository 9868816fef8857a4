/*
 * Drives the login screen, which offers a phone-and-code form, a WeChat sign-in button and a
 * fixed-account trial link, all gated by the agreement checkbox whose state is mirrored in
 * isAgree. Form and trial logins go through loginByAccountAndPwd with login type 3. WeChat goes
 * from getWxCode to a code delivered on the login_wechat bus tag into checkFirst, then
 * loginByWeChat with login type 7. Both success paths store the user profile and token in
 * SharedPreferences, attach the token as a request header, post a login event and call
 * getUserOrgList, which picks the next screen.
 */
package com.dl.equipment.activity.login;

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
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.WebViewActivity;
import com.dl.equipment.activity.business.BusinessGuideActivity;
import com.dl.equipment.activity.business.BusinessListActivity;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.TenantListBean;
import com.dl.equipment.bean.UserInfoBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.HttpCacheManager;
import com.dl.equipment.http.api.GetUserOrgListApi;
import com.dl.equipment.http.api.LoginApi;
import com.dl.equipment.http.api.SendCodeApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.CountdownView;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.wxapi.WxRegisterHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import okhttp3.Call;

/**
 * Also serves as the click listener for the register, forgot-password and trial links, which
 * onClick tells apart by view identity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvPhoneRegister;
    private TextView tvForgeotPassword;
    private TextView tvExperience;

    private ClearEditText edPhone;
    private ClearEditText edCode;
    private CountdownView btnSendCode;
    private Button btnLogin;
    private DrawableTextView tvWechatLogin;
    private AppCompatCheckBox cbAgree;
    private TitleBar tbLogin;
    private DrawableTextView tvYoukeLogin;
    private DrawableTextView tvContact;

    /**
     * Latest text of the phone field, written by its watcher and read by the code field's watcher
     * so the login button rule can be checked without querying the phone field.
     */
    private String phone;
    private BasePopupView loadView;

    /**
     * Starts false, so every login path refuses with the agreement toast until the checkbox is
     * ticked.
     */
    private boolean isAgree = false;

    @Override
    protected void init() {
        super.init();
        // Closes every other activity in the stack, so this login screen is left as the only one
        // running.
        ActivityUtils.finishAllActivitiesExceptNewest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_v2;
    }

    @Override
    protected void initView() {
        // The base title bar is hidden in favour of tbLogin, which ImmersionBar below offsets
        // under the transparent status bar.
        hideTitleBar();
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        btnSendCode = findViewById(R.id.btn_send_code);
        btnLogin = findViewById(R.id.btn_login);
        tvWechatLogin = findViewById(R.id.tv_wechat_login);
        cbAgree = findViewById(R.id.cb_agree);
        tbLogin = findViewById(R.id.tb_login);
        tvYoukeLogin = findViewById(R.id.tv_youke_login);
        tvContact = findViewById(R.id.tv_contact);
        tvPhoneRegister = findViewById(R.id.tv_phone_register);
        tvForgeotPassword = findViewById(R.id.tv_forgot_password);
        tvExperience = findViewById(R.id.experience_login);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)//状态栏字体为亮色
                .transparentStatusBar()
                .titleBar(tbLogin)
                .init();


        tbLogin.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left title-bar action simply closes the screen.
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        //手机号输入框监听
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                // Reads the code field directly, while the code field's watcher uses the cached
                // phone; both apply the same rule. Example: phone "138" and code "" leaves the
                // button disabled; typing "1" into the code field enables it.
                btnLogin.setEnabled(!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(edCode.getEditableText().toString()));
            }
        });
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only when both fields are non-empty. This is re-evaluated when either
                // field changes.
                if (!StringUtils.isEmpty(s.toString()) && !StringUtils.isEmpty(phone)) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
        //倒计时按钮点击
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //请求发送验证码
                EasyHttp.post(LoginActivity.this)
                        .api(new SendCodeApi().setMobile(edPhone.getEditableText().toString())
                                .setType(1))
                        .request(new HttpCallback<BaseResponse<Object>>(LoginActivity.this) {
                            @Override
                            public void onSucceed(BaseResponse<Object> result) {
                                ToastUtils.show("验证码已发送，请注意查收！");
                                // The countdown starts only in onSucceed, so a failed request
                                // leaves the button clickable for another try.
                                btnSendCode.start();
                            }

                        });

            }
        });
        //隐私协议
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
        //微信登录
        tvWechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of checks is agreement first, then app installation, and only then the
                // auth request.
                if (isAgree) {
                    if (!isWeixinAvilible(getActivityContext())) {
                        ToastUtils.show("未安装微信，请安装后再试！");
                        return;
                    }
                    getWxCode();
                } else {
                    ToastUtils.show("请先阅读并同意《隐私条款》和《用户协议》");
                }
            }
        });
        //手机号登录
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and the agreement check happen inside loginByPhone, not here.
                loginByPhone();
            }
        });

        //隐私
        SpanUtils.with(cbAgree)
                .append(String.format("同意%s", AppUtils.getAppName()))
                .setFontSize(15, true)
                .append("《用户协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(getActivityContext(), WebViewActivity.class);
                        // The page URL is the base address followed by a relative HTML path. The
                        // privacy and contact links below build theirs the same way.
                        intent.putExtra("url", String.format("%shtml/user_agreement.html", "https://app.example/"));
                        intent.putExtra("title", "用户协议");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Drops the default underline and sets a fixed link colour. The privacy
                        // span repeats this.
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#0073FF"));
                    }

                })
                .setFontSize(12, true)
                .append("和")
                .setFontSize(15, true)
                .append("《隐私协议》")
                .setFontSize(12, true)
                .setClickSpan(new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(getActivityContext(), WebViewActivity.class);
                        intent.putExtra("url", String.format("%shtml/privacy_policy.html", "https://app.example/"));
                        intent.putExtra("title", "隐私协议");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#0073FF"));
                    }

                })
                .create();
        //联系我们
        tvContact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), WebViewActivity.class);
                // Unlike the agreement links, the contact page opens regardless of the agreement
                // state.
                intent.putExtra("url", String.format("%shtml/contact_us.html", "https://app.example/"));
                intent.putExtra("title", "联系我们");
                startActivity(intent);
            }
        });
        // Must run after the findViewById calls above, since it registers listeners on those three
        // views.
        initClickListeners();
    }


    public void initClickListeners() {
        tvPhoneRegister.setOnClickListener(this);
        tvForgeotPassword.setOnClickListener(this);
        tvExperience.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取code
     */
    public void getWxCode() {
        // Builds an OpenSDK auth request asking for the user-info scope. The state is a fixed
        // string that the SDK returns with the response. sendReq only dispatches the request, and
        // no code comes back from this method.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "com.dl.equipment";
        WxRegisterHelper.getInstance(getActivityContext()).getIwxapi().sendReq(req);
    }

    /**
     * 使用微信code登录
     */
    @BusUtils.Bus(tag = "login_wechat", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkFirst(String code) {
        loginByWeChat(code);
    }

    private void loginByPhone() {
        // Checks run in order: agreement, then phone, then code. The first failure shows its toast
        // and stops.
        if (isAgree) {
            if (StringUtils.isEmpty(edPhone.getEditableText().toString())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (StringUtils.isEmpty(edCode.getEditableText().toString())) {
                ToastUtils.show("请输入密码");
                return;
            }
            // The second field's text is submitted as the password argument of the account login.
            loginByAccountAndPwd(edPhone.getEditableText().toString(), edCode.getEditableText().toString());
        } else {
            ToastUtils.show("请先阅读并同意《隐私条款》和《用户协议》");
        }
    }

    /**
     * 账号密码登录
     */
    private void loginByAccountAndPwd(String userName, String pwd) {
        // Login type 3, with the identifier set to the phone number or, from the trial link, the
        // fixed account name.
        EasyHttp.post(this).
                api(new LoginApi().setLogin_type(3).setIdentifier(userName).setPwd(pwd))
                .request(new HttpCallback<BaseResponse<UserInfoBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<UserInfoBean> result) {
                        ToastUtils.show(result.getMessage());
                        // Empties the HttpCacheManager store before the new user's values are
                        // written.
                        HttpCacheManager.getMmkv().clearAll();
                        // Every profile field from the response is copied into SharedPreferences
                        // under its own key, starting with the token.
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
                        SPStaticUtils.put("is_bind_mobile", result.getData().getIs_bind_mobile());
                        SPStaticUtils.put("is_bind_wechart", result.getData().getIs_bind_wechart());
                        SPStaticUtils.put("current_login_type", result.getData().getCurrent_login_type());
                        // Set before getUserOrgList builds its request, so that request and later
                        // ones are configured with the new token.
                        EasyConfig.getInstance().addHeader("__requestverificationtoken", result.getData().getToken());
                        // The isLogin flag and the "login" bus event let other screens see that a
                        // session now exists.
                        SPStaticUtils.put("isLogin", true);
                        BusUtils.post("login", true);
                        // The result is set for any caller that started this screen for a result,
                        // but the screen is not finished here.
                        LoginActivity.this.setResult(RESULT_OK);
                        // Navigation after login is decided by the organisation list, not by this
                        // callback.
                        getUserOrgList();
                    }
                });
    }

    private void loginByWeChat(String code) {
        // Agreement is checked again when the code arrives, so a code delivered after the box was
        // unticked is not used.
        if (isAgree) {
            EasyHttp.post(this).
                    api(new LoginApi().setLogin_type(7).setIdentifier(code))
                    .request(new HttpCallback<BaseResponse<UserInfoBean>>(this) {
                        @Override
                        public void onSucceed(BaseResponse<UserInfoBean> result) {
                            ToastUtils.show(result.getMessage());
                            HttpCacheManager.getMmkv().clearAll();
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
                            SPStaticUtils.put("is_bind_mobile", result.getData().getIs_bind_mobile());
                            SPStaticUtils.put("is_bind_wechart", result.getData().getIs_bind_wechart());
                            SPStaticUtils.put("current_login_type", result.getData().getCurrent_login_type());
                            EasyConfig.getInstance().addHeader("__requestverificationtoken", result.getData().getToken());
                            SPStaticUtils.put("isLogin", true);
                            BusUtils.post("login", true);
                            LoginActivity.this.setResult(RESULT_OK);
                            getUserOrgList();
                        }
                    });
        } else {
            ToastUtils.show("请先阅读并同意《隐私条款》和《用户协议》");
        }
    }

    /**
     * 判断微信是否安装
     */

    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flags 0 request only basic package info. A null list is treated as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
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

    /**
     * 获取当前登录用户下的账号列表
     */
    private void getUserOrgList() {
        EasyHttp.get(this)
                .api(new GetUserOrgListApi())
                .request(new HttpCallback<BaseListResponse<TenantListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<TenantListBean> result) {
                        // Example: success with a two-item list opens BusinessListActivity.
                        // Success with a null or empty list, or an unsuccessful response, opens
                        // BusinessGuideActivity.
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
                        // A failed request also falls back to the guide screen, so login always
                        // ends on one of the two business screens.
                        ActivityUtils.startActivity(BusinessGuideActivity.class);
                    }

                    @Override
                    public void onEnd(@NonNull Call call) {
                        super.onEnd(call);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on each onStart, and removal only in onDestroy.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }


    @Override
    public void onClick(View v) {
        // Compares view references, so only the three views wired in initClickListeners trigger an
        // action here.
        if (v == tvPhoneRegister) {
            startActivity(new Intent(this, RegisterByPhoneActivity.class));
        } else if (v == tvForgeotPassword) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (v == tvExperience) {
            // The trial link logs in with a fixed account through the same account-login path,
            // skipping loginByPhone's agreement and empty-field checks.
            loginByAccountAndPwd("demo_user", "YOUR_DEMO_PASSWORD");
        }
    }
}
