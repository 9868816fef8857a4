/*
 * Collects a new customer's details from a form and sends them as a create request. initView binds
 * the inputs and wires the title bar: the left button closes the screen without saving, and the
 * right button, labelled 保存, runs customerCreate. customerCreate rejects an empty name, builds a
 * CustomerCreateApi from seven of the text fields and posts it. On success it closes the screen
 * and posts the customer_refresh bus tag, which CustomerListActivity subscribes to so that it
 * reloads its list.
 */
package com.dl.equipment.activity.sparepart.customer;

import android.view.View;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.CustomerCreateApi;
import com.dl.equipment.widget.ClearEditText;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;

/**
 * 添加客户界面
 */
public class CustomerAddActivity extends BaseActivity {

    private ClearEditText etCustomerName;
    private ClearEditText etCustomerEasyName;
    private ClearEditText etContacts;
    private ClearEditText etCustomerPhone;
    private ClearEditText etAddress;
    private ClearEditText etCustomerDues;
    private ClearEditText etCustomerFirstDues;
    private ClearEditText etCustomerRemark;
    private ClearEditText etPosition;

    @Override
    protected void initView() {
        setTitle("添加客户");
        etCustomerName = findViewById(R.id.et_customer_name);
        etCustomerEasyName = findViewById(R.id.et_customer_easy_name);
        etContacts = findViewById(R.id.et_contacts);
        etCustomerPhone = findViewById(R.id.et_customer_phone);
        etAddress = findViewById(R.id.et_address);
        etCustomerDues = findViewById(R.id.et_customer_dues);
        etCustomerFirstDues = findViewById(R.id.et_customer_first_dues);
        etCustomerRemark = findViewById(R.id.et_customer_remark);
        etPosition = findViewById(R.id.et_position);

        getTitleBar().setRightTitle("保存");
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                customerCreate();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void customerCreate() {
        // Only the name is required. StringUtils.isEmpty is true only for null or zero-length
        // text, so a name made of spaces still passes, and the other fields are sent as typed,
        // empty strings included.
        if (StringUtils.isEmpty(etCustomerName.getEditableText().toString())
        ) {
            ToastUtils.show("客户名称不能为空！");
            return;
        }
        // Every field is read from the form at the moment of saving and nothing is cached between
        // taps, so each tap on 保存 that passes the name check sends a new create request with the
        // text as it is then.
        EasyHttp.post(this)
                .api(new CustomerCreateApi()
                        .setCustomer_name(etCustomerName.getEditableText().toString())
                        .setContact(etContacts.getEditableText().toString())
                        .setPhone(etCustomerPhone.getEditableText().toString())
                        .setAddress(etAddress.getEditableText().toString())
                        .setDescription(etCustomerRemark.getEditableText().toString())
                        .setShort_name(etCustomerEasyName.getEditableText().toString())
                        .setContact_position(etPosition.getEditableText().toString())
                )
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // finish is called before the bus post. This does not stop the list from
                        // reloading: the list screen stays registered until its own onDestroy, so
                        // it still receives customer_refresh and fetches the list again from the
                        // server.
                        finish();
                        BusUtils.post("customer_refresh");
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_add;
    }
}
