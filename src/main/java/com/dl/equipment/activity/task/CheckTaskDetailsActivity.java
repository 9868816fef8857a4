/*
 * Shows a read-only summary of one check task. init reads the task id, an optional equipment or
 * location id and a mode flag from the launching intent, and initData passes them to a single GET
 * request whose success callback fills the views. The ids and optionType must be read before the
 * request is built, and they are reused when the template row opens TemplateDetailsActivity.
 * Integer codes from the response (business type, dispatch mode, target type) and the
 * service-level text are mapped here to labels, visibility and radio selection. Codes outside the
 * handled values leave the matching views as the layout defines them.
 */
package com.dl.equipment.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.template.TemplateDetailsActivity;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.TaskDetailsBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.v2.GetCheckTaskInfoWithItemsApi;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import okhttp3.Call;

public class CheckTaskDetailsActivity extends BaseActivity {
    private TextView etTaskName; //保养编号
    private SettingBar sbTemplate; //单据详情
    private SettingBar sbPlanDateTime; //计划时间范围
    private SettingBar sbTaskBizType; //保养类型
    private SettingBar sbOwnerTeamId; //负责人班组
    private SettingBar sbDispatchMode; //派单方式
    private SettingBar sbOwnerUserId; //负责人姓名

    private TextView tvTargetTypeEqu; //关联设备
    private TextView tvTargetTypeLocal; //关联地址
    /**
     * Both its left label and its right value are rewritten per target type: the equipment name
     * for type 1, the location name for type 3. It is hidden for type 0.
     */
    private SettingBar sbTargetTypeId; //关联对象明细 动态显示，或者包含动态内容
    /**
     * Holds the two tab-like TextViews. It is hidden only for target type 0; otherwise its
     * visibility is left to the layout.
     */
    private LinearLayout llTargetType;

    private RadioGroup rgPg;
    private AppCompatRadioButton rbP1; //P1
    private AppCompatRadioButton rbP2; //P2
    private AppCompatRadioButton rbP3; //P3
    private AppCompatRadioButton rbP4; //P4

    private LinearLayout llOption; //是否显示选项
    private Button btnOption1;
    private Button btnOption2;


    /**
     * Read from the "optionType" extra (0 when absent) and forwarded unchanged to
     * TemplateDetailsActivity.
     */
    private int optionType = 0;//0、查看 1、编辑
    private String taskId;
    /**
     * Either id may be null when the page is opened for the whole task. CheckTaskStatusActivity
     * supplies one of them when a list row is tapped.
     */
    private String equId;
    private String locationId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_task_details;
    }

    @Override
    protected void init() {
        super.init();
        // Extras are read here, before initData builds the request, so the request and the later
        // click handler see the same ids.
        taskId = getIntent().getStringExtra("task_id");
        equId = getIntent().getStringExtra("equ_id");
        locationId = getIntent().getStringExtra("location_id");
        optionType = getIntent().getIntExtra("optionType", 0);
    }

    @Override
    protected void initView() {
        setTitle("单据详情");
        etTaskName = (TextView) findViewById(R.id.et_task_name); //保养编号
        sbTemplate = (SettingBar) findViewById(R.id.sb_template); //查询详情
        sbPlanDateTime = (SettingBar) findViewById(R.id.sb_plan_date_time); //计划时间范围
        sbTaskBizType = (SettingBar) findViewById(R.id.sb_task_biz_type); //保养类型
        sbOwnerTeamId = (SettingBar) findViewById(R.id.sb_owner_team_id); //负责人班组
        sbDispatchMode = (SettingBar) findViewById(R.id.sb_dispatch_mode); //派单方式
        sbOwnerUserId = (SettingBar) findViewById(R.id.sb_owner_user_id); //负责人姓名

        tvTargetTypeEqu = (TextView) findViewById(R.id.tv_target_type_equ); //关联设备
        tvTargetTypeLocal = (TextView) findViewById(R.id.tv_target_type_local); //关联地址
        sbTargetTypeId = (SettingBar) findViewById(R.id.sb_target_type_id); //关联对象明细 动态显示，或者包含动态内容
        llTargetType = (LinearLayout) findViewById(R.id.ll_target_type);

        rgPg = (RadioGroup) findViewById(R.id.rg_pg);
        rbP1 = (AppCompatRadioButton) findViewById(R.id.rb_p1); //P1
        rbP2 = (AppCompatRadioButton) findViewById(R.id.rb_p2); //P2
        rbP3 = (AppCompatRadioButton) findViewById(R.id.rb_p3); //P3
        rbP4 = (AppCompatRadioButton) findViewById(R.id.rb_p4); //P4

        llOption = (LinearLayout) findViewById(R.id.ll_option); //是否显示选项
        btnOption1 = (Button) findViewById(R.id.btn_option1);
        btnOption2 = (Button) findViewById(R.id.btn_option2);
    }

    @Override
    protected void initData() {
        getCheckTaskDetails(taskId);
    }

    /**
     * Loads the task together with its item data, optionally narrowed to one equipment or
     * location. All view updates happen in onSucceed, and nothing changes when success is false or
     * data is null.
     */
    private void getCheckTaskDetails(String check_task_id) {
        // StringUtils.isEmpty treats null and zero-length strings alike, so a missing extra and an
        // empty extra are both sent as null rather than "".
        EasyHttp.get(this)
                .api(new GetCheckTaskInfoWithItemsApi()
                        .setCheck_task_id(check_task_id)
                        .setEquipment_id(StringUtils.isEmpty(equId) ? null : equId)
                        .setEquipment_location_id(StringUtils.isEmpty(locationId) ? null : locationId)
                )
                .request(new HttpCallback<BaseResponse<TaskDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<TaskDetailsBean> result) {
                        if (result.getSuccess() && result.getData() != null) {
                            TaskDetailsBean data = result.getData();
                            etTaskName.setText(data.getTask_name());
                            sbTemplate.setRightText(data.getTemplate_name());
                            // Shown as "start~end". A null date appears as the text "null",
                            // because String.format renders null that way.
                            sbPlanDateTime.setRightText(String.format("%s~%s", data.getStart_date_time(), data.getEnd_date_time()));
                            //点击查看详情
                            sbTemplate.setOnClickListener(new View.OnClickListener() {
                                // The listener is attached only after a successful load, so the
                                // row does not react until data arrives. The ids come from the
                                // fields, not from the response.
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivityContext(), TemplateDetailsActivity.class);
                                    intent.putExtra("task_id", taskId);
                                    // location_id and equ_id are added only when non-empty,
                                    // matching how the request treats them.
                                    if (!StringUtils.isEmpty(locationId)) {
                                        intent.putExtra("location_id", locationId);
                                    }
                                    if (!StringUtils.isEmpty(equId)) {
                                        intent.putExtra("equ_id", equId);
                                    }
                                    intent.putExtra("optionType", optionType);
                                    startActivity(intent);
                                }
                            });

                            /**
                             * 业务类型. 1:点检, 3:巡检, 5:保养
                             */
                            if (data.getTask_biz_type() == 1) {
                                // Any code other than 1, 3 or 5 leaves this row's right text as
                                // the layout set it.
                                sbTaskBizType.setRightText("点检");
                            } else if (data.getTask_biz_type() == 3) {
                                sbTaskBizType.setRightText("巡检");
                            } else if (data.getTask_biz_type() == 5) {
                                sbTaskBizType.setRightText("保养");
                            }

                            //负责人班组
                            sbOwnerTeamId.setRightText(data.getOwner_team_name());
                            //派单方式
                            if (data.getDispatch_mode() == 1) {
                                // Mode 1 is the only case that shows and fills the owner-user row.
                                // Modes 3 and 5 hide it, and other values leave its visibility
                                // unchanged.
                                sbDispatchMode.setRightText("派给负责人");
                                sbOwnerUserId.setVisibility(View.VISIBLE);
                                sbOwnerUserId.setRightText(data.getOwner_user_name());
                            } else if (data.getDispatch_mode() == 3) {
                                sbOwnerUserId.setVisibility(View.GONE);
                                sbDispatchMode.setRightText("派单到工单池");
                            } else if (data.getDispatch_mode() == 5) {
                                sbDispatchMode.setRightText("稍后派单");
                                sbOwnerUserId.setVisibility(View.GONE);
                            }

                            //关联对象类型:0->无明细,1->关联设备,3->关联地址
                            if (data.getTarget_type() == 0) {
                                sbTargetTypeId.setVisibility(View.GONE);
                                llTargetType.setVisibility(View.GONE);
                            } else if (data.getTarget_type() == 1) {
                                // For types 1 and 3, the matching tab gets the rounded white
                                // background and the other becomes transparent, so only one tab
                                // looks selected. The detail row is then relabelled and filled.
                                sbTargetTypeId.setVisibility(View.VISIBLE);
                                tvTargetTypeEqu.setBackgroundResource(R.drawable.bg_white_fillet_4dp);
                                tvTargetTypeLocal.setBackgroundColor(Color.TRANSPARENT);

                                sbTargetTypeId.setLeftText("关联设备");
                                sbTargetTypeId.setRightText(data.getEquipment_name());
                            } else if (data.getTarget_type() == 3) {
                                sbTargetTypeId.setVisibility(View.VISIBLE);
                                tvTargetTypeLocal.setBackgroundResource(R.drawable.bg_white_fillet_4dp);
                                tvTargetTypeEqu.setBackgroundColor(Color.TRANSPARENT);
                                sbTargetTypeId.setLeftText("关联地址");
                                sbTargetTypeId.setRightText(data.getEquipment_location_name());
                            }

                            // These are substring matches tried from P1 to P4, and the first hit
                            // wins. "P2" checks rbP2, while a value containing both "P1" and "P3"
                            // checks rbP1. Null, empty, or a value with none of the four leaves
                            // the radio group untouched.
                            if (!StringUtils.isEmpty(data.getService_level())) {
                                if (data.getService_level().contains("P1")) {
                                    rbP1.setChecked(true);
                                } else if (data.getService_level().contains("P2")) {
                                    rbP2.setChecked(true);
                                } else if (data.getService_level().contains("P3")) {
                                    rbP3.setChecked(true);
                                } else if (data.getService_level().contains("P4")) {
                                    rbP4.setChecked(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Defers to the base callback. No view is changed on failure, so the
                        // fields keep their layout defaults.
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });
    }
}
