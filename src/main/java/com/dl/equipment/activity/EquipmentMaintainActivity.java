/*
 * Maintenance screen for one check task. init reads the task id from the launching intent.
 * initView binds the views and makes the equipment card open the details screen. initData attaches
 * the options adapter and then requests the task info for that id. The request's callback
 * overrides nothing, so the response goes only through HttpCallback's default handling and no view
 * or adapter is filled from it here.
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
import com.dl.equipment.adapter.MaintainOptionsAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetCheckTaskInfoApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.makeramen.roundedimageview.RoundedImageView;

public class EquipmentMaintainActivity extends BaseActivity {

    private RoundedImageView rivEquipment;
    private TextView tvEquipmentName;
    private TextView tvEquipmentId;
    private TextView tvEquipmentLocation;
    private ImageView ivEnter;
    private TextView tvMaintainPlan;
    private TextView tvMaintainOver;
    private TextView tvMaintainTime;
    private EditText edMaintainRemark;
    private RecyclerView rvImages;
    private RecyclerView rvMaintainOptions;
    private Button btnConfirm;
    private ConstraintLayout csEquipment;

    private MaintainOptionsAdapter maintainOptionsAdapter;
    /**
     * Read from the "check_task_id" extra. It is null if the launching intent did not set it, and
     * it is passed unchanged to the task-info request.
     */
    private String check_task_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_maintain;
    }

    @Override
    protected void init() {
        super.init();
        check_task_id = getIntent().getStringExtra("check_task_id");
    }

    @Override
    protected void initView() {
        setTitle("设备保养");
        rivEquipment = (RoundedImageView) findViewById(R.id.riv_equipment);
        tvEquipmentName = (TextView) findViewById(R.id.tv_equipment_name);
        tvEquipmentId = (TextView) findViewById(R.id.tv_equipment_id);
        tvEquipmentLocation = (TextView) findViewById(R.id.tv_equipment_location);
        ivEnter = (ImageView) findViewById(R.id.iv_enter);
        tvMaintainPlan = (TextView) findViewById(R.id.tv_inspection_plan);
        tvMaintainOver = (TextView) findViewById(R.id.tv_inspection_over);
        tvMaintainTime = (TextView) findViewById(R.id.tv_inspection_time);
        edMaintainRemark = (EditText) findViewById(R.id.ed_inspection_remark);
        rvImages = (RecyclerView) findViewById(R.id.rv_images);
        rvMaintainOptions = (RecyclerView) findViewById(R.id.rv_inspection_options);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        csEquipment = (ConstraintLayout) findViewById(R.id.cs_equipment);
        csEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen is started by class alone, with no extras such as an
                // equipment id.
                ActivityUtils.startActivity(EquipmentDetailsActivity.class);
            }
        });
        // This second round of lookups overwrites the fields from the first. After initView, the
        // plan, over, time, remark and options fields point at the maintain_ ids, not the
        // inspection_ ids. The card listener set above is kept, because csEquipment is not looked
        // up again.
        rivEquipment = (RoundedImageView) findViewById(R.id.riv_equipment);
        tvEquipmentName = (TextView) findViewById(R.id.tv_equipment_name);
        tvEquipmentId = (TextView) findViewById(R.id.tv_equipment_id);
        tvEquipmentLocation = (TextView) findViewById(R.id.tv_equipment_location);
        ivEnter = (ImageView) findViewById(R.id.iv_enter);
        tvMaintainPlan = (TextView) findViewById(R.id.tv_maintain_plan);
        tvMaintainOver = (TextView) findViewById(R.id.tv_maintain_over);
        tvMaintainTime = (TextView) findViewById(R.id.tv_maintain_time);
        edMaintainRemark = (EditText) findViewById(R.id.ed_maintain_remark);
        rvImages = (RecyclerView) findViewById(R.id.rv_images);
        rvMaintainOptions = (RecyclerView) findViewById(R.id.rv_maintain_options);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // The adapter is created here, not in initView, and attached before getTaskInfo sends its
        // request.
        maintainOptionsAdapter = new MaintainOptionsAdapter();
        rvMaintainOptions.setAdapter(maintainOptionsAdapter);
        rvMaintainOptions.setLayoutManager(new LinearLayoutManager(EquipmentMaintainActivity.this));
        getTaskInfo();
    }

    /**
     * Sends the task id as a GET. The empty anonymous callback leaves success and failure to
     * HttpCallback's defaults.
     */
    private void getTaskInfo() {
        EasyHttp.get(this)
                .api(new GetCheckTaskInfoApi().setCheck_task_id(check_task_id))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                });
    }
}
