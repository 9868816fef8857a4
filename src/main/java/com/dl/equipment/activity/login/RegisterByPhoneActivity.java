/*
 * Registers a new user account by phone number, either creating a new organization by name or
 * joining one picked on a search screen. Text watchers turn the send-code and register buttons on
 * and off as the user types. The radio group switches between the create and join panels and
 * clears the input of the panel it hides. The joined organization comes back through the activity
 * result launcher and is kept in joinOrgnizationData. registerByPhone checks all inputs, picks the
 * registration type from them and closes the screen once the server accepts.
 */
package com.dl.equipment.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.business.BussinessSearchForRegisterActivity;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.TenantListBean;
import com.dl.equipment.bean.UserInfoBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.RegisterApi;
import com.dl.equipment.http.api.SendCodeApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.CountdownView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeRadioGroup;
import com.hjq.shape.view.ShapeRadioButton;
import com.hjq.toast.ToastUtils;

import okhttp3.Call;

public class RegisterByPhoneActivity extends BaseActivity implements View.OnClickListener {

    ClearEditText edPhone;
    ClearEditText edCode, edPassword;

    //  组织名称
    private ClearEditText ed_orgnization;
    // 加入的组织名称
    private ClearEditText ed_orgnization_choose;
    // 账户名称
    private ClearEditText edAccount;

    CountdownView btnSendCode;
    Button btnRegister,btn_choose_orgnization;
    /**
     * Last text seen in the phone field, written only by its watcher; it stays null until the user
     * edits that field, so the register button cannot be enabled before then.
     */
    String phone;
    private ShapeRadioButton rb_create_orgnization,rb_join_orgnization;
    private ShapeRadioGroup radio_group_type;
    private LinearLayout ll_create_orgnization,ll_join_orgnization;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_by_phone;
    }

    @Override
    protected void initView() {
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        edPassword = findViewById(R.id.ed_password);
        ed_orgnization=findViewById(R.id.ed_orgnization);
        ed_orgnization_choose=findViewById(R.id.ed_orgnization_choose);
        edAccount=findViewById(R.id.ed_account);
        btnSendCode = findViewById(R.id.btn_send_code);
        btnRegister = findViewById(R.id.btn_register);
        btn_choose_orgnization=findViewById(R.id.btn_choose_orgnization);
        rb_create_orgnization = findViewById(R.id.rb_create_orgnization);
        rb_create_orgnization = findViewById(R.id.rb_join_orgnization);
        radio_group_type = findViewById(R.id.radio_group_type);
        ll_create_orgnization = findViewById(R.id.ll_create_orgnization);
        ll_join_orgnization = findViewById(R.id.ll_join_orgnization);
        getTitleBar().setTitle("用户注册");

    }

    @Override
    protected void initData() {

        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phone = editable.toString();
                // Example: seven characters keep the button disabled; an eighth enables it unless
                // a countdown started by getVerifyCode is still running.
                if (phone.length() >= 8 && !btnSendCode.isCount()) {
                    btnSendCode.setEnabled(true);
                } else {
                    btnSendCode.setEnabled(false);
                }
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
            public void afterTextChanged(Editable editable) {
                // Phone is only checked here, when the code changes, so clearing the phone
                // afterwards does not change the register button until the code field is edited
                // again.
                if (!StringUtils.isEmpty(editable.toString()) && !StringUtils.isEmpty(phone)) {
                    btnRegister.setEnabled(true);
                } else {
                    btnRegister.setEnabled(false);
                }
            }
        });

        btnSendCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btn_choose_orgnization.setOnClickListener(this);
        // Only the panel's visibility is switched here, and registerByPhone later reads that
        // visibility to tell creating from joining.
        radio_group_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == R.id.rb_create_orgnization) {
                    ll_create_orgnization.setVisibility(View.VISIBLE);
                    ll_join_orgnization.setVisibility(View.GONE);
                    ed_orgnization_choose.setText("");
                    // Dropping the chosen tenant means that going back to the join panel needs a
                    // new pick from the search screen before registering.
                    joinOrgnizationData = null;

                } else if (checkId == R.id.rb_join_orgnization) {
                    ll_join_orgnization.setVisibility(View.VISIBLE);
                    ll_create_orgnization.setVisibility(View.GONE);
                    ed_orgnization.setText("");
                }
            }
    });
    }
    /**
     * Registered as a field initializer so it exists before the activity starts, which the result
     * API requires; the search screen is launched through it from onClick.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled search leaves any earlier choice and the shown name as they
                    // were.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The search screen is expected to put a Serializable TenantListBean under
                        // the "data" extra of its result intent.
                        TenantListBean tenantListBean = (TenantListBean) result.getData().getSerializableExtra("data");
                        joinOrgnizationData = tenantListBean;
                        LogUtils.e("获取返回的结果 "+ GsonUtils.toJson(tenantListBean) );
                        ed_orgnization_choose.setText(joinOrgnizationData.getTenant_name());
                    }
                }
            });
    @Override
    public void onClick(View view) {
        // Buttons are told apart by comparing the clicked view with the stored references.
        if (view == btnSendCode) {
            getVerifyCode();
        } else if (view == btnRegister) {
            registerByPhone();
        } else if (view == btn_choose_orgnization) {
            // 搜索组织
            Intent intent = new Intent(this, BussinessSearchForRegisterActivity.class);
            intentActivityResultLauncher.launch(intent);
        }
    }

    private void getVerifyCode() {
        // Sends the current phone field text with type 1. Only on success does the countdown
        // start, which the phone watcher then reads through isCount.
        EasyHttp.post(this)
                .api(new SendCodeApi().setMobile(edPhone.getEditableText().toString()).setType(1))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        ToastUtils.show("验证码已发送，请注意查收！");
                        btnSendCode.start();
                    }
                });
    }
    /**
     * Organization to join: set by the result callback and cleared when the create option is
     * checked; null means none has been picked.
     */
    TenantListBean joinOrgnizationData;
    /**
     * Checks run in a fixed order (organization, account, phone, code, password) and the first
     * empty value shows a toast and returns, so no request is sent until every field is filled.
     */
    private void registerByPhone() {
        // 获取注册的organization
        String tenantId="";
        String orgnizationName="";
        if(ll_create_orgnization.getVisibility()==View.VISIBLE){
            // 组织新建
            if(StringUtils.isEmpty( ed_orgnization.getEditableText().toString())){
                ToastUtils.show("请输入组织名称");
                return;
            }else {
                tenantId="";
                orgnizationName=ed_orgnization.getEditableText().toString();
            }
        }else {
            // 组织加入
            if(StringUtils.isEmpty( ed_orgnization_choose.getEditableText().toString())){
                ToastUtils.show("请去选择要加入的组织");
                return;
            }
            if(joinOrgnizationData==null){
                ToastUtils.show("请去选择要加入的组织");
                return;
            }else {
                tenantId=joinOrgnizationData.getTenantId();
                orgnizationName="";
            }
        }
        if(StringUtils.isEmpty( edAccount.getEditableText().toString())){
            ToastUtils.show("请输入账户名");
            return;
        }
        if(StringUtils.isEmpty( edPhone.getEditableText().toString())){
            ToastUtils.show("请输入手机号");
            return;
        }
        if(StringUtils.isEmpty( edCode.getEditableText().toString())){
            ToastUtils.show("请输入验证码");
            return;
        }
        if(StringUtils.isEmpty( edPassword.getEditableText().toString())){
            ToastUtils.show("请输入密码");
            return;
        }
        RegisterApi registerApi = new RegisterApi();
        // The choice rests on the tenant id alone. Example: creating "Plant A" sends type 1 with
        // tenant_name "Plant A", while joining a tenant whose id is "T9" sends type 3 with
        // tenant_id "T9".
        if(StringUtils.isEmpty(tenantId)) {
            registerApi.setRegisterType(1);
            registerApi.setTenant_name(orgnizationName);
        }else {
            registerApi.setRegisterType(3);
            registerApi.setTenant_id(tenantId);
        }

        registerApi.setMobile(edPhone.getEditableText().toString()).setMobile_code(edCode.getEditableText().toString())
                .setAccount(edAccount.getEditableText().toString()).setPwd(edPassword.getEditableText().toString());
        EasyHttp.post(this)
                .api(registerApi
                )
                .request(new HttpCallback<BaseResponse<UserInfoBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<UserInfoBean> result) {
                        // The server's message is shown and the screen closes, returning to the
                        // screen that opened it.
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
