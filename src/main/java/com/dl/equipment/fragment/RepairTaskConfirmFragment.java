/*
 * Shows a repair task's equipment and repair summary and lets the user accept or reject the
 * finished repair. It observes the same activity-scoped RepairTaskDetailsBean LiveData as the
 * other task fragments, and the step code decides whether the buttons and an editable opinion are
 * offered. Each button sends one audit request carrying state 1 or 0, the typed opinion, the
 * logged-in user's id and nick name from shared preferences, and the maintenance id of the
 * ViewModel's current bean. On success it posts a refresh event and closes the details activity.
 */
package com.dl.equipment.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.activity.RepairTaskDetailsActivity;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.bean.RepairTaskDetailsBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.RepairTaskCompleteConfirmApi;
import com.dl.equipment.viewmodel.RepairTaskDetailsViewModel;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.makeramen.roundedimageview.RoundedImageView;

public class RepairTaskConfirmFragment extends BaseFragment {
    private SettingBar sbTaskId;
    private ConstraintLayout csEquipment;
    private RoundedImageView rivEquipment;
    private TextView tvEquipmentName;
    private TextView tvEquipmentId;
    private TextView tvEquipmentLocation;
    private ImageView ivEnter;
    private SettingBar sbRepairMan;
    private SettingBar sbRepairStartTime;
    private SettingBar sbRepairEndTime;
    private EditText edRemark;
    private RecyclerView rvImages;
    private LinearLayout llOption;
    private Button btnCancel;
    private Button btnReassign;
    private Button btnCompleted;
    /**
     * Shared with the host activity; auditTask reads the maintenance id from its current value.
     */
    private RepairTaskDetailsViewModel repairTaskDetailsViewModel;

    public static RepairTaskConfirmFragment newInstance() {
        return new RepairTaskConfirmFragment();
    }

    @Override
    public void initView() {
        sbTaskId = findViewById(R.id.sb_task_id);
        csEquipment = findViewById(R.id.cs_equipment);
        rivEquipment = findViewById(R.id.riv_equipment);
        tvEquipmentName = findViewById(R.id.tv_equipment_name);
        tvEquipmentId = findViewById(R.id.tv_equipment_id);
        tvEquipmentLocation = findViewById(R.id.tv_equipment_location);
        ivEnter = findViewById(R.id.iv_enter);
        sbRepairMan = findViewById(R.id.sb_repair_man);
        sbRepairStartTime = findViewById(R.id.sb_repair_start_time);
        sbRepairEndTime = findViewById(R.id.sb_repair_end_time);
        edRemark = findViewById(R.id.ed_remark);
        rvImages = findViewById(R.id.rv_images);
        llOption = findViewById(R.id.ll_option);
        btnCancel = findViewById(R.id.btn_cancel);
        btnReassign = findViewById(R.id.btn_reassign);
        btnCompleted = findViewById(R.id.btn_completed);
        // Accepting the repair sends audit state 1.
        btnCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditTask(1);
            }
        });
        // Sends audit state 0 through the same request as the completed button.
        btnReassign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * AuditState  0不允许 1允许
                 */
                auditTask(0);
            }
        });
    }


    @Override
    public void initData() {
        // Requires an attached fragment, because getActivity() supplies the ViewModel store.
        repairTaskDetailsViewModel = new ViewModelProvider(getActivity()).get(RepairTaskDetailsViewModel.class);
        repairTaskDetailsViewModel.getRepairTaskDetailsBean().observe(this, new Observer<RepairTaskDetailsBean>() {
            @Override
            public void onChanged(RepairTaskDetailsBean repairTaskDetailsBean) {
                sbTaskId.setRightText(repairTaskDetailsBean.getMaintenanceNo());
                tvEquipmentName.setText(repairTaskDetailsBean.getEquipment_name());
                tvEquipmentLocation.setText(StringUtils.isEmpty(repairTaskDetailsBean.getLocation_name()) ? "位置：未设置" : String.format("位置：%s", repairTaskDetailsBean.getLocation_name()));
                tvEquipmentId.setText(StringUtils.isEmpty(repairTaskDetailsBean.getEquipment_no()) ? "编号：未设置" : String.format("编号：%s", repairTaskDetailsBean.getEquipment_no()));
                Glide.with(getMContext()).load(repairTaskDetailsBean.getEquipment_file_url()).error(R.mipmap.ic_image_error).into(rivEquipment);
                // At step 30 only the option buttons are shown, and the opinion field stays
                // editable. Otherwise the field is disabled and shows the stored opinion or a
                // placeholder, and llOption is hidden.
                if (repairTaskDetailsBean.getStepCode() == 30) {
                    //待验收
                    llOption.setVisibility(View.VISIBLE);
                    edRemark.setEnabled(true);
                } else {
                    llOption.setVisibility(View.GONE);
                    edRemark.setEnabled(false);
                    if (!StringUtils.isEmpty(repairTaskDetailsBean.getAuditOpinion())){
                        edRemark.setText(repairTaskDetailsBean.getAuditOpinion());
                    }else {
                        edRemark.setText("未填写");
                    }
                }
                // No placeholder here: null repair fields are passed straight to setRightText.
                sbRepairMan.setRightText(repairTaskDetailsBean.getRepairUserName());
                sbRepairStartTime.setRightText(repairTaskDetailsBean.getAcceptedDateTime());
                sbRepairEndTime.setRightText(repairTaskDetailsBean.getRepairEndDateTime());
            }
        });
    }

    /**
     * Precondition: the LiveData must already hold a bean, or getValue() returns null and
     * getMaintenanceId() throws before any request is sent. The opinion is sent as typed and may
     * be an empty string. The request is bound to this fragment as lifecycle owner.
     */
    private void auditTask(int state) {
        EasyHttp.post(this).api(new RepairTaskCompleteConfirmApi()
                .setAudit_state(state)
                .setAudit_user_id(SPStaticUtils.getString("user_id"))
                .setAudit_user_name(SPStaticUtils.getString("nick_name"))
                .setAudit_opinion(edRemark.getEditableText().toString())
                .setMaintenance_id(repairTaskDetailsViewModel.getRepairTaskDetailsBean().getValue().getMaintenanceId()))
                .request(new HttpCallback<BaseResponse<Object>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        // Calls super first so the base callback's shared result handling still
                        // runs.
                        super.onSucceed(result);
                        // Subscribers receive this only if they registered the exact same tag
                        // string.
                        BusUtils.post("repair_task_complete_refresh");
                        // The finish is guarded by a stack check, and false closes the activity
                        // without its exit animation.
                        if (ActivityUtils.isActivityExistsInStack(RepairTaskDetailsActivity.class)) {
                            ActivityUtils.finishActivity(RepairTaskDetailsActivity.class, false);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure is left to the base callback; the activity stays open so the
                        // user can press a button again.
                        super.onFail(e);
                    }
                });
    }

    @Override
    public int setLayoutResourceID() {
        // The layout must contain ll_option and the button ids bound in initView.
        return R.layout.fragment_repair_confirm;
    }
}
