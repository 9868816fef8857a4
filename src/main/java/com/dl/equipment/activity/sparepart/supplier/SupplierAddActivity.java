/*
 * Form for creating a supplier. The title bar's right button checks that a name was entered, then
 * posts the name, contact, phone, address and remark to the create endpoint. On success the screen
 * closes and a "supplier_refresh" bus event is sent so other screens can reload. The left button
 * closes without saving.
 */
package com.dl.equipment.activity.sparepart.supplier;

import android.view.View;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.SupplierCreateApi;
import com.dl.equipment.widget.ClearEditText;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;

public class SupplierAddActivity extends BaseActivity {
    private ClearEditText etSupplierName;
    private ClearEditText etSupplierEasyName;
    private ClearEditText etContacts;
    private ClearEditText etSupplierPhone;
    private ClearEditText etLandline;
    private ClearEditText etAddress;
    private ClearEditText etSupplierDues;
    private ClearEditText etSupplierFirstDues;
    private ClearEditText etSupplierRemark;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_add;
    }

    @Override
    protected void initView() {
        setTitle("添加供应商");
        etSupplierName = findViewById(R.id.et_supplier_name);
        etSupplierEasyName = findViewById(R.id.et_supplier_easy_name);
        etContacts = findViewById(R.id.et_contacts);
        etSupplierPhone = findViewById(R.id.et_supplier_phone);
        etLandline = findViewById(R.id.et_landline);
        etAddress = findViewById(R.id.et_address);
        etSupplierDues = findViewById(R.id.et_supplier_dues);
        etSupplierFirstDues = findViewById(R.id.et_supplier_first_dues);
        etSupplierRemark = findViewById(R.id.et_supplier_remark);
        // The right title acts as the save button, and its click runs supplierCreate.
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
                supplierCreate();
            }
        });
    }

    private void supplierCreate() {
        // Only the name is required. An empty name shows a toast and sends no request. The other
        // four sent fields go as typed, so blank ones are sent as empty strings.
        if (StringUtils.isEmpty(etSupplierName.getEditableText().toString())) {
            ToastUtils.show("供应商名称不能为空！");
        }
        else {
            EasyHttp.post(this).api(new SupplierCreateApi()
                            .setSupplier_name(etSupplierName.getEditableText().toString())
                            .setContact(etContacts.getEditableText().toString())
                            .setPhone(etSupplierPhone.getEditableText().toString())
                            .setAddress(etAddress.getEditableText().toString())
                            .setDescription(etSupplierRemark.getEditableText().toString()))
                    .request(new HttpCallback<BaseResponse<Object>>(this) {
                        @Override
                        public void onSucceed(BaseResponse<Object> result) {
                            super.onSucceed(result);
                            // The screen closes only after the server accepts the create, and the
                            // event then lets registered screens fetch the new supplier.
                            finish();
                            BusUtils.post("supplier_refresh");
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Failure is left to the base callback, and the form stays open with
                            // its input intact so the user can try again.
                            super.onFail(e);

                        }
                    });
        }


    }

    @Override
    protected void initData() {

    }
}
