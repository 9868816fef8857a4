/*
 * Loads one customer by the id passed in the customerId intent extra, fills the edit form with
 * that record, and posts the changes back. init reads the id and closes the screen when it is
 * missing, and initData starts getCustomerDetails. The loaded response object is kept in
 * customerEditAndBeanApi and is the state that loading and saving share: customerEdit writes the
 * form's text into it and posts it as the edit request. Saving therefore does nothing until a load
 * has succeeded. A successful save closes the screen and posts customer_refresh so the list
 * reloads.
 */
package com.dl.equipment.activity.sparepart.customer;

import android.view.View;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.CustomerDetailsApi;
import com.dl.equipment.http.api.CustomerEditAndBeanApi;
import com.dl.equipment.widget.ClearEditText;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;

/**
 * 客户编辑界面
 */
public class CustomerEditActivity extends BaseActivity {

    private ClearEditText etCustomerName;
    private ClearEditText etCustomerEasyName;
    private ClearEditText etContacts;
    private ClearEditText etCustomerPhone;
    private ClearEditText etAddress;
    private ClearEditText etCustomerDues;
    private ClearEditText etCustomerFirstDues;
    private ClearEditText etCustomerRemark;

    private String customerId;

    private ClearEditText etPosition;

    /**
     * Null until getCustomerDetails receives non-null data. After that it is both the loaded
     * record and the request body for saving. Only the seven form-backed setters in customerEdit
     * change it; everything else the details response filled in is left as it was.
     */
    private CustomerEditAndBeanApi customerEditAndBeanApi;

    @Override
    protected void init() {
        super.init();
        customerId = getIntent().getStringExtra("customerId");
        // A missing extra and an empty string are handled the same way, because
        // StringUtils.isEmpty is true for both null and zero-length strings.
        if (StringUtils.isEmpty(customerId)) {
            ToastUtils.show("获取信息出错，请稍后再试");
            finish();
        }
    }

    @Override
    protected void initView() {
        setTitle("编辑客户");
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
                customerEdit();
            }
        });
    }

    @Override
    protected void initData() {
        getCustomerDetails();
    }

    private void customerEdit() {
        // Tapping 保存 before the details have loaded, or after a load that failed or returned no
        // data, ends here with no toast and no request.
        if (customerEditAndBeanApi != null) {
            if (StringUtils.isEmpty(etCustomerName.getEditableText().toString())
            ) {
                ToastUtils.show("客户名称不能为空！");
                return;
            }
            // The setters change the loaded object in place. If the post then fails, the object
            // keeps the edited text, and the next tap rewrites it from the current form before
            // sending again.
            customerEditAndBeanApi.setCustomer_name(etCustomerName.getEditableText().toString());
            customerEditAndBeanApi.setContact(etContacts.getEditableText().toString());
            customerEditAndBeanApi.setPhone(etCustomerPhone.getEditableText().toString());
            customerEditAndBeanApi.setAddress(etAddress.getEditableText().toString());
            customerEditAndBeanApi.setDescription(etCustomerRemark.getEditableText().toString());
            customerEditAndBeanApi.setShort_name(etCustomerEasyName.getEditableText().toString());
            customerEditAndBeanApi.setContact_position(etPosition.getEditableText().toString());
            EasyHttp.post(this)
                    .api(customerEditAndBeanApi)
                    .request(new HttpCallback<BaseResponse<Object>>(this) {
                        @Override
                        public void onSucceed(BaseResponse<Object> result) {
                            super.onSucceed(result);
                            finish();
                            BusUtils.post("customer_refresh");
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });

        }

    }

    private void getCustomerDetails() {
        EasyHttp.get(this)
                .api(new CustomerDetailsApi()
                        .setCustomer_id(customerId)
                )
                .request(new HttpCallback<BaseResponse<CustomerEditAndBeanApi>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<CustomerEditAndBeanApi> result) {
                        // Unlike the other callbacks in these screens, this one does not call
                        // super.onSucceed. If the response succeeds but has null data, the form
                        // stays empty and saving stays inert. If the response is unsuccessful, the
                        // only effect is a toast with the server's message.
                        if (result.getSuccess()) {
                            if (result.getData() != null) {
                                customerEditAndBeanApi = result.getData();
                                // setText replaces whatever the user may have typed before the
                                // response arrived, so edits made during loading are lost.
                                etCustomerName.setText(customerEditAndBeanApi.getCustomer_name());
                                etCustomerPhone.setText(customerEditAndBeanApi.getPhone());
                                etContacts.setText(customerEditAndBeanApi.getContact());
                                etAddress.setText(customerEditAndBeanApi.getAddress());
                                etCustomerRemark.setText(customerEditAndBeanApi.getDescription());
                                etCustomerEasyName.setText(customerEditAndBeanApi.getShort_name());
                                etPosition.setText(customerEditAndBeanApi.getContact_position());

                            }
                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_edit;
    }
}
