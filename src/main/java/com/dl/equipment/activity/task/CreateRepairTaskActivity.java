/*
 * Builds and posts a repair ticket. Each form row's click listener, or the onActivityResult branch
 * for its request code, shows the chosen value on that row and writes it into one shared
 * CreateCheckTaskApi object. The confirm button copies in the three free-text fields and posts
 * that object. Scan data passed in the intent can prefill the equipment and location, and a fault
 * list fetched at startup feeds the fault picker. The owner member depends on the owner team: a
 * member can only be picked once a team is set, and switching to a different team clears the
 * member.
 */
package com.dl.equipment.activity.task;

import android.app.Activity;
import android.content.Intent;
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
import com.dl.equipment.bean.QRCodeResultBean;
import com.dl.equipment.bean.TeamListBean;
import com.dl.equipment.bean.TeamMemberListBean;
import com.dl.equipment.bean.TemplateListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.v2.CreateCheckTaskApi;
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
 * describe: 报修单据创建
 */
public class CreateRepairTaskActivity extends BaseActivity {


    private EditText etTaskName;
    private SettingBar sbTemplate;
    private SettingBar sbPlanDateTime;
    private SettingBar sbApplyUser;
    private EditText etApplyUserPhone;
    private SettingBar sbOwnerTeamId;
    private SettingBar sbTargetEquId;
    private SettingBar sbTargetLocationId;

    /**
     * Row for the fault picker; its options come from faultLists, filled by getFaultList.
     */
    private SettingBar sbFaultId;
    private RadioGroup rgPg;
    private AppCompatRadioButton rbP1;
    private AppCompatRadioButton rbP2;
    private AppCompatRadioButton rbP3;
    private AppCompatRadioButton rbP4;
    private ClearEditText etFaultDescription;

    private Button btnConfirm;
    private TextView textView;
    private SettingBar sbDispatchMode;
    private SettingBar sbOwnerUserId;
    /**
     * Last template returned by the template picker; it is sent back to the picker under the same
     * "template" key its result is read from.
     */
    private TemplateListBean templateBean;
    /**
     * Plan range from the date dialog. It is kept so that reopening the dialog is handed the
     * previous start and end.
     */
    private String startDate, endDate;
    private TeamListBean teamListBean;
    /**
     * Single request object that accumulates every selection across listeners and results;
     * createCheckTask posts exactly this instance.
     */
    private CreateCheckTaskApi checkTaskApi = new CreateCheckTaskApi();
    private QRCodeResultBean qrCodeResultBean;
    private EquipmentDetailsBean equipmentDetailsBean;
    /**
     * Member chosen as owner (request 3000). It is set to null when the team changes, and the
     * "派给负责人" dispatch choice reads it.
     */
    private TeamMemberListBean memberListBean;
    /**
     * Member chosen as applicant (request 5000), kept apart from memberListBean even though both
     * come from the same picker.
     */
    private TeamMemberListBean applyUserBean;

    /**
     * Starts empty, so the fault picker shows no options until getFaultList's response replaces
     * this list.
     */
    private List<QRCodeResultBean.FaultList> faultLists = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        // Every request built by this screen carries business type 7. It is set once here, because
        // nothing else on the screen changes it.
        checkTaskApi.setTask_biz_type(7);
        // initData reads qrCodeResultBean to prefill the form, so it depends on this assignment
        // having already run; the value is null when the intent has no "qr_data" extra.
        qrCodeResultBean = (QRCodeResultBean) getIntent().getSerializableExtra("qr_data");
        // Starts the fault list fetch early, so the list is ready by the time the user opens the
        // fault picker.
        getFaultList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_repair_task;
    }

    @Override
    protected void initView() {
        setTitle("报修单据创建");
        etTaskName = (EditText) findViewById(R.id.et_task_name);
        sbTemplate = (SettingBar) findViewById(R.id.sb_template);
        sbPlanDateTime = (SettingBar) findViewById(R.id.sb_plan_date_time);
        sbApplyUser = (SettingBar) findViewById(R.id.sb_apply_user);
        etApplyUserPhone = (EditText) findViewById(R.id.et_apply_user_phone);
        sbOwnerTeamId = (SettingBar) findViewById(R.id.sb_owner_team_id);
        textView = (TextView) findViewById(R.id.textView);
        sbDispatchMode = (SettingBar) findViewById(R.id.sb_dispatch_mode);
        sbOwnerUserId = (SettingBar) findViewById(R.id.sb_owner_user_id);
        sbTargetEquId = (SettingBar) findViewById(R.id.sb_target_equ_id);
        sbTargetLocationId = (SettingBar) findViewById(R.id.sb_target_location_id);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        rgPg = (RadioGroup) findViewById(R.id.rg_pg);
        rbP1 = (AppCompatRadioButton) findViewById(R.id.rb_p1);
        rbP2 = (AppCompatRadioButton) findViewById(R.id.rb_p2);
        rbP3 = (AppCompatRadioButton) findViewById(R.id.rb_p3);
        rbP4 = (AppCompatRadioButton) findViewById(R.id.rb_p4);
        etFaultDescription = (ClearEditText) findViewById(R.id.et_fault_description);
        sbFaultId = (SettingBar) findViewById(R.id.sb_fault_id);
        //模板
        sbTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), TemplateListSelectActivity.class);
                intent.putExtra("template", templateBean);
                // Request code 1000 routes the result to the template branch of onActivityResult.
                startActivityForResult(intent, 1000);
            }
        });
        //计划执行时间
        sbPlanDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asCustom(new ShiftCustomDateDialog(getActivityContext(), startDate, endDate, new ShiftCustomDateDialog.OnSelectedListener() {
                            @Override
                            public void OnSelected(View view, String startD, String endD) {
                                // Stores the new range both in the fields (for the next dialog)
                                // and in the request. For example, picking a start S and an end E
                                // shows "S - E" on the row.
                                startDate = startD;
                                endDate = endD;
                                sbPlanDateTime.setRightText(String.format("%s - %s", startDate, endDate));
                                //保存数据
                                checkTaskApi.setPlan_start_date_time(startD);
                                checkTaskApi.setPlan_end_date_time(endD);
                            }
                        }))
                        .show();
            }
        });
        //负责人团队
        sbOwnerTeamId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), TeamListSelectActivity.class);
                intent.putExtra("team", teamListBean);
                // Request code 2000 is the team branch, where a changed team also resets the owner
                // member.
                startActivityForResult(intent, 2000);
            }
        });

        //派单方式
        String[] modes = {"稍后派单", "派给负责人", "派单到工单池"};
        sbDispatchMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asBottomList("派单模式", modes, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                sbDispatchMode.setRightText(text);
                                // Each list position maps to a dispatch mode code: 0 gives 5, 1
                                // gives 1, 2 gives 3. Only position 1 shows the owner row; the
                                // other two hide it and blank the owner id.
                                if (position == 0) {
                                    checkTaskApi.setDispatch_mode(5);
                                    sbOwnerUserId.setVisibility(View.GONE);
                                    checkTaskApi.setOwner_user_id("");
                                } else if (position == 1) {
                                    checkTaskApi.setDispatch_mode(1);
                                    sbOwnerUserId.setVisibility(View.VISIBLE);
                                    // If no owner member has been picked yet, the owner id stays
                                    // as it was (for example "" after a previous mode), until
                                    // request 3000 fills it in.
                                    if (memberListBean != null) {
                                        checkTaskApi.setOwner_user_id(memberListBean.getUser_id());
                                    }
                                } else if (position == 2) {
                                    checkTaskApi.setDispatch_mode(3);
                                    sbOwnerUserId.setVisibility(View.GONE);
                                    checkTaskApi.setOwner_user_id("");
                                }
                            }
                        })
                        .show();
            }
        });
        //负责人
        sbOwnerUserId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StringUtils.isEmpty is true for both null and "". An owner therefore cannot be
                // picked before a team result has set owner_team_id, because the member picker is
                // filtered by that team id.
                if (StringUtils.isEmpty(checkTaskApi.getOwner_team_id())) {
                    ToastUtils.show("请先选择负责团队");
                    return;
                }
                Intent intent = new Intent(getActivityContext(), TeamMemberListSelectActivity.class);
                // Member picker limited to the selected team; request 3000 stores the pick as the
                // owner.
                intent.putExtra("team_id", checkTaskApi.getOwner_team_id());
                intent.putExtra("member", memberListBean);
                startActivityForResult(intent, 3000);
            }
        });
        //申请人
        sbApplyUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), TeamMemberListSelectActivity.class);
                // Same member picker as the owner row, but with an empty team id and request 5000,
                // so the result is stored as the applicant instead.
                intent.putExtra("team_id", "");
                intent.putExtra("member", applyUserBean);
                startActivityForResult(intent, 5000);
            }
        });
        //设备选择
        sbTargetEquId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), EquipmentListSelectActivity.class);
                intent.putExtra("equ", equipmentDetailsBean);
                // Request code 4000 stores the pick as the target equipment.
                startActivityForResult(intent, 4000);
            }
        });
        //位置选择
        sbTargetLocationId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .enableDrag(false)
                        .asCustom(new LocationSelectDialog(getActivityContext(), new LocationSelectDialog.OnSelectClickListener() {
                            @Override
                            public void OnSelect(BasePopupView view, LocationBean locationBean) {
                                // Overwrites any location id prefilled from the scan data in
                                // initData; the equipment id is left unchanged.
                                checkTaskApi.setEquipment_location_id(locationBean.getEquipmentLocationId());
                                sbTargetLocationId.setRightText(locationBean.getLocationName());
                                view.dismiss();
                            }
                        }))
                        .show();
            }
        });

        rgPg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The service level sent to the server is the radio button's own label text, not
                // an index. Renaming a label in the layout therefore changes the value that gets
                // submitted.
                switch (checkedId) {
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

        //故障现象
        sbFaultId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asBottomList("请选择故障现象", faultLists.stream().map(QRCodeResultBean.FaultList::getFault_name).toArray(String[]::new), new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                sbFaultId.setRightText(text);
                                checkTaskApi.setFault_id(faultLists.get(position).getFault_id());
                            }
                        })
                        .show();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field except the three text inputs has already been written into
                // checkTaskApi by the listeners; submitting only adds those three.
                createCheckTask();
            }
        });

    }

    @Override
    protected void initData() {
        // With no scan data the form starts empty, and the user must pick equipment and location
        // by hand.
        if (qrCodeResultBean != null) {
            // For action type 1, the equipment name and its location name are shown and the
            // equipment id is stored. Any other type hides the equipment row and shows only the
            // location name.
            if (qrCodeResultBean.getAction_type() == 1) {
                sbTargetEquId.setRightText(qrCodeResultBean.getEquipment_name());
                sbTargetLocationId.setRightText(qrCodeResultBean.getEquipment_location_name());
                checkTaskApi.setEquipment_id(qrCodeResultBean.getEquipment_id());
            } else {
                sbTargetEquId.setVisibility(View.GONE);
                sbTargetLocationId.setRightText(qrCodeResultBean.getLocation_name());
            }
            // Both branches store the location id from the scan data; the location dialog can
            // still replace it later.
            checkTaskApi.setEquipment_location_id(qrCodeResultBean.getEquipment_location_id());
        }
    }

    /**
     * 创建报修单据
     */
    private void createCheckTask() {
        // Text inputs are read only at submit time, so edits made right up to the tap are
        // included.
        checkTaskApi.setTask_name(etTaskName.getEditableText().toString());
        checkTaskApi.setFault_description(etFaultDescription.getEditableText().toString());
        checkTaskApi.setApply_user_phone(etApplyUserPhone.getEditableText().toString());
        EasyHttp.post(this)
                .api(checkTaskApi)
                .request(new HttpCallback<BaseResponse<Object>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // The screen closes only when the response reports success. Otherwise it
                        // stays open with all selections still held in checkTaskApi, so the user
                        // can resubmit.
                        if (result.getSuccess()) {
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
     * 获取故障现象列表
     */
    private void getFaultList() {
        EasyHttp.get(this)
                .api(new GetFaultListApi())
                .request(new HttpCallback<BaseListResponse<QRCodeResultBean.FaultList>>(this) {

                    @Override
                    public void onSucceed(BaseListResponse<QRCodeResultBean.FaultList> result) {
                        // Replaces the list reference rather than adding to it, so the picker
                        // always shows the latest server list.
                        faultLists = result.getData();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result code other than RESULT_OK and is ignored, which
        // leaves the earlier selection in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000 && data != null) {
                templateBean = (TemplateListBean) data.getSerializableExtra("template");
                if (templateBean != null) {
                    sbTemplate.setRightText(templateBean.getTemplate_name());
                    checkTaskApi.setTemplate_id(templateBean.getTemplate_id());
                }
            }
            // The team branch must compare the new team id against the stored owner_team_id before
            // overwriting it; setting it first would make the two always equal and the owner would
            // never be cleared.
            if (requestCode == 2000 && data != null) {
                teamListBean = (TeamListBean) data.getSerializableExtra("team");
                if (teamListBean != null) {
                    sbOwnerTeamId.setRightText(teamListBean.getTeam_name());
                    // For example, with team A and member M chosen, picking team B clears M, while
                    // picking A again keeps M.
                    if (!StringUtils.equals(teamListBean.getTeam_id(), checkTaskApi.getOwner_team_id())) {
                        memberListBean = null;
                        sbOwnerUserId.setRightText("");
                        checkTaskApi.setOwner_user_id("");
                    }
                    checkTaskApi.setOwner_team_id(teamListBean.getTeam_id());
                }
            }
            // The result is read under the "member" key, which request 5000 also uses; only the
            // request code tells an owner pick apart from an applicant pick.
            if (requestCode == 3000 && data != null) {
                memberListBean = (TeamMemberListBean) data.getSerializableExtra("member");
                if (memberListBean != null) {
                    sbOwnerUserId.setRightText(memberListBean.getName());
                    checkTaskApi.setOwner_user_id(memberListBean.getUser_id());
                }
            }
            if (requestCode == 4000 && data != null) {
                equipmentDetailsBean = (EquipmentDetailsBean) data.getSerializableExtra("equ");
                if (equipmentDetailsBean != null) {
                    sbTargetEquId.setRightText(equipmentDetailsBean.getEquipmentName());
                    checkTaskApi.setEquipment_id(equipmentDetailsBean.getEquipmentId());
                }
            }
            // The applicant's name is stored alongside the id, and the phone number comes
            // separately from the text input at submit time.
            if (requestCode == 5000 && data != null) {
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
