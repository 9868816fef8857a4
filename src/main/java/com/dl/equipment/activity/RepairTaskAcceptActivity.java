/*
 * Accepts a repair task. The user picks an urgency level from a bottom list and a repairer from
 * RepairManListActivity, which returns a selected user. On confirm the screen posts the repairer,
 * the level, the maintenance id from the intent and the current time. After success it posts the
 * "repair_task_accept_refresh" bus event, closes any RepairTaskDetailsActivity in the stack, and
 * finishes itself.
 */
package com.dl.equipment.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.OrgUserBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.RepairTaskApplyApi;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * 维修任务-受理
 */
public class RepairTaskAcceptActivity extends BaseActivity {

    private SettingBar sbRepairLevel;
    private SettingBar sbRepairMan;
    private Button btnConfirm;
    /**
     * registerForActivityResult must be called before the activity is started, so the launcher is
     * created in init and only launched on click.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Null until a user is returned from RepairManListActivity; applyRepairTask refuses to submit
     * while it is null.
     */
    private OrgUserBean userBean;
    private String maintenance_id;
    /**
     * -1 means no urgency chosen yet. A chosen level is one of 1, 3, 5 or 7.
     */
    private int level = -1;

    @Override
    protected void init() {
        super.init();
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only a RESULT_OK reply that carries data replaces the chosen user. Backing out
                // of the list keeps the previous choice.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // The "user" key matches the extra RepairManListActivity sets when an item is
                    // tapped.
                    userBean = (OrgUserBean) result.getData().getSerializableExtra("user");
                    sbRepairMan.setRightText(userBean.getUserName());
                }
            }
        });
        // Identifies the task being accepted; it is null if the caller did not put the extra.
        maintenance_id = getIntent().getStringExtra("maintenance_id");
    }

    @Override
    protected void initView() {
        setTitle("受理");
        sbRepairLevel = findViewById(R.id.sb_repair_level);
        sbRepairMan = findViewById(R.id.sb_repair_man);
        btnConfirm = findViewById(R.id.btn_confirm);

        sbRepairMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), RepairManListActivity.class);
                launcher.launch(intent);
            }
        });

        sbRepairLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asBottomList("请选择紧急程度",
                                new String[]{"紧急(立即维修)", "重要(今日内维修)", "次要(三日内维修)", "一般(七日内维修)"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        sbRepairLevel.setRightText(text);
                                        // Maps the list position to the stored level. Positions 0,
                                        // 1, 2 and 3 store 1, 3, 5 and 7, so picking the third
                                        // option (position 2) stores 5. The bar shows the full
                                        // option text.
                                        switch (position) {
                                            case 0:
                                                level = 1;
                                                break;
                                            case 1:
                                                level = 3;
                                                break;
                                            case 2:
                                                level = 5;
                                                break;
                                            case 3:
                                                level = 7;
                                                break;
                                        }
                                    }
                                }).show();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRepairTask();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_task_accept;
    }

    @Override
    protected void initData() {

    }

    private void applyRepairTask() {
        // The level is checked before the user, so with neither chosen only the urgency prompt
        // appears.
        if (level == -1) {
            ToastUtils.show("请选择紧急程度");
            return;
        }
        if (userBean == null) {
            ToastUtils.show("请选择维修人员");
            return;
        }
        // The acceptance time is the device's current time, taken when confirm is pressed, in
        // TimeUtils' default string format.
        EasyHttp.post(this)
                .api(new RepairTaskApplyApi()
                        .setAccepted_user_id(userBean.getUserId())
                        .setAccepted_user_name(userBean.getUserName())
                        .setAccepted_state(level)
                        .setMaintenance_id(maintenance_id)
                        .setAccepted_date_time(TimeUtils.getNowString()))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // Subscribers must listen on this exact tag to reload after an acceptance.
                        BusUtils.post("repair_task_accept_refresh");
                        // Closes the task details screen as well, so finishing this one does not
                        // land back on a task that has just been accepted.
                        if (ActivityUtils.isActivityExistsInStack(RepairTaskDetailsActivity.class)) {
                            ActivityUtils.finishActivity(RepairTaskDetailsActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
