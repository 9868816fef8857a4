/*
 * Shows the scanned equipment's name, number, location and photo, taken from the "equipment"
 * intent extra. It offers four action buttons, and each passes the same bean on under the
 * "equipment" key. Inspection, spot check and maintenance open EquipmentTempTaskActivity with
 * task_biz_type 3, 1 and 5. Report opens EquipmentReportToRepairActivity, which reads that key to
 * prefill its header.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 扫码识别级操作页面
 */
public class EquipmentScanResultActivity extends BaseActivity {

    private RoundedImageView rivEquipment;
    private TextView tvEquipmentName;
    private TextView tvEquipmentId;
    private TextView tvEquipmentLocation;
    private ImageView ivEnter;
    private Button btnInspection;
    private Button btnSpotCheck;
    private Button btnMaintain;
    private Button btnReport;

    /**
     * Required: initData uses it with no null check, so opening this screen without the extra
     * fails there.
     */
    private EquipmentDetailsBean equipmentDetailsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_scan_result;
    }

    @Override
    protected void init() {
        super.init();
        equipmentDetailsBean = (EquipmentDetailsBean) this.getIntent().getSerializableExtra("equipment");
    }

    @Override
    protected void initView() {
        setTitle("扫码识别级操作");

        rivEquipment = findViewById(R.id.riv_equipment);
        tvEquipmentName = findViewById(R.id.tv_equipment_name);
        tvEquipmentId = findViewById(R.id.tv_equipment_id);
        tvEquipmentLocation = findViewById(R.id.tv_equipment_location);
        ivEnter = findViewById(R.id.iv_enter);
        btnInspection = findViewById(R.id.btn_inspection);
        btnSpotCheck = findViewById(R.id.btn_spot_check);
        btnMaintain = findViewById(R.id.btn_maintain);
        btnReport = findViewById(R.id.btn_report);

        btnInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), EquipmentTempTaskActivity.class);
                // The task type code tells the task screen which work to start: 3 here, 1 for spot
                // check and 5 for maintenance.
                intent.putExtra("task_biz_type", 3);
                intent.putExtra("equipment", equipmentDetailsBean);
                startActivity(intent);
            }
        });

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), EquipmentReportToRepairActivity.class);
                // Same key the repair screen reads in its init, so it opens with this equipment
                // already chosen.
                intent.putExtra("equipment", equipmentDetailsBean);
                startActivity(intent);
            }
        });

        btnSpotCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), EquipmentTempTaskActivity.class);
                intent.putExtra("task_biz_type", 1);
                intent.putExtra("equipment", equipmentDetailsBean);
                startActivity(intent);
            }
        });

        btnMaintain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), EquipmentTempTaskActivity.class);
                intent.putExtra("task_biz_type", 5);
                intent.putExtra("equipment", equipmentDetailsBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        tvEquipmentName.setText(equipmentDetailsBean.getEquipmentName());
        tvEquipmentId.setText(String.format("编号：%s", equipmentDetailsBean.getEquipmentNo()));
        // An empty location shows "位置：未设置" instead of a blank label after the prefix.
        tvEquipmentLocation.setText(StringUtils.isEmpty(equipmentDetailsBean.getEquipment_location_name()) ? "位置：未设置" : String.format("位置：%s", equipmentDetailsBean.getEquipment_location_name()));

        // When the photo cannot be loaded, the error image is shown in its place.
        Glide.with(getActivityContext())
                .load(equipmentDetailsBean.getEquipment_attachment_url())
                .error(R.mipmap.ic_image_error)
                .into(rivEquipment);
    }
}
