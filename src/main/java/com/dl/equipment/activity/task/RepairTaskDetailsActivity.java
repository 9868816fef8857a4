/*
 * Loads one repair ticket by the "task_id" Intent extra and fills a form with its fields. init
 * reads the extras and starts loading the fault catalogue. initView wires the pickers and then
 * hides the confirm button, and initData fetches the ticket details. Each picker returns its
 * choice either in a popup callback or in onActivityResult, keyed by request codes 1000 to 5000.
 * The choice goes both onto the row text and into the shared checkTaskApi request object, which
 * createCheckTask posts after copying in the typed text fields.
 */
package com.dl.equipment.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.template.TemplateDetailsActivity;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.bean.LocationBean;
import com.dl.equipment.bean.QRCodeResultBean;
import com.dl.equipment.bean.TaskDetailsBean;
import com.dl.equipment.bean.TeamListBean;
import com.dl.equipment.bean.TeamMemberListBean;
import com.dl.equipment.bean.TemplateListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.v2.CreateCheckTaskApi;
import com.dl.equipment.http.api.v2.GetCheckTaskInfoWithItemsApi;
import com.dl.equipment.http.api.v2.GetFaultListApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.LocationSelectDialog;
import com.dl.equipment.widget.SettingBar;
import com.dl.equipment.widget.ShiftCustomDateDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 报修单
 */
public class RepairTaskDetailsActivity extends BaseActivity {
    private AppCompatRadioButton rbP2;
    private AppCompatRadioButton rbP3;
    private AppCompatRadioButton rbP4;
    private AppCompatRadioButton rbP1;
    private EditText etTaskName;
    private SettingBar sbTemplate;

    private SettingBar sbPlanDateTime;
    private SettingBar sbApplyUser;
    private EditText etApplyUserPhone;
    private SettingBar sbOwnerTeamId;
    private TextView textView;
    private SettingBar sbDispatchMode;
    private SettingBar sbOwnerUserId;
    private SettingBar sbTargetEquId;
    private SettingBar sbTargetLocationId;
    private Button btnConfirm;
    /**
     * Last template returned by the picker; it is passed back into the picker so the current
     * choice can be shown as selected.
     */
    private TemplateListBean templateBean;
    /**
     * Stays null until the date dialog returns a range; the dialog is opened with whatever is held
     * here.
     */
    private String endDate;
    private String startDate;
    private TeamListBean teamListBean;
    private TeamMemberListBean memberListBean;
    private EquipmentDetailsBean equipmentDetailsBean;
    private RadioGroup rgPg;
    private String taskId;
    /**
     * Single request object built up across the screen: each picker writes its field here, and
     * createCheckTask posts it as is, so values persist between selections.
     */
    private CreateCheckTaskApi checkTaskApi = new CreateCheckTaskApi();
    private SettingBar sbFaultId;
    private ClearEditText etFaultDescription;
    /**
     * Starts empty, so the fault picker shows no options until getFaultList succeeds; the list
     * order is also the position index used when an option is picked.
     */
    private List<QRCodeResultBean.FaultList> faultLists = new ArrayList<>();
    private LinearLayout llContent;
    private int type = 0;
    /**
     * Kept apart from memberListBean because the applicant and the owner come from the same member
     * picker and the same "member" extra; only the request code (5000 vs 3000) tells them apart.
     */
    private TeamMemberListBean applyUserBean;

    @Override
    protected void init() {
        super.init();
        // Stays null if the launching Intent has no "task_id" extra; initData passes it straight
        // to the details request.
        taskId = getIntent().getStringExtra("task_id");
        type = getIntent().getIntExtra("type", 0);
        // Started early and runs asynchronously, so the fault list is usually filled before the
        // user first opens the fault picker.
        getFaultList();
    }

    @Override
    protected void initView() {
        setTitle("报修单据详情");
        etTaskName = findViewById(R.id.et_task_name);
        sbTemplate = findViewById(R.id.sb_template);
        sbPlanDateTime = findViewById(R.id.sb_plan_date_time);
        sbApplyUser = findViewById(R.id.sb_apply_user);
        etApplyUserPhone = findViewById(R.id.et_apply_user_phone);
        sbOwnerTeamId = findViewById(R.id.sb_owner_team_id);
        textView = findViewById(R.id.textView);
        sbDispatchMode = findViewById(R.id.sb_dispatch_mode);
        sbOwnerUserId = findViewById(R.id.sb_owner_user_id);
        sbTargetEquId = findViewById(R.id.sb_target_equ_id);
        sbTargetLocationId = findViewById(R.id.sb_target_location_id);
        btnConfirm = findViewById(R.id.btn_confirm);
        rgPg = findViewById(R.id.rg_pg);
        rbP1 = findViewById(R.id.rb_p1);
        rbP2 = findViewById(R.id.rb_p2);
        rbP3 = findViewById(R.id.rb_p3);
        rbP4 = findViewById(R.id.rb_p4);
        etFaultDescription = findViewById(R.id.et_fault_description);
        sbFaultId = findViewById(R.id.sb_fault_id);
        llContent = findViewById(R.id.ll_content);

        // Opens the template picker with request code 1000; the result is handled in
        // onActivityResult. This listener is replaced once details load.
        sbTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), TemplateListSelectActivity.class);
                intent.putExtra("template",templateBean);
                startActivityForResult(intent,1000);
            }
        });

        sbPlanDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is seeded with the current range, and the chosen start and end go
                // both to the row text and to the request's plan date fields.
                new XPopup.Builder(getActivityContext()).asCustom(new ShiftCustomDateDialog(getActivityContext(), startDate, endDate, new ShiftCustomDateDialog.OnSelectedListener() {
                    @Override
                    public void OnSelected(View view, String start, String end) {
                        startDate = start;
                        endDate = end;
                        // Uses " - " as the separator, while loaded details use "~", so the row
                        // text differs depending on where the range came from.
                        sbPlanDateTime.setRightText(String.format("%s - %s", startDate, endDate));
                        checkTaskApi.setPlan_start_date_time(start);
                        checkTaskApi.setPlan_end_date_time(end);
                    }
                })).show();

            }
        });

        sbOwnerTeamId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), TeamListSelectActivity.class);
                intent.putExtra("team",teamListBean);
                startActivityForResult(intent,2000);
            }
        });

        sbDispatchMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asBottomList("派单模式", new String[]{"稍后派单", "派给负责人", "派单到工单池",}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                sbDispatchMode.setRightText(text);
                                if (position == 0) {
                                    checkTaskApi.setDispatch_mode(5);
                                    sbOwnerUserId.setVisibility(View.GONE);
                                    checkTaskApi.setOwner_user_id("");
                                } else if (position == 1) {
                                    checkTaskApi.setDispatch_mode(1);
                                    sbOwnerUserId.setVisibility(View.VISIBLE);
                                } else if (position == 2) {
                                    checkTaskApi.setDispatch_mode(3);
                                    sbOwnerUserId.setVisibility(View.GONE);
                                    checkTaskApi.setOwner_user_id("");
                                }
                            }
                        }).show();
            }
        });

        sbOwnerUserId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The member picker is filtered by team id, so an owner cannot be chosen until a
                // team has been picked (request code 2000).
                if (StringUtils.isEmpty(checkTaskApi.getOwner_team_id())) {
                    ToastUtils.show("请先选择负责团队");
                    return;
                }

                Intent intent = new Intent(getActivityContext(), TeamMemberListSelectActivity.class);
                intent.putExtra("team_id",checkTaskApi.getOwner_team_id());
                intent.putExtra("member",memberListBean);
                startActivityForResult(intent,3000);
            }
        });

        sbApplyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), TeamMemberListSelectActivity.class);
                // An empty team id is sent for the applicant, unlike the owner picker, which
                // passes the selected team.
                intent.putExtra("team_id","");
                intent.putExtra("member",applyUserBean);
                startActivityForResult(intent,5000);
            }
        });

        sbTargetEquId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 4000; the result sets equipment_id and clears the location id.
                Intent intent = new Intent(getActivityContext(), EquipmentListSelectActivity.class);
                intent.putExtra("equ",equipmentDetailsBean);
                startActivityForResult(intent,4000);
            }
        });

        sbTargetLocationId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XPopup.Builder builder = new XPopup.Builder(getActivityContext())
                        .enableDrag(false);
                builder.asCustom(new LocationSelectDialog(getActivityContext(), new LocationSelectDialog.OnSelectClickListener() {
                    @Override
                    public void OnSelect(BasePopupView view, LocationBean locationBean) {
                        // Picking a location blanks equipment_id, and picking equipment blanks the
                        // location id, so at most one of the two targets is set in the request at
                        // a time.
                        checkTaskApi.setEquipment_location_id(locationBean.getEquipmentLocationId());
                        checkTaskApi.setEquipment_id("");
                        sbTargetLocationId.setRightText(locationBean.getLocationName());

                        view.dismiss();
                    }
                })).show();
            }
        });

        // The service level is stored as the radio button's own label text. Loaded details are
        // matched back by substring, so the labels and the server value must share the P1 to P4
        // markers.
        rgPg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                    default:
                        break;
                }
            }
        });

        sbFaultId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asBottomList("请选择故障现象",  faultLists.stream().map(faultList -> faultList.getFault_name()).toArray(i -> new String[i]), new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                sbFaultId.setRightText(text);

                                // Reads faultLists at selection time. If getFaultList has since
                                // swapped the list, the position refers to the new list.
                                checkTaskApi.setFault_id(faultLists.get(position).getFault_id());
                            }
                        }).show();

            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCheckTask();
            }
        });

        // Hidden after its listener is set, so createCheckTask is not reachable from this button
        // unless the button is made visible again.
        btnConfirm.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Runs after initView, so every view the callback fills is already bound.
        getCheckTaskDetails(taskId);
    }

    private void getCheckTaskDetails(String check_task_id) {
        EasyHttp.get(this)
                .api(new GetCheckTaskInfoWithItemsApi().setCheck_task_id(check_task_id))
                .request(new HttpCallback<BaseResponse<TaskDetailsBean>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<TaskDetailsBean> result) {
                        // The form is filled only when the call succeeded and data is present;
                        // otherwise every field keeps its layout default.
                        if (result.getSuccess() && result.getData() != null) {
                            TaskDetailsBean data = result.getData();
                            etTaskName.setText(data.getTask_name());
                            sbTemplate.setRightText(data.getTemplate_name());
                            // Null start or end values are formatted as the text "null" by
                            // String.format.
                            sbPlanDateTime.setRightText(String.format("%s~%s", data.getStart_date_time(), data.getEnd_date_time()));
                            sbApplyUser.setRightText(data.getApply_user_name());
                            etApplyUserPhone.setText(data.getApply_user_phone());
                            sbOwnerTeamId.setRightText(data.getOwner_team_name());
                            sbFaultId.setRightText(data.getFault_name());

                            // Replaces the template picker listener. Once details exist, tapping
                            // the row opens the template detail screen for this task, and no new
                            // template can be picked from here.
                            sbTemplate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivityContext(), TemplateDetailsActivity.class);
                                    intent.putExtra("task_id",taskId);
                                    startActivity(intent);
                                }
                            });

                            // Maps dispatch codes 1, 3 and 5 back to the same labels the dispatch
                            // popup uses. Any other code leaves the dispatch row text and the
                            // owner row visibility unchanged.
                            if (data.getDispatch_mode() == 1) {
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

                            // The first matching marker wins, checked P1 to P4 in order. For
                            // example, a value "P2-紧急" checks rbP2. setChecked fires the
                            // RadioGroup listener, which writes that button's label into
                            // checkTaskApi, so service level is the only loaded field copied into
                            // the request.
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

                            // Null names are shown as empty text rather than being passed through
                            // as null.
                            sbTargetEquId.setRightText(data.getEquipment_name() == null ? "" : data.getEquipment_name());
                            sbTargetLocationId.setRightText(data.getEquipment_location_name() != null ? data.getEquipment_location_name() : "");

                            etFaultDescription.setText(data.getFault_description());

                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });
    }


    private void createCheckTask() {
        // Text inputs have no change listeners, so their current contents are copied into the
        // request only at submit time. Fields filled from loaded details but not re-picked keep
        // whatever the request already holds.
        checkTaskApi.setTask_name(etTaskName.getEditableText().toString());
        checkTaskApi.setFault_description(etFaultDescription.getEditableText().toString());
        checkTaskApi.setApply_user_phone(etApplyUserPhone.getEditableText().toString());
        EasyHttp.post(this)
                .api(checkTaskApi)
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // The screen closes only on a successful response; a failed or
                        // unsuccessful response leaves it open with the form intact.
                        if(result.getSuccess()){
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });
    }


    /**
     * Fetches the fault catalogue for the fault picker; failure falls back to the callback's
     * default handling and leaves the current list.
     */
    private void getFaultList() {
        EasyHttp.get(this)
                .api(new GetFaultListApi())
                .request(new HttpCallback<BaseListResponse<QRCodeResultBean.FaultList>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<QRCodeResultBean.FaultList> result) {
                        // Replaces the whole list when data is present, which the fault picker
                        // reads on its next open.
                        if (result.getData() != null) {
                            faultLists = result.getData();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK, non-null data and a non-null extra of the expected type. A
        // cancelled picker therefore keeps the previous selection on both the row and the request.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1000) {
                if (data != null) {
                    templateBean = (TemplateListBean) data.getSerializableExtra("template");
                    if (templateBean != null) {
                        sbTemplate.setRightText(templateBean.getTemplate_name());
                        checkTaskApi.setTemplate_id(templateBean.getTemplate_id());
                    }
                }

            }

            // The team id stored here is what the owner picker later requires. Picking a new team
            // does not clear an owner already chosen from another team.
            if (requestCode == 2000) {
                if (data != null) {
                    teamListBean = (TeamListBean) data.getSerializableExtra("team");
                    if (teamListBean != null) {
                        sbOwnerTeamId.setRightText(teamListBean.getTeam_name());
                        checkTaskApi.setOwner_team_id(teamListBean.getTeam_id());
                    }
                }
            }

            if (requestCode == 3000) {
                if (data != null) {
                    // Owner choice from request code 3000; only the user id goes into the request,
                    // and the name is shown on the row.
                    memberListBean = (TeamMemberListBean) data.getSerializableExtra("member");
                    if (memberListBean != null) {
                        sbOwnerUserId.setRightText(memberListBean.getName());
                        checkTaskApi.setOwner_user_id(memberListBean.getUser_id());
                    }
                }
            }

            if (requestCode == 4000) {
                if (data != null) {
                    equipmentDetailsBean = (EquipmentDetailsBean) data.getSerializableExtra("equ");
                    if (equipmentDetailsBean != null) {
                        sbTargetEquId.setRightText(equipmentDetailsBean.getEquipmentName());
                        checkTaskApi.setEquipment_id(equipmentDetailsBean.getEquipmentId());
                        // Clears the location so the request targets only the chosen equipment,
                        // mirroring the location picker clearing equipment_id.
                        checkTaskApi.setEquipment_location_id("");
                    }
                }
            }

            if (requestCode == 5000) {
                if (data != null) {
                    // Applicant choice from request code 5000; the request gets both the id and
                    // the name, unlike the owner, where only the id is sent.
                    applyUserBean = (TeamMemberListBean) data.getSerializableExtra("member");
                    if (applyUserBean != null) {
                        sbApplyUser.setRightText(applyUserBean.getName());
                        checkTaskApi.setApply_user_id(applyUserBean.getUser_id());
                        checkTaskApi.setApply_user_name(applyUserBean.getName());
                    }
                }
            }


        }
    }

    @Override
    protected int getLayoutId() {
        // Layout must define every view id looked up in initView.
        return R.layout.activity_details_repair_task;
    }
}
