/*
 * Shows a centered popup that either creates a warehouse or renames an existing one, depending on
 * whether a warehouse item was passed to the constructor. onCreate looks up the views and then
 * wires the confirm button to the create or the edit request. Both requests refuse an empty name
 * field and otherwise post the typed name through EasyHttp. On success they broadcast a
 * "warehouse_refresh" bus event and dismiss the dialog. On failure they show the exception message
 * and leave the dialog open.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.WarehouseListBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.WarehouseCreateApi;
import com.dl.equipment.http.api.WarehouseEditApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class WarehouseCreateAndEditDialog extends CenterPopupView {
    private TextView tvTitle;
    private ClearEditText etTitle;
    private ClearEditText etSubTitle;

    private Button btnCancel;
    private Button btnConfirm;

    /**
     * Item being renamed; it stays null when the one-argument constructor is used, and that null
     * is what puts the dialog in create mode.
     */
    private WarehouseListBean warehouseListBean;


    public WarehouseCreateAndEditDialog(Context context,WarehouseListBean warehouseListBean) {
        super(context);
        this.warehouseListBean = warehouseListBean;

    }

    public WarehouseCreateAndEditDialog(Context context) {
        super(context);
    }

    /**
     * initView has to run first, because the mode setup below writes into tvTitle, etTitle and
     * btnConfirm, which are null until the views are found.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        // Edit mode changes the heading and prefills the current name, so the user edits the
        // existing text rather than retyping it.
        if (warehouseListBean!=null){
            tvTitle.setText("修改仓库名");
            etTitle.setText(warehouseListBean.getWarehouseName());
            btnConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    editWarehouse(warehouseListBean);
                    // The dialog closes only once the edit request succeeds.
                }
            });
        }else {
            btnConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    createWarehouse();
                    // As in edit mode, the dialog closes only once the create request succeeds.
                }
            });
        }
        // Cancel closes the dialog without sending a request or posting a refresh event.
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void createWarehouse() {
        // With an empty name field a toast asks for a name and the method returns before any
        // request is built.
        if (StringUtils.isEmpty(etTitle.getEditableText().toString())){
            ToastUtils.show("请输入仓库名");
            return;
        }
        // The name is read from the field again here, so the request carries whatever the field
        // holds at the moment of the click.
        EasyHttp.post(this)
                .api(new WarehouseCreateApi()
                        .setWarehouse_name(etTitle.getEditableText().toString()))
                .request(new HttpCallback<BaseResponse<Object>>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }) {

                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // Tells subscribers of the "warehouse_refresh" tag to reload; the event
                        // carries no payload, so it says only that something changed.
                        BusUtils.post("warehouse_refresh");
                        dismiss();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The dialog is not dismissed here, so the typed name stays in the field
                        // for another try.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    private void editWarehouse(WarehouseListBean warehouseBean) {
        // Same empty-name guard as in createWarehouse, so neither request is sent with a blank
        // name.
        if (StringUtils.isEmpty(etTitle.getEditableText().toString())){
            ToastUtils.show("请输入仓库名");
            return;
        }
        // The id comes from the item captured at construction and only the name comes from the
        // field, so this renames that warehouse in place.
        EasyHttp.post(this)
                .api(new WarehouseEditApi()
                        .setWarehouse_id(warehouseBean.getWarehouseId())
                        .setWarehouse_name(etTitle.getEditableText().toString()))
                .request(new HttpCallback<BaseResponse<Object>>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }) {

                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // Posts the same tag as the create path, so one subscriber refreshes after
                        // either action.
                        BusUtils.post("warehouse_refresh");
                        dismiss();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * The views are looked up by id in the layout that getImplLayoutId supplies.
     */
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        etTitle = findViewById(R.id.et_title);
        etSubTitle = findViewById(R.id.et_sub_title);

        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected int getImplLayoutId() {
        // Content layout of the popup; initView finds all of its views in this layout.
        return R.layout.dialog_warehouse_create;
    }
}
