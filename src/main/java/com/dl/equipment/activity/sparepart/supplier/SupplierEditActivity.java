/*
 * Edits an existing supplier identified by the "supplierId" intent extra. On start it fetches that
 * supplier's details, keeps the returned object and fills the form from it. Saving writes the form
 * fields back into that same object and posts it to the edit endpoint, so fields the form does not
 * show keep their loaded values. A successful save closes the screen and posts "supplier_refresh".
 */
package com.dl.equipment.activity.sparepart.supplier;

import android.view.View;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.SupplierDetailsApi;
import com.dl.equipment.http.api.SupplierEditAndBeanApi;
import com.dl.equipment.widget.ClearEditText;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;

public class SupplierEditActivity extends BaseActivity {
    private ClearEditText etSupplierName;
    private ClearEditText etSupplierEasyName;
    private ClearEditText etContacts;
    private ClearEditText etSupplierPhone;
    private ClearEditText etLandline;
    private ClearEditText etAddress;
    private ClearEditText etSupplierDues;
    private ClearEditText etSupplierFirstDues;
    private ClearEditText etSupplierRemark;
    private String supplierId;
    /**
     * Holds the loaded supplier and also serves as the edit request. It stays null until the
     * details arrive, and until then saving does nothing.
     */
    private SupplierEditAndBeanApi supplierEditAndBeanApi;


    @Override
    protected void init() {
        super.init();
        supplierId = getIntent().getStringExtra("supplierId");
        // A missing or empty id shows a toast and asks the screen to close, because no details
        // could be loaded.
        if (StringUtils.isEmpty(supplierId)) {
            ToastUtils.show("获取信息出错，请稍后再试");
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_edit;
    }

    @Override
    protected void initView() {
        setTitle("编辑供应商");
        etSupplierName = findViewById(R.id.et_supplier_name);
        etSupplierEasyName = findViewById(R.id.et_supplier_easy_name);
        etContacts = findViewById(R.id.et_contacts);
        etSupplierPhone = findViewById(R.id.et_supplier_phone);
        etLandline = findViewById(R.id.et_landline);
        etAddress = findViewById(R.id.et_address);
        etSupplierDues = findViewById(R.id.et_supplier_dues);
        etSupplierFirstDues = findViewById(R.id.et_supplier_first_dues);
        etSupplierRemark = findViewById(R.id.et_supplier_remark);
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
                supplierEdit();
            }
        });
    }

    @Override
    protected void initData() {
        // Details are requested once per screen creation, and the form stays empty until they
        // arrive.
        getSupplierDetails();

    }


    private void supplierEdit() {
        // Without loaded details there is no request object to send, so taps on save are ignored.
        if (supplierEditAndBeanApi != null) {
            // As in creation, the name is the only required field, and an empty name aborts with a
            // toast.
            if (StringUtils.isEmpty(etSupplierName.getEditableText().toString())) {
                ToastUtils.show("供应商名称不能为空！");
                return;
            }

            // Only these five fields are overwritten from the form, so all other data in the
            // loaded object goes back to the server as it was fetched.
            supplierEditAndBeanApi.setSupplier_name(etSupplierName.getEditableText().toString());
            supplierEditAndBeanApi.setContact(etContacts.getEditableText().toString());
            supplierEditAndBeanApi.setPhone(etSupplierPhone.getEditableText().toString());
            supplierEditAndBeanApi.setAddress(etAddress.getEditableText().toString());
            supplierEditAndBeanApi.setDescription(etSupplierRemark.getEditableText().toString());
            // The same object that was filled from the details response is posted as the edit
            // request.
            EasyHttp.post(this).api(supplierEditAndBeanApi).request(new HttpCallback<BaseResponse<Object>>(this) {
                @Override
                public void onSucceed(BaseResponse<Object> result) {
                    super.onSucceed(result);
                    finish();
                    BusUtils.post("supplier_refresh");
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);

                }
            });
        }
    }


    private void getSupplierDetails() {
        // The response body is parsed straight into SupplierEditAndBeanApi, so the loaded record
        // can be reused as the request without copying.
        EasyHttp.get(this).api(new SupplierDetailsApi().setSupplier_id(supplierId)).request(new HttpCallback<BaseResponse<SupplierEditAndBeanApi>>(this) {
            @Override
            public void onSucceed(BaseResponse<SupplierEditAndBeanApi> result) {
                if (result.getSuccess()) {
                    // When a successful response has no data, the form stays blank and the field
                    // stays null, which keeps saving disabled.
                    if (result.getData() != null) {
                        supplierEditAndBeanApi = result.getData();
                        etSupplierName.setText(supplierEditAndBeanApi.getSupplier_name());
                        etSupplierPhone.setText(supplierEditAndBeanApi.getPhone());
                        etContacts.setText(supplierEditAndBeanApi.getContact());
                        etAddress.setText(supplierEditAndBeanApi.getAddress());
                        etSupplierRemark.setText(supplierEditAndBeanApi.getDescription());
                    }
                } else {
                    // On an unsuccessful response the server's message is shown, and the form is
                    // left unfilled.
                    ToastUtils.show(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }
}
