/*
 * Password reset by phone. The user enters a phone number, requests a verification code and
 * submits the code together with a new password. Two TextWatchers enable the buttons: sending a
 * code needs a phone of at least eight characters and no running countdown, and resetting needs
 * both a code and a phone. One onClick sends each button to a request method. A successful code
 * request starts the countdown, and a successful reset shows the server message and closes the
 * screen.
 */
package com.dl.equipment.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.UserInfoBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.PwdResetByPhoneApi;
import com.dl.equipment.http.api.SendCodeApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.CountdownView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;

import okhttp3.Call;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    // 账户变量
    private String phone;
    // 输入框变量
    private ClearEditText edPhone;
    private ClearEditText edCode;
    private ClearEditText edPassword;
    /**
     * isCount() reports whether the countdown started by start() is still running; the phone
     * watcher reads it to keep the button disabled during that time.
     */
    private CountdownView btnSendCode;
    private Button btnResetPassword;
    @Override
    protected void initView() {

        edPhone = (ClearEditText) findViewById(R.id.ed_phone);
        edCode = (ClearEditText) findViewById(R.id.ed_code);
        edPassword = (ClearEditText) findViewById(R.id.ed_password);
        btnSendCode = (CountdownView) findViewById(R.id.btn_send_code);
        btnResetPassword = (Button) findViewById(R.id.btn_reset_password);

        getTitleBar().setTitle("重置密码");
    }

    /**
     * Registers listeners on the views bound in initView, so initView must have run first.
     */
    @Override
    protected void initData() {

        //验证输入框手机号输入
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The phone field is refreshed on every edit, and the code watcher reads it later
                // to decide whether reset is allowed.
                phone = editable.toString();
                // A seven-character entry disables sending; at eight or more characters the
                // countdown state decides. For example, typing during a running countdown keeps
                // the button disabled.
                if (phone.length() >= 8) {
                    if (!btnSendCode.isCount()) {
                        btnSendCode.setEnabled(true);
                    } else {
                        btnSendCode.setEnabled(false);
                    }
                } else {
                    btnSendCode.setEnabled(false);
                }
            }
        });

        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is re-evaluated only when the code text changes. Clearing the phone
                // afterwards leaves the reset button enabled, so resetPasswordByPhone checks every
                // field again. The password is not part of this condition.
                if (!StringUtils.isEmpty(s.toString()) && !StringUtils.isEmpty(phone)){
                    btnResetPassword.setEnabled(true);
                }else {
                    btnResetPassword.setEnabled(false);
                }
            }
        });

        //设置监听器
        btnSendCode.setOnClickListener(this);
        btnResetPassword.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void onClick(View view) {
        // The views are compared by reference because this one listener is shared by both buttons.
        if (view == btnSendCode) {
            getVerifyCode();
        } else if (view == btnResetPassword) {
            resetPasswordByPhone();
        }
    }

    /**
     * @方法描述 手机验证码获取
     */
    private void getVerifyCode() {
        // The mobile number is read from the input at click time rather than from the phone field.
        // The countdown starts only after success, so a failed request leaves the button usable
        // for a retry.
        EasyHttp.post(this)
                .api(new SendCodeApi()
                        .setMobile(edPhone.getEditableText().toString())
                        .setType(1))
                .request(new HttpCallback<BaseResponse<Object>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<Object> baseResponseBaseResponse) {
                        ToastUtils.show("验证码已发送，请注意查收！");
                        btnSendCode.start();
                    }
                });
    }

    //重置密码
    private void resetPasswordByPhone() {
        // The checks run in order (phone, code, new password), and only the first empty field is
        // reported before returning.
        if (StringUtils.isEmpty(edPhone.getEditableText().toString())){
            ToastUtils.show("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(edCode.getEditableText().toString())){
            ToastUtils.show("请输入验证码");
            return;
        }
        if (StringUtils.isEmpty(edPassword.getEditableText().toString())){
            ToastUtils.show("请输入新的重置密码");
            return;
        }
        EasyHttp.post(this)
                .api(new PwdResetByPhoneApi()
                        .setMobile(edPhone.getEditableText().toString())
                        .setMobileCode(edCode.getEditableText().toString())
                        .setPwd(edPassword.getEditableText().toString()))
                .request(new HttpCallback<BaseResponse<UserInfoBean>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<UserInfoBean> result) {
                        // The UserInfoBean payload is not used; only the server's message is shown
                        // before the screen closes.
                        ToastUtils.show(result.getMessage());
                        finish();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });
    }
}
