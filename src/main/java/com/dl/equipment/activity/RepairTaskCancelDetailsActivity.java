/*
 * Shows the details of a cancelled repair task. It sets the title and looks up the task id,
 * equipment, report, repair, submitter and reviewer bars plus the cancel-reason text from its
 * layout.
 */
package com.dl.equipment.activity;

import android.widget.TextView;

import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.widget.SettingBar;

public class RepairTaskCancelDetailsActivity extends BaseActivity {

    private SettingBar sbTaskId;
    private SettingBar sbEquipmentDetails;
    private SettingBar sbReportDetails;
    private SettingBar sbRepairDetails;
    private SettingBar sbCancelSubmitter;
    private SettingBar sbCancelReviewer;
    private TextView tvCancelReason;

    @Override
    protected void initView() {
        setTitle("任务详情");
        sbTaskId = findViewById(R.id.sb_task_id);
        sbEquipmentDetails = findViewById(R.id.sb_equipment_details);
        sbReportDetails = findViewById(R.id.sb_report_details);
        sbRepairDetails = findViewById(R.id.sb_repair_details);
        sbCancelSubmitter = findViewById(R.id.sb_cancel_submitter);
        sbCancelReviewer = findViewById(R.id.sb_cancel_reviewer);
        tvCancelReason = findViewById(R.id.tv_cancel_reason);
    }

    /**
     * Every id looked up in initView must exist in this layout, or findViewById returns null for
     * the missing ones.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_task_cancel_details;
    }

    @Override
    protected void initData() {

    }
}
