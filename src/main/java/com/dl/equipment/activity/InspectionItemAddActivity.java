/*
 * A form that creates an inspection item from three inputs: a title, an equipment type picked in a
 * popup, and at least one of three checkboxes for the businesses the item applies to. The type
 * dialog stores the chosen id in equipment_class_id, and the confirm button reads that id together
 * with the title. inspectionItemAdd checks the inputs in order and posts them. On success it sets
 * RESULT_OK and closes the screen.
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
import com.dl.equipment.dialog.EquipmentTypeSelectDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.InspectionItemAddApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 新增检查项目
 */
public class InspectionItemAddActivity extends BaseActivity {


    private ClearEditText etInspectionItemTitle;
    private SettingBar sbEquipmentType;
    private RadioGroup rgInspectionType;
    private AppCompatRadioButton rbDingxing;
    private AppCompatRadioButton rbDingliang;
    private Button btnConfirm;



    @Override
    protected void initView() {
        setTitle("新增检查项目");
        etInspectionItemTitle = findViewById(R.id.et_inspection_item_title);
        sbEquipmentType = findViewById(R.id.sb_equipment_type);
        rgInspectionType = findViewById(R.id.rg_inspection_type);
        rbDingxing = findViewById(R.id.rb_dingxing);
        rbDingliang = findViewById(R.id.rb_dingliang);
        btnConfirm = findViewById(R.id.btn_confirm);
        // The three checkbox fields are declared further down in the class, next to
        // equipment_class_id.
        cbSpotCheck = findViewById(R.id.cb_spot_check);
        cbInspection = findViewById(R.id.cb_inspection);
        cbMaintain = findViewById(R.id.cb_maintain);
        sbEquipmentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getActivityContext())
                        .asCustom(new EquipmentTypeSelectDialog(getActivityContext(), new EquipmentTypeSelectDialog.OnSelectListener() {
                            @Override
                            public void OnSelected(BasePopupView view, EquipmentTypeBean equipmentTypeBean) {
                                // Keeps the chosen id for the submit and shows the type name on
                                // the bar. The popup closes only after a type has been picked.
                                equipment_class_id = equipmentTypeBean.getEquipmentClassId();
                                sbEquipmentType.setLeftText(equipmentTypeBean.getName());
                                view.dismiss();
                            }
                        })).show();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads equipment_class_id when the button is clicked. It is still null if no type
                // was picked, and the isEmpty check then rejects it.
                inspectionItemAdd(etInspectionItemTitle.getEditableText().toString(), equipment_class_id);

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_item_add;
    }
    /**
     * Null until a type is selected in the popup.
     */
    private String equipment_class_id;
    private AppCompatCheckBox cbSpotCheck;
    private AppCompatCheckBox cbInspection;
    private AppCompatCheckBox cbMaintain;

    //新增检查项
    private void inspectionItemAdd(String item_content, String equipment_class_id) {
        // Inputs are checked in order: title, then type, then businesses. The first failed check
        // shows a toast and stops, so only one message appears at a time.
        if (StringUtils.isEmpty(item_content)) {
            ToastUtils.show("请输入检查项目名称");
            return;
        }
        if (StringUtils.isEmpty(equipment_class_id)) {
            ToastUtils.show("请选择设备类型");
            return;
        }
        // Rejected only when all three boxes are unchecked. Any single checked box is enough.
        if ((!cbInspection.isChecked()) && (!cbSpotCheck.isChecked()) && (!cbMaintain.isChecked())) {
            ToastUtils.show("请至少选择一项适用业务");
            return;
        }
        EasyHttp.post(this)
                .api(new InspectionItemAddApi()
                        .setItem_content(item_content)
                        .setEquipment_class_id(equipment_class_id)
                        .setIs_daily_item(cbSpotCheck.isChecked()?1:0)
                        .setIs_patrol_item(cbInspection.isChecked()?1:0)
                        .setIs_maintenance_item(cbMaintain.isChecked()?1:0)
                )
                .request(new HttpCallback<BaseListResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<Object> result) {
                        super.onSucceed(result);
                        // The result is set before finish, so the calling screen receives
                        // RESULT_OK. A failed request keeps the form open.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
