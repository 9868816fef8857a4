/*
 * Lets the user edit or delete one inspection item, identified by the id passed in the launching
 * intent. After the views are wired, initData fetches the item's details. The returned object
 * fills the title, the equipment type label and the three applicability checkboxes, and it is kept
 * as the editable state. The same object doubles as the POST request for saving: the equipment
 * type dialog, the title field and the checkboxes write their values into it before submit. A
 * successful save and a confirmed delete both set RESULT_OK and close the screen, which the list
 * screen uses as its signal to reload.
 */
package com.dl.equipment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.EquipmentTypeBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.dialog.EquipmentTypeSelectDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetInspectionItemDetailsApi;
import com.dl.equipment.http.api.InspectionItemDeleteApi;
import com.dl.equipment.http.api.InspectionItemDetailsBeanAndEditApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class InspectionItemEditActivity extends BaseActivity {
    /**
     * Item id read from the intent extra inspection_item_id and sent with both the details request
     * and the delete request; it is null if the caller omitted the extra.
     */
    private String inspection_item_id;
    /**
     * Details loaded from the server and later posted back as the edit request. It stays null
     * until the fetch succeeds, which blocks saving and means a type selection updates only the
     * label.
     */
    private InspectionItemDetailsBeanAndEditApi inspectionItemDetailsBean;
    private ClearEditText etInspectionItemTitle;
    private SettingBar sbEquipmentType;
    private RadioGroup rgInspectionType;
    private AppCompatRadioButton rbDingxing;
    private AppCompatRadioButton rbDingliang;
    private Button btnConfirm;
    private Button btnDelete;
    private AppCompatCheckBox cbSpotCheck;
    private AppCompatCheckBox cbInspection;
    private AppCompatCheckBox cbMaintain;

    @Override
    protected void init() {
        super.init();
        // The key inspection_item_id matches the one InspectionItemListActivity uses when it
        // starts this screen.
        inspection_item_id = getIntent().getStringExtra("inspection_item_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_item_edit;
    }

    @Override
    protected void initView() {
        setTitle("编辑检查项目");
        etInspectionItemTitle = findViewById(R.id.et_inspection_item_title);
        sbEquipmentType = findViewById(R.id.sb_equipment_type);
        rgInspectionType = findViewById(R.id.rg_inspection_type);
        rbDingxing = findViewById(R.id.rb_dingxing);
        rbDingliang = findViewById(R.id.rb_dingliang);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnDelete = findViewById(R.id.btn_delete);
        cbSpotCheck = findViewById(R.id.cb_spot_check);
        cbInspection = findViewById(R.id.cb_inspection);
        cbMaintain = findViewById(R.id.cb_maintain);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inspectionItemEdit();
            }
        });
        sbEquipmentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getActivityContext()).enableDrag(false).asCustom(new EquipmentTypeSelectDialog(getActivityContext(), new EquipmentTypeSelectDialog.OnSelectListener() {
                    @Override
                    public void OnSelected(BasePopupView custom, EquipmentTypeBean equipmentTypeBean) {
                        // The chosen class id is stored only if the details have loaded; otherwise
                        // only the label changes, and a later successful fetch overwrites that
                        // label with the fetched class name.
                        if (inspectionItemDetailsBean != null) {
                            inspectionItemDetailsBean.setEquipment_class_id(equipmentTypeBean.getEquipmentClassId());
                        }
                        sbEquipmentType.setLeftText(equipmentTypeBean.getName());
                        custom.dismiss();
                    }
                })).show();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inspectionItemDelete();
            }
        });
    }

    @Override
    protected void initData() {
        getInspectionItem();
    }

    /**
     * 获取检查项目数据
     */
    private void getInspectionItem() {
        EasyHttp.get(this).
                api(new GetInspectionItemDetailsApi()
                        .setItem_id(inspection_item_id))
                .request(new HttpCallback<BaseResponse<InspectionItemDetailsBeanAndEditApi>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<InspectionItemDetailsBeanAndEditApi> result) {
                        // Only a successful response that carries data fills the form; any other
                        // result leaves the fields empty and the bean null, so a save attempt
                        // stops at the null check.
                        if (result.getSuccess() && result.getData() != null) {
                            etInspectionItemTitle.setText(result.getData().getItem_content());
                            sbEquipmentType.setLeftText(result.getData().getEquipment_class_name());
                            inspectionItemDetailsBean = result.getData();
                            // A flag equal to 1 checks its box; any other value leaves the box as
                            // the layout set it, because nothing unchecks the boxes here.
                            if (result.getData().getIs_daily_item() == 1) {
                                cbSpotCheck.setChecked(true);
                            }
                            if (result.getData().getIs_patrol_item() == 1) {
                                cbInspection.setChecked(true);
                            }
                            if (result.getData().getIs_maintenance_item() == 1) {
                                cbMaintain.setChecked(true);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 编辑检查项目
     */
    private void inspectionItemEdit() {
        // The checks run in order: empty title, then no applicability selected, then unloaded
        // details. The first failing check stops the save, and only the first two show a toast;
        // for example, a filled title with all three boxes cleared shows the second toast.
        if (StringUtils.isEmpty(etInspectionItemTitle.getEditableText().toString())) {
            ToastUtils.show("请输入检查项目名称");
            return;
        }
        if (!cbInspection.isChecked() && !cbSpotCheck.isChecked() && !cbMaintain.isChecked()) {
            ToastUtils.show("请至少选择一项适用业务");
            return;
        }
        // 详情未加载成功时无法提交
        if (inspectionItemDetailsBean == null) {
            return;
        }
        // Copies the form into the loaded bean, mapping each checkbox to 1 or 0. The equipment
        // class id was already written by the type dialog, and every other field keeps its fetched
        // value.
        inspectionItemDetailsBean.setItem_content(etInspectionItemTitle.getEditableText().toString());
        inspectionItemDetailsBean.setIs_daily_item(cbSpotCheck.isChecked() ? 1 : 0);
        inspectionItemDetailsBean.setIs_patrol_item(cbInspection.isChecked() ? 1 : 0);
        inspectionItemDetailsBean.setIs_maintenance_item(cbMaintain.isChecked() ? 1 : 0);
        // The bean itself is the API passed to EasyHttp, so the request carries the fetched fields
        // plus these edits.
        EasyHttp.post(this)
                .api(inspectionItemDetailsBean)
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // RESULT_OK makes the list screen's launcher callback reload before this
                        // screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 删除检查项目
     */
    private void inspectionItemDelete() {
        // Nothing is sent until the user confirms, so dismissing the dialog leaves the item
        // untouched.
        new XPopup.Builder(getActivityContext()).asCustom(new ConfirmDialog(getActivityContext()).setTitle("提示").setMessage("确定要删除该检查项目吗").setListener(new ConfirmDialog.OnListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                EasyHttp.post(InspectionItemEditActivity.this)
                        .api(new InspectionItemDeleteApi()
                                .setItem_id(inspection_item_id))
                        .request(new HttpCallback<BaseResponse<Object>>(InspectionItemEditActivity.this) {
                            @Override
                            public void onSucceed(BaseResponse<Object> result) {
                                super.onSucceed(result);
                                // This sets the same result as a save, so the list also reloads
                                // after a delete made here.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                            }
                        });
            }
        })).show();
    }
}
