/*
 * Resets a password by email: the user requests a code sent to their email, then submits the
 * email, code and new password. Two text watchers cache the password and confirmation text and
 * show tvPasswordTips only while both are non-empty and differ. The reset button repeats the
 * comparison on the raw field text before calling resetPWD. sendEmail and resetPWD each show a
 * loading popup held in loadView and dismiss it in onEnd, and a successful reset closes the
 * screen.
 */
package com.dl.equipment.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.PwdResetApi;
import com.dl.equipment.http.api.SendEmailApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.CountdownView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import okhttp3.Call;

public class PWDResetActivity extends BaseActivity {

    private ClearEditText edEmail;
    private ClearEditText edCode;
    private CountdownView btnSendCode;
    private ClearEditText edPassword;
    private ClearEditText edPasswordConfirm;
    private TextView tvPasswordTips;
    private Button btnReset;

    /**
     * Shared by both requests. Each call replaces the reference with its own popup, and onEnd
     * dismisses whichever popup the field holds at that moment.
     */
    private BasePopupView loadView;

    /**
     * Cached by the watchers so each one can compare its own new text against the other field's
     * latest value.
     */
    private String password;
    private String passwordConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_reset;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("忘记密码");
        edEmail = findViewById(R.id.ed_email);
        edCode = findViewById(R.id.ed_code);
        btnSendCode = findViewById(R.id.btn_send_code);
        edPassword = findViewById(R.id.ed_password);
        edPasswordConfirm = findViewById(R.id.ed_password_confirm);
        tvPasswordTips = findViewById(R.id.tv_password_tips);
        btnReset = findViewById(R.id.btn_reset);

        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends type 7 with the email. Unlike the login screen, the countdown is never
                // started here.
                sendEmail(edEmail.getEditableText().toString(), 7);

            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first password field is submitted. The confirm field drives the
                // mismatch tip and must match before anything is sent.
                if (!StringUtils.equals(edPassword.getEditableText().toString(),
                        edPasswordConfirm.getEditableText().toString())) {
                    // Example: "abc" against "" passes the watchers' both-non-empty test silently,
                    // but fails this check, which shows the tip and toasts its text. Two empty
                    // fields are equal, so resetPWD's empty-password check catches that case
                    // instead.
                    tvPasswordTips.setVisibility(View.VISIBLE);
                    ToastUtils.show(tvPasswordTips.getText());
                    return;
                }
                resetPWD(edEmail.getEditableText().toString(),
                        edCode.getEditableText().toString(),
                        edPassword.getEditableText().toString());
            }
        });
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();
                // Example: "abc" with confirmation "abd" shows the tip, and "abc" with "abc" hides
                // it. If either side is empty, the tip is hidden whatever the other holds.
                if (!StringUtils.isEmpty(passwordConfirm) && !StringUtils.isEmpty(password)) {
                    if (!StringUtils.equals(password, passwordConfirm)) {
                        tvPasswordTips.setVisibility(View.VISIBLE);
                    } else {
                        tvPasswordTips.setVisibility(View.GONE);
                    }
                } else {
                    tvPasswordTips.setVisibility(View.GONE);
                }
            }
        });
        edPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordConfirm = s.toString();
                if (!StringUtils.isEmpty(passwordConfirm) && !StringUtils.isEmpty(password)) {
                    if (!StringUtils.equals(password, passwordConfirm)) {
                        tvPasswordTips.setVisibility(View.VISIBLE);
                    } else {
                        tvPasswordTips.setVisibility(View.GONE);
                    }
                } else {
                    tvPasswordTips.setVisibility(View.GONE);
                }
            }
        });

    }

    private void sendEmail(String email, int type) {
        // The empty check runs before the popup, so an early return leaves nothing to dismiss.
        if (StringUtils.isEmpty(email)) {
            ToastUtils.show("请输入邮箱");
            return;
        }
        loadView = new XPopup.Builder(getActivityContext())
                .asLoading()
                .show();
        EasyHttp.post(PWDResetActivity.this)
                .api(new SendEmailApi().setEmail(email)
                        .setType(type))
                .request(new HttpCallback<BaseResponse<Object>>(PWDResetActivity.this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        // No screen-specific handling, so any message or error display is left to
                        // HttpCallback's defaults.
                        super.onSucceed(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(@NonNull Call call) {
                        // onEnd runs after either success or failure, so the loading popup is
                        // dismissed on both paths.
                        super.onEnd(call);
                        if (loadView != null) {
                            loadView.dismiss();
                        }
                    }
                });
    }

    private void resetPWD(String email, String code, String pwd) {
        // Checks run in order: email, then code, then password. The first empty value shows its
        // toast and stops before any popup appears.
        if (StringUtils.isEmpty(email)) {
            ToastUtils.show("请输入邮箱");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.show("请输入邮箱验证码");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码");
            return;
        }
        loadView = new XPopup.Builder(getActivityContext())
                .asLoading()
                .show();
        EasyHttp.post(PWDResetActivity.this)
                .api(new PwdResetApi().setEmail(email)
                        .setPwd(pwd)
                        .setEmail_code(code))
                .request(new HttpCallback<BaseResponse<Object>>(PWDResetActivity.this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // The screen closes only on success. On failure it stays open with the
                        // entered values intact.
                        PWDResetActivity.this.finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(@NonNull Call call) {
                        super.onEnd(call);
                        if (loadView != null) {
                            loadView.dismiss();
                        }
                    }
                });
    }
}
