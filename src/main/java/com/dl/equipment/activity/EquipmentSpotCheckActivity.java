/*
 * Shows the spot-check screen for a single check task. It reads the task id from the launching
 * Intent, binds the equipment, inspection and button views from activity_equipment_spotcheck, and
 * sets up the inspection-options list. It then requests the task's details through
 * GetCheckTaskInfoApi. The id read in init is the only value that request is built from, and
 * tapping the equipment card opens EquipmentDetailsActivity.
 */
package com.dl.equipment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.SpotCheckOptionsAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetCheckTaskInfoApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.makeramen.roundedimageview.RoundedImageView;

public class EquipmentSpotCheckActivity extends BaseActivity {

    /**
     * Id of the check task, taken from the "check_task_id" Intent extra, which the task list
     * screens supply when they start a check task screen.
     */
    private String check_task_id;

    private RoundedImageView rivEquipment;
    private TextView tvEquipmentName;
    private TextView tvEquipmentId;
    private TextView tvEquipmentLocation;
    private ImageView ivEnter;
    private ConstraintLayout csEquipment;
    private TextView tvInspectionPlan;
    private TextView tvInspectionOver;
    private TextView tvInspectionTime;
    private EditText edInspectionRemark;
    private RecyclerView rvImages;
    private RecyclerView rvInspectionOptions;
    private Button btnInspectionNormal;
    private Button btnInspectionAbnormal;
    private Button btnConfirm;
    private SpotCheckOptionsAdapter spotCheckOptionsAdapter;

    @Override
    protected void init() {
        super.init();
        // getStringExtra returns null when the extra is missing, and that null goes unchanged into
        // the request built in getTaskInfo.
        check_task_id = getIntent().getStringExtra("check_task_id");
    }

    @Override
    protected void initView() {
        setTitle("设备点检");
        rivEquipment = findViewById(R.id.riv_equipment);
        tvEquipmentName = findViewById(R.id.tv_equipment_name);
        tvEquipmentId = findViewById(R.id.tv_equipment_id);
        tvEquipmentLocation = findViewById(R.id.tv_equipment_location);
        ivEnter = findViewById(R.id.iv_enter);
        tvInspectionPlan = findViewById(R.id.tv_inspection_plan);
        tvInspectionOver = findViewById(R.id.tv_inspection_over);
        tvInspectionTime = findViewById(R.id.tv_inspection_time);
        edInspectionRemark = findViewById(R.id.ed_inspection_remark);
        rvImages = findViewById(R.id.rv_images);
        rvInspectionOptions = findViewById(R.id.rv_inspection_options);
        btnInspectionNormal = findViewById(R.id.btn_inspection_normal);
        btnInspectionAbnormal = findViewById(R.id.btn_inspection_abnormal);
        btnConfirm = findViewById(R.id.btn_confirm);

        csEquipment = findViewById(R.id.cs_equipment);
        // The whole equipment card is the tap target, not only the arrow icon inside it.
        csEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are put on this start, so the details screen gets no equipment or task
                // id from here.
                ActivityUtils.startActivity(EquipmentDetailsActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts without any items, and nothing in this class gives it data.
        spotCheckOptionsAdapter = new SpotCheckOptionsAdapter();
        // initData relies on initView having already bound rvInspectionOptions; if it has not,
        // this call fails with a null reference.
        rvInspectionOptions.setAdapter(spotCheckOptionsAdapter);
        rvInspectionOptions.setLayoutManager(new LinearLayoutManager(this));

        getTaskInfo();
    }

    private void getTaskInfo() {
        // The request is a GET tied to this activity, with the check task id as its only
        // parameter.
        EasyHttp.get(this)
                .api(new GetCheckTaskInfoApi()
                        .setCheck_task_id(check_task_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_spotcheck;
    }
}
