/*
 * Shows the equipment fields of a parsed QR result passed in as the "data" extra. Its confirm
 * button opens the repair task form with the same bean under "qr_data".
 */
package com.dl.equipment.activity.qrcode;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dl.equipment.R;
import com.dl.equipment.activity.task.CreateRepairTaskActivity;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.QRCodeResultBean;
import com.dl.equipment.widget.SettingBar;
import com.hjq.toast.ToastUtils;

public class QRCodeEquResultActivity extends BaseActivity {

    private SettingBar sbEquName;
    private SettingBar sbEquType;
    private SettingBar sbEquNo;
    private SettingBar sbEquModel;
    private SettingBar sbEquLocation;
    private SettingBar sbEquMatnr;
    private Button btnConfirm;
    private QRCodeResultBean qrCodeResultBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_equ_result;
    }

    @Override
    protected void init() {
        super.init();
        // initView reads this field, so it depends on init running before initView.
        qrCodeResultBean = (QRCodeResultBean) getIntent().getSerializableExtra("data");
        // A missing bean only shows a toast; the screen stays open with empty rows.
        if(qrCodeResultBean==null){
            ToastUtils.show("获取信息错误");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("设备详情");
        sbEquName = (SettingBar) findViewById(R.id.sb_equ_name);
        sbEquType = (SettingBar) findViewById(R.id.sb_equ_type);
        sbEquNo = (SettingBar) findViewById(R.id.sb_equ_no);
        sbEquModel = (SettingBar) findViewById(R.id.sb_equ_model);
        sbEquLocation = (SettingBar) findViewById(R.id.sb_equ_location);
        sbEquMatnr = (SettingBar) findViewById(R.id.sb_equ_matnr);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);

        // The model row shows the manufacturer and the matnr row shows equipment_mode, so the
        // layout labels alone do not tell which bean field fills each row.
        if(qrCodeResultBean!=null){
            sbEquName.setRightText(qrCodeResultBean.getEquipment_name());
            sbEquLocation.setRightText(qrCodeResultBean.getEquipment_location_name());
            sbEquType.setRightText(qrCodeResultBean.getEquipment_class_name());
            sbEquModel.setRightText(qrCodeResultBean.getManufacturer());
            sbEquMatnr.setRightText(qrCodeResultBean.getEquipment_mode());
            sbEquNo.setRightText(qrCodeResultBean.getEquipment_no());
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivityContext(),CreateRepairTaskActivity.class);
                // The bean is forwarded as received, so a missing bean reaches the repair task
                // screen as null.
                intent.putExtra("qr_data",qrCodeResultBean);
                startActivity(intent);
            }
        });
    }
}
