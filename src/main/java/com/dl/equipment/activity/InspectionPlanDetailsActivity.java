/*
 * New inspection plan form: it binds the title, start and end time, recurrence count, interval,
 * person in charge, type and project views, and its confirm button opens the plan equipment list
 * screen; initData loads nothing.
 */
package com.dl.equipment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.SettingBar;

/**
 * 巡检计划新增页面
 */
public class InspectionPlanDetailsActivity extends BaseActivity {

    /**
     * Views are looked up once in initView from activity_inspection_plan_details and kept for the
     * life of the activity.
     */
    private ClearEditText etPlanTitle;
    private SettingBar sbPlanStartTime;
    private SettingBar sbPlanEndTime;
    private SettingBar sbPlanRecycleCounts;
    private LinearLayout llInterval;
    private TextView tvInterval;
    private LinearLayout llIntervalSub;
    private TextView tvIntervalSub;
    private SettingBar sbChargeMan;
    private SettingBar sbPlanType;
    private SettingBar sbPlanProject;
    private Button btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_plan_details;
    }

    @Override
    protected void initView() {
        setTitle("新增检查计划");
        etPlanTitle = findViewById(R.id.et_plan_title);
        sbPlanStartTime = findViewById(R.id.sb_plan_start_time);
        sbPlanEndTime = findViewById(R.id.sb_plan_end_time);
        sbPlanRecycleCounts = findViewById(R.id.sb_plan_recycle_counts);
        llInterval = findViewById(R.id.ll_interval);
        tvInterval = findViewById(R.id.tv_interval);
        llIntervalSub = findViewById(R.id.ll_interval_sub);
        tvIntervalSub = findViewById(R.id.tv_interval_sub);
        sbChargeMan = findViewById(R.id.sb_charge_man);
        sbPlanType = findViewById(R.id.sb_plan_type);
        sbPlanProject = findViewById(R.id.sb_plan_project);
        btnConfirm = findViewById(R.id.btn_confirm);
        // The click handler is the only behavior attached in this class; the other views keep
        // whatever the layout defines.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the target by class through ActivityUtils, without building an intent
                // here.
                ActivityUtils.startActivity(InspectionPlanApplyToEquipmentActivity.class);
            }
        });
    }

    /**
     * Left empty on purpose of the base contract: no request or adapter is needed for this form.
     */
    @Override
    protected void initData() {
    }
}
