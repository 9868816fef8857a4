/*
 * Runs a form screen that gathers the fields of a new task into one shared CreateCheckTaskApi
 * object and posts it. The fields are template, planned date range, priority, task type, owning
 * team, dispatch mode, owner user, target equipment or location, and name. Pickers open either as
 * child activities, whose results come back through onActivityResult keyed by request codes 1000
 * to 4000, or as XPopup dialogs that write straight into checkTaskApi. Order matters: a team must
 * be chosen before a member, changing the team drops the member, and the target picker does
 * nothing until one of the two target tabs is tapped. Confirming reads the task name, sends the
 * request and closes the screen only when the server reports success.
 */
package com.dl.equipment.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.bean.LocationBean;
import com.dl.equipment.bean.TeamListBean;
import com.dl.equipment.bean.TeamMemberListBean;
import com.dl.equipment.bean.TemplateListBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.v2.CreateCheckTaskApi;
import com.dl.equipment.widget.LocationSelectDialog;
import com.dl.equipment.widget.SettingBar;
import com.dl.equipment.widget.ShiftCustomDateDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import okhttp3.Call;

public class CreateCheckTaskActivity extends BaseActivity {

    private SettingBar sbTemplate;           //选择巡检模版

    private SettingBar sbPlanDateTime;       //计划时间

    private RadioGroup rgPg;               //P优先级
    private AppCompatRadioButton rbP1;
    private AppCompatRadioButton rbP2;
    private AppCompatRadioButton rbP3;
    private AppCompatRadioButton rbP4;

    /**
     * The numbers are the task_biz_type codes sent for each option, mapped from the popup position
     * further down.
     */
    private SettingBar sbTaskBizType;        //单据类型 (点检1/巡检3/保养5)

    private SettingBar sbOwnerTeamId;        //负责团队

    private SettingBar sbDispatchMode;       //派单模式

    private SettingBar sbOwnerUserId;       //负责人员

    private SettingBar sbTargetTypeId;      //选择巡检部位
    private Button btnConfrim;              //确认创建按钮

    private TextView tvTargetTypeEqu;            //关联设备
    private TextView tvTargetTypeLocal;         //关联地点

    private EditText etTaskName;

    /**
     * Last range returned by the date dialog, null until the first choice; it is handed back to
     * the dialog when it is reopened.
     */
    private String startDate;
    private String endDate;

    /**
     * Last beans returned by the team, member, equipment and template pickers, passed back as
     * extras when a picker is reopened.
     */
    private TeamListBean teamListBean;
    /**
     * Cleared when a different team is picked, because a member belongs to the team that was
     * chosen with them.
     */
    private TeamMemberListBean memberListBean;
    private EquipmentDetailsBean equipmentDetailsBean;
    private TemplateListBean templateBean;



    /**
     * One request object built with the activity and changed in place by every handler; each
     * submit posts this same instance with whatever it holds at that moment.
     */
    private CreateCheckTaskApi checkTaskApi = new CreateCheckTaskApi();
    private TextView textView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_check_task;
    }

    @Override
    protected void initData() {

    }

    /**
     * Only binds views and wires listeners; no value reaches checkTaskApi until the user interacts
     * with a control.
     */
    @Override
    protected void initView() {
        setTitle("单据创建");
        etTaskName = findViewById(R.id.et_task_name);
        sbTemplate = findViewById(R.id.sb_template);
        sbPlanDateTime = findViewById(R.id.sb_plan_date_time);
        sbTaskBizType = findViewById(R.id.sb_task_biz_type);
        sbOwnerTeamId = findViewById(R.id.sb_owner_team_id);
        sbDispatchMode = findViewById(R.id.sb_dispatch_mode);
        sbOwnerUserId = findViewById(R.id.sb_owner_user_id);
        tvTargetTypeEqu = findViewById(R.id.tv_target_type_equ);
        tvTargetTypeLocal = findViewById(R.id.tv_target_type_local);
        sbTargetTypeId = findViewById(R.id.sb_target_type_id);
        btnConfrim = findViewById(R.id.btn_confrim);

        rgPg = findViewById(R.id.rg_pg);
        rbP1 = findViewById(R.id.rb_p1);
        rbP2 = findViewById(R.id.rb_p2);
        rbP3 = findViewById(R.id.rb_p3);
        rbP4 = findViewById(R.id.rb_p4);

        textView = findViewById(R.id.textView);

        sbTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 routes the result to the template branch of onActivityResult.
                Intent intent = new Intent(getActivityContext(), TemplateListSelectActivity.class);
                intent.putExtra("template",templateBean);
                startActivityForResult(intent,1000);
            }
        });

        sbPlanDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current startDate and endDate go into the dialog; on selection both the bar
                // text and checkTaskApi are updated together.
                new XPopup.Builder(getActivityContext())
                        .asCustom(new ShiftCustomDateDialog(getActivityContext(), startDate, endDate, new ShiftCustomDateDialog.OnSelectedListener() {
                            @Override
                            public void OnSelected(View view, String startD, String endD) {
                                startDate = startD;
                                endDate = endD;
                                // For example, a start of A and an end of B show as "A - B".
                                sbPlanDateTime.setRightText(String.format("%s - %s", startDate, endDate));
                                checkTaskApi.setPlan_start_date_time(startD);
                                checkTaskApi.setPlan_end_date_time(endD);
                            }
                        }))
                        .show();
            }
        });

        rgPg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The priority sent is the radio button's label text itself, so changing a label
                // in the layout changes the value submitted.
                switch (checkedId){
                    case R.id.rb_p1:
                        checkTaskApi.setService_level(rbP1.getText().toString());
                        break;
                    case R.id.rb_p2:
                        checkTaskApi.setService_level(rbP2.getText().toString());
                        break;
                    case R.id.rb_p3:
                        checkTaskApi.setService_level(rbP3.getText().toString());
                        break;
                    case R.id.rb_p4:
                        checkTaskApi.setService_level(rbP4.getText().toString());
                        break;
                }
            }
        });

        sbTaskBizType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asBottomList("单据类型", new String[]{"点检", "巡检", "保养"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                sbTaskBizType.setRightText(text);
                                // Position maps to the biz type code: 0 gives 1, 1 gives 3, 2
                                // gives 5, matching the field comment above.
                                if (position == 0){
                                    checkTaskApi.setTask_biz_type(1);
                                }else if (position == 1){
                                    checkTaskApi.setTask_biz_type(3);
                                }else if (position == 2){
                                    checkTaskApi.setTask_biz_type(5);
                                }
                            }
                        })
                        .show();
            }
        });

        sbOwnerTeamId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2000; the team branch of onActivityResult may reset the chosen
                // member.
                Intent intent = new Intent(getActivityContext(), TeamListSelectActivity.class);
                intent.putExtra("team",teamListBean);
                startActivityForResult(intent,2000);
            }
        });

        sbDispatchMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asBottomList("派单模式", new String[]{"稍后派单", "派给负责人", "派单到工单池"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                sbDispatchMode.setRightText(text);
                                // Position maps to dispatch_mode: 0 gives 5, 1 gives 1, 2 gives 3.
                                // Only option 1 shows the owner-user bar. The other two hide it
                                // and blank owner_user_id, so a previously chosen member is not
                                // sent.
                                if (position == 0){
                                    checkTaskApi.setDispatch_mode(5);
                                    sbOwnerUserId.setVisibility(View.GONE);
                                    checkTaskApi.setOwner_user_id("");
                                }else if (position == 1){
                                    checkTaskApi.setDispatch_mode(1);
                                    sbOwnerUserId.setVisibility(View.VISIBLE);
                                    // A member picked before switching to this mode is reused; if
                                    // none has been picked, owner_user_id keeps its current value.
                                    if (memberListBean != null) {
                                        checkTaskApi.setOwner_user_id(memberListBean.getUser_id());
                                    }
                                }else if (position == 2){
                                    checkTaskApi.setDispatch_mode(3);
                                    sbOwnerUserId.setVisibility(View.GONE);
                                    checkTaskApi.setOwner_user_id("");
                                }
                            }
                        })
                        .show();
            }
        });

        sbOwnerUserId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StringUtils.isEmpty is true for both null and "", so the member picker cannot
                // open until a team result has set owner_team_id.
                if (StringUtils.isEmpty(checkTaskApi.getOwner_team_id())){
                    ToastUtils.show("请先选择负责团队");
                    return;
                }
                Intent intent = new Intent(getActivityContext(),TeamMemberListSelectActivity.class);
                // The picker receives the team id so it can list that team's members, plus the
                // current member; request code 3000.
                intent.putExtra("team_id",checkTaskApi.getOwner_team_id());
                intent.putExtra("member",memberListBean);
                startActivityForResult(intent,3000);
            }
        });



        tvTargetTypeEqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the equipment tab sets target_type to 1 and replaces the target bar's
                // click listener with one that opens the equipment picker. The right text is reset
                // to the placeholder.
                sbTargetTypeId.setVisibility(View.VISIBLE);
                tvTargetTypeEqu.setBackgroundResource(R.drawable.bg_white_fillet_4dp);
                tvTargetTypeLocal.setBackgroundColor(Color.TRANSPARENT);
                sbTargetTypeId.setLeftText("关联设备");
                sbTargetTypeId.setRightText("请选择");
                checkTaskApi.setTarget_type(1);
                sbTargetTypeId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivityContext(), EquipmentListSelectActivity.class);
                        intent.putExtra("equ",equipmentDetailsBean);
                        // Request code 4000; the equipment branch of onActivityResult stores the
                        // id and blanks the location id.
                        startActivityForResult(intent,4000);
                    }
                });
            }
        });

        tvTargetTypeLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the location tab sets target_type to 3 and swaps in a listener that
                // opens the location dialog instead. Tapping the tabs back and forth always leaves
                // just one listener on the bar.
                sbTargetTypeId.setVisibility(View.VISIBLE);
                tvTargetTypeLocal.setBackgroundResource(R.drawable.bg_white_fillet_4dp);
                tvTargetTypeEqu.setBackgroundColor(Color.TRANSPARENT);
                sbTargetTypeId.setLeftText("关联地址");
                sbTargetTypeId.setRightText("请选择");
                checkTaskApi.setTarget_type(3);
                sbTargetTypeId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new XPopup.Builder(getActivityContext())
                                .enableDrag(false)
                                .asCustom(new LocationSelectDialog(getActivityContext(), new LocationSelectDialog.OnSelectClickListener() {
                                    @Override
                                    public void OnSelect(BasePopupView view, LocationBean locationBean) {
                                        // Location and equipment are exclusive targets: storing a
                                        // location id blanks equipment_id, mirroring the equipment
                                        // branch.
                                        checkTaskApi.setEquipment_location_id(locationBean.getEquipmentLocationId());
                                        checkTaskApi.setEquipment_id("");
                                        sbTargetTypeId.setRightText(locationBean.getLocationName());
                                        // The dialog is dismissed here by the listener, so the
                                        // selection callback controls when it closes.
                                        view.dismiss();
                                    }
                                }))
                                .show();
                    }
                });
            }
        });

        btnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCheckTask();
            }
        });
    }

    /**
     * No client-side checks run before sending; any missing fields go to the server as they are in
     * checkTaskApi.
     */
    private void createCheckTask() {
        // The name is read from the edit box only at submit time, not on each keystroke.
        checkTaskApi.setTask_name(etTaskName.getEditableText().toString());
        ((PostRequest) EasyHttp.post(this).api(checkTaskApi))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // A response with success false leaves the screen open with all choices
                        // kept, so the user can correct and resend.
                        if (result.getSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure and end handling are left entirely to the base HttpCallback.
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });
    }

    /**
     * Results are used only when the child returned RESULT_OK with data; a cancel or missing extra
     * leaves the earlier selection untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000 && data != null) {
                TemplateListBean serializableExtra = (TemplateListBean) data.getSerializableExtra("template");
                templateBean = serializableExtra;
                // A null extra leaves both the bar text and the template id unchanged.
                if (templateBean != null) {
                    sbTemplate.setRightText(templateBean.getTemplate_name());
                    checkTaskApi.setTemplate_id(templateBean.getTemplate_id());
                }
            }
            if (requestCode == 2000 && data != null) {
                TeamListBean serializableExtra = (TeamListBean) data.getSerializableExtra("team");
                teamListBean = serializableExtra;
                if (teamListBean != null) {
                    // The comparison must run before setOwner_team_id overwrites the old id.
                    // Re-picking the same team keeps the member, while a different team clears the
                    // member bean, its text and owner_user_id. StringUtils.equals tolerates null
                    // on either side, so the first pick, with no team id yet stored, also takes
                    // this path.
                    if (!StringUtils.equals(teamListBean.getTeam_id(), checkTaskApi.getOwner_team_id())) {
                        memberListBean = null;
                        sbOwnerUserId.setRightText("请选择");
                        checkTaskApi.setOwner_user_id("");
                    }
                    sbOwnerTeamId.setRightText(teamListBean.getTeam_name());
                    checkTaskApi.setOwner_team_id(teamListBean.getTeam_id());
                }
            }
            if (requestCode == 3000 && data != null) {
                TeamMemberListBean serializableExtra = (TeamMemberListBean) data.getSerializableExtra("member");
                memberListBean = serializableExtra;
                if (memberListBean != null) {
                    // The member's user id is written even when dispatch mode is not "派给负责人";
                    // switching away from that mode later blanks it again.
                    sbOwnerUserId.setRightText(memberListBean.getName());
                    checkTaskApi.setOwner_user_id(memberListBean.getUser_id());
                }
            }
            if (requestCode == 4000 && data != null) {
                EquipmentDetailsBean serializableExtra = (EquipmentDetailsBean) data.getSerializableExtra("equ");
                equipmentDetailsBean = serializableExtra;
                if (equipmentDetailsBean != null) {
                    sbTargetTypeId.setRightText(equipmentDetailsBean.getEquipmentName());
                    checkTaskApi.setEquipment_id(equipmentDetailsBean.getEquipmentId());
                    // Choosing equipment blanks the location id, so only one target id is carried
                    // in the request.
                    checkTaskApi.setEquipment_location_id("");
                }
            }
        }
    }
}
