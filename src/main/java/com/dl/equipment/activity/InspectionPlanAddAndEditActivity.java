/*
 * Shows a form for creating or editing an inspection plan, and picks the mode from the "plan_id"
 * intent extra: empty means create, anything else means edit. Each picker writes its choice into
 * both request objects, so whichever submit path runs finds the value there. In edit mode initData
 * fetches the plan, replaces the edit request object with the server copy and fills the widgets
 * from it. Confirm validates the object for the current mode and posts it. On success it opens
 * InspectionPlanApplyToEquipmentActivity with the plan id, posts the "repair_plan_refresh" bus
 * event and closes.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.InspectionCreateResultBean;
import com.dl.equipment.bean.InspectionSchemeDetailsBean;
import com.dl.equipment.bean.OrgUserBean;
import com.dl.equipment.dialog.InspectionSchemeSelectDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.CreateInspectionPlanBeanAndApi;
import com.dl.equipment.http.api.GetInspectionPlanApi;
import com.dl.equipment.http.api.InspectionPlanEditBeanAndApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;

import java.util.Date;

public class InspectionPlanAddAndEditActivity extends BaseActivity {
    private ClearEditText etPlanTitle;
    private SettingBar sbPlanStartTime;
    private SettingBar sbPlanEndTime;
    private SettingBar sbPlanRecycleCounts;
    private SettingBar sbCycle;
    private EditText etPlanCycle;
    private SettingBar sbChargeMan;
    private SettingBar sbPlanType;
    private SettingBar sbPlanProject;
    private Button btnConfirm;
    /**
     * Request body for the create path; the pickers fill it as the user chooses, and
     * inspectionPlanAdd reads its fields back for validation.
     */
    private CreateInspectionPlanBeanAndApi createInspectionPlanBeanAndApi;
    /**
     * Request body for the edit path; in edit mode getInspectionPlan swaps in the object returned
     * by the server, so values set on the first instance before that response arrives are not
     * carried over.
     */
    private InspectionPlanEditBeanAndApi editBeanAndApi;
    /**
     * Null or empty means create mode; read once in init, it decides the submit path and is the id
     * passed on after an edit.
     */
    private String plan_id = "";
    /**
     * Set only in init and read only by initData to decide whether to load an existing plan.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_plan_add;
    }

    @Override
    protected void init() {
        super.init();
        // Both request objects are created before the result callback is registered, because that
        // callback and every picker write into them.
        createInspectionPlanBeanAndApi = new CreateInspectionPlanBeanAndApi();
        editBeanAndApi = new InspectionPlanEditBeanAndApi();
        //初始化intent
        plan_id = getIntent().getStringExtra("plan_id");
        if (StringUtils.isEmpty(plan_id)) {
            isEdit = false;
            setTitle("新增检查计划");
        } else {
            isEdit = true;
            setTitle("编辑检查计划");
        }
        //选择执行人注册
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {

                    // A RESULT_OK with no intent carries no user, so the form is left unchanged.
                    if (result.getData() == null) return;
                    // The picked user arrives as a serialized OrgUserBean under "user"; its id and
                    // name are copied into both request objects below.
                    userBean = (OrgUserBean) result.getData().getSerializableExtra("user");
                    sbChargeMan.setRightText(userBean.getUserName());
                    editBeanAndApi.setOwner_user_id(userBean.getUserId());
                    editBeanAndApi.setOwner_user_name(userBean.getUserName());
                    createInspectionPlanBeanAndApi.setOwner_user_id(userBean.getUserId());
                    createInspectionPlanBeanAndApi.setOwner_user_name(userBean.getUserName());
                }
            }
        });
    }

    /**
     * Launched by the charge-man row with an intent for RepairManListActivity; the result goes to
     * the callback registered in init.
     */
    private ActivityResultLauncher launcher;
    /**
     * The last user picked; assigned only by the result callback.
     */
    private OrgUserBean userBean;

    @Override
    protected void initView() {
        etPlanTitle = (ClearEditText) findViewById(R.id.et_plan_title);
        sbPlanStartTime = (SettingBar) findViewById(R.id.sb_plan_start_time);
        sbPlanEndTime = (SettingBar) findViewById(R.id.sb_plan_end_time);
        sbPlanRecycleCounts = (SettingBar) findViewById(R.id.sb_plan_recycle_counts);
        sbCycle = (SettingBar) findViewById(R.id.sb_cycle);
        etPlanCycle = (EditText) findViewById(R.id.et_plan_cycle);
        sbChargeMan = (SettingBar) findViewById(R.id.sb_charge_man);
        sbPlanType = (SettingBar) findViewById(R.id.sb_plan_type);
        sbPlanProject = (SettingBar) findViewById(R.id.sb_plan_project);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        //监听事件
        sbPlanRecycleCounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext()).asBottomList("选择周期", new String[]{"单次循环", "小时", "日", "星期", "月"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        sbPlanRecycleCounts.setRightText(text);
                        // List positions map to non-contiguous cycle codes: 0→0, 1→1, 2→3, 3→5,
                        // 4→7, so choosing position 3 stores cycle_type 5. getInspectionPlan
                        // reverses the same table to rebuild the label.
                        switch (position) {
                            case 0:
                                // Code 0 hides the cycle row, matching the submit check that asks
                                // for a cycle value only when cycle_type is not 0.
                                sbCycle.setVisibility(View.GONE);
                                createInspectionPlanBeanAndApi.setCycle_type(0);
                                editBeanAndApi.setCycle_type(0);
                                break;
                            case 1:
                                sbCycle.setVisibility(View.VISIBLE);
                                createInspectionPlanBeanAndApi.setCycle_type(1);
                                editBeanAndApi.setCycle_type(1);
                                break;
                            case 2:
                                sbCycle.setVisibility(View.VISIBLE);
                                createInspectionPlanBeanAndApi.setCycle_type(3);
                                editBeanAndApi.setCycle_type(3);
                                break;
                            case 3:
                                sbCycle.setVisibility(View.VISIBLE);
                                createInspectionPlanBeanAndApi.setCycle_type(5);
                                editBeanAndApi.setCycle_type(5);
                                break;
                            case 4:
                                sbCycle.setVisibility(View.VISIBLE);
                                createInspectionPlanBeanAndApi.setCycle_type(7);
                                editBeanAndApi.setCycle_type(7);
                                break;
                        }
                    }
                }).show();
            }
        });
        sbPlanType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext()).asBottomList("选择计划类型", new String[]{"点检", "巡检", "保养"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        sbPlanType.setRightText(text);
                        // Plan type positions map to biz_type codes 0→1, 1→3 and anything else→5;
                        // getInspectionPlan turns these codes back into the same labels.
                        if (position == 0) {
                            createInspectionPlanBeanAndApi.setBiz_type(1);
                            editBeanAndApi.setBiz_type(1);
                        } else if (position == 1) {
                            createInspectionPlanBeanAndApi.setBiz_type(3);
                            editBeanAndApi.setBiz_type(3);
                        } else {
                            createInspectionPlanBeanAndApi.setBiz_type(5);
                            editBeanAndApi.setBiz_type(5);
                        }
                    }
                }).show();
            }
        });

        sbPlanStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asCustom(new TimePickerPopup(getActivityContext()).setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeChanged(Date date) {

                            }

                            @Override
                            public void onTimeConfirm(Date date, View view) {
                                // The pattern keeps only year, month and day, so any time of day
                                // is dropped, and the same string is shown and stored in both
                                // request objects.
                                sbPlanStartTime.setRightText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                                createInspectionPlanBeanAndApi.setPlan_start_date_time(TimeUtils.date2String(date, "yyyy-MM-dd"));
                                editBeanAndApi.setPlan_start_date_time(TimeUtils.date2String(date, "yyyy-MM-dd"));
                            }
                        }))
                        .show();
            }
        });
        sbPlanEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asCustom(new TimePickerPopup(getActivityContext()).setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeChanged(Date date) {

                            }

                            @Override
                            public void onTimeConfirm(Date date, View view) {
                                // Same date-only formatting as the start time; no ordering between
                                // start and end is enforced here.
                                sbPlanEndTime.setRightText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                                createInspectionPlanBeanAndApi.setPlan_end_date_time(TimeUtils.date2String(date, "yyyy-MM-dd"));
                                editBeanAndApi.setPlan_end_date_time(TimeUtils.date2String(date, "yyyy-MM-dd"));
                            }
                        }))
                        .show();
            }
        });
        sbPlanProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dragging is disabled for this popup; it closes when a scheme is picked, which
                // dismisses it.
                new XPopup.Builder(getActivityContext())
                        .enableDrag(false)
                        .asCustom(new InspectionSchemeSelectDialog(getActivityContext(), new InspectionSchemeSelectDialog.OnSelectClickListener() {

                            @Override
                            public void OnSelect(BasePopupView view, InspectionSchemeDetailsBean inspectionSchemeDetailsBean) {
                                // The scheme name goes in the left text, unlike the other rows;
                                // getInspectionPlan restores it to the same side.
                                sbPlanProject.setLeftText(inspectionSchemeDetailsBean.getSchemeName());
                                createInspectionPlanBeanAndApi.setScheme_id(inspectionSchemeDetailsBean.getSchemeId());
                                editBeanAndApi.setScheme_id(inspectionSchemeDetailsBean.getSchemeId());
                                view.dismiss();
                            }
                        })).show();
            }
        });

        sbChargeMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RepairManListActivity is expected to return the chosen user under "user" for the
                // launcher callback in init.
                Intent intent = new Intent(getActivityContext(), RepairManListActivity.class);
                launcher.launch(intent);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tests plan_id instead of isEdit; both come from the same value in init, so they
                // agree.
                if (StringUtils.isEmpty(plan_id)) {
                    inspectionPlanAdd();
                } else {
                    inspectionPlanEdit();
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Create mode starts with a blank form, so only edit mode needs a network load.
        if (isEdit) {
            getInspectionPlan();
        }
    }

    // 新增计划
    private void inspectionPlanAdd() {
        // Checks run in form order; the first one that fails shows a toast and returns, so nothing
        // is sent until all pass.
        if (StringUtils.isEmpty(etPlanTitle.getEditableText().toString())) {
            ToastUtils.show("请输入计划名称");
            return;
        }
        // The dates are read from the request object, not the widgets, because only the date
        // pickers set them.
        if (StringUtils.isEmpty(createInspectionPlanBeanAndApi.getPlan_start_date_time())) {
            ToastUtils.show("请选择计划开始时间");
            return;
        }
        if (StringUtils.isEmpty(createInspectionPlanBeanAndApi.getPlan_end_date_time())) {
            ToastUtils.show("请选择计划结束时间");
            return;
        }
        // A cycle_type of -1 is treated as no cycle chosen yet.
        if (createInspectionPlanBeanAndApi.getCycle_type() == -1) {
            ToastUtils.show("请选择循环次数");
            return;
        }
        // A cycle value is required only for codes other than 0; single-cycle plans may leave the
        // field blank.
        if (!(createInspectionPlanBeanAndApi.getCycle_type() == 0)) {
            if (StringUtils.isEmpty(etPlanCycle.getEditableText().toString())) {
                ToastUtils.show("请输入周期");
                return;
            }
        }
        if (createInspectionPlanBeanAndApi.getBiz_type() == -1) {
            ToastUtils.show("请选择计划类型");
            return;
        }
        if (StringUtils.isEmpty(createInspectionPlanBeanAndApi.getScheme_id())) {
            ToastUtils.show("请选择方案");
            return;
        }
        createInspectionPlanBeanAndApi.setPlan_name(etPlanTitle.getEditableText().toString());
        // A blank field is sent as 0, so a single-cycle plan with no input gets cycle 0, while
        // typing "3" sends 3.
        createInspectionPlanBeanAndApi.setCycle(Integer.parseInt(StringUtils.isEmpty(etPlanCycle.getEditableText().toString()) ? "0" : etPlanCycle.getEditableText().toString()));
        EasyHttp.post(this)
                .api(createInspectionPlanBeanAndApi)
                .request(new HttpCallback<BaseResponse<InspectionCreateResultBean>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<InspectionCreateResultBean> result) {
                        super.onSucceed(result);
                        // When the response has no data the user stays on the form and no refresh
                        // event is posted.
                        if (result.getData() != null) {
                            Intent intent = new Intent(getActivityContext(), InspectionPlanApplyToEquipmentActivity.class);
                            // The new plan's id comes from the server response, because plan_id is
                            // empty in create mode.
                            intent.putExtra("plan_id", result.getData().getPlan_id());
                            startActivity(intent);
                            // Bus subscribers listening for this tag can reload their plan lists;
                            // it is posted before this screen closes.
                            BusUtils.post("repair_plan_refresh");
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    // 获取计划详情
    private void getInspectionPlan() {
        // initData calls this only in edit mode, so plan_id should already be set when it runs.
        if (StringUtils.isEmpty(plan_id)) {
            ToastUtils.show("未获取到计划信息");
            return;
        }
        EasyHttp.get(this)
                .api(new GetInspectionPlanApi().setPlan_id(plan_id))
                .request(new HttpCallback<BaseResponse<InspectionPlanEditBeanAndApi>>(this) {


                    @Override
                    public void onSucceed(BaseResponse<InspectionPlanEditBeanAndApi> result) {
                        // The response must have a success flag and data; otherwise both the
                        // widgets and editBeanAndApi keep their current values.
                        if (result.getSuccess() && result.getData() != null) {
                            // From here on, pickers and the submit path work on the server's
                            // object, so unchanged fields such as owner and scheme keep their
                            // loaded values.
                            editBeanAndApi = result.getData();
                            etPlanTitle.setText(editBeanAndApi.getPlan_name());
                            sbPlanStartTime.setRightText(editBeanAndApi.getPlan_start_date_time());
                            sbPlanEndTime.setRightText(editBeanAndApi.getPlan_end_date_time());
                            // The reverse of the cycle picker table; the null check comes before
                            // the switch unboxes the value, and an unlisted code leaves the label
                            // and row visibility as they were.
                            if (editBeanAndApi.getCycle_type() != null) {
                                switch (editBeanAndApi.getCycle_type()) {
                                    case 7:
                                        sbPlanRecycleCounts.setRightText("月");
                                        sbCycle.setVisibility(View.VISIBLE);
                                        break;
                                    case 5:
                                        sbPlanRecycleCounts.setRightText("星期");
                                        sbCycle.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        sbPlanRecycleCounts.setRightText("日");
                                        sbCycle.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        sbPlanRecycleCounts.setRightText("小时");
                                        sbCycle.setVisibility(View.VISIBLE);
                                        break;
                                    case 0:
                                        sbPlanRecycleCounts.setRightText("单次循环");
                                        sbCycle.setVisibility(View.GONE);
                                        break;
                                }
                            }
                            // The numeric cycle is put into the text field, and inspectionPlanEdit
                            // parses it back when saving.
                            if (editBeanAndApi.getCycle() != null) {
                                etPlanCycle.setText(String.valueOf(editBeanAndApi.getCycle()));
                            }
                            // Maps biz_type 1, 3 and 5 back to the picker labels; other codes
                            // leave the type label blank.
                            if (editBeanAndApi.getBiz_type() != null) {
                                switch (editBeanAndApi.getBiz_type()) {
                                    case 5:
                                        sbPlanType.setRightText("保养");
                                        break;
                                    case 3:
                                        sbPlanType.setRightText("巡检");
                                        break;
                                    case 1:
                                        sbPlanType.setRightText("点检");
                                        break;
                                }
                            }
                            sbPlanProject.setLeftText(editBeanAndApi.getScheme_name());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    // 提交编辑计划
    private void inspectionPlanEdit() {
        // Same checks in the same order as inspectionPlanAdd, but run against editBeanAndApi,
        // which holds the loaded values unless the user changed them.
        if (StringUtils.isEmpty(etPlanTitle.getEditableText().toString())) {
            ToastUtils.show("请输入计划名称");
            return;
        }
        if (StringUtils.isEmpty(editBeanAndApi.getPlan_start_date_time())) {
            ToastUtils.show("请选择计划开始时间");
            return;
        }
        if (StringUtils.isEmpty(editBeanAndApi.getPlan_end_date_time())) {
            ToastUtils.show("请选择计划结束时间");
            return;
        }
        if (editBeanAndApi.getCycle_type() == -1) {
            ToastUtils.show("请选择循环次数");
            return;
        }
        if (!(editBeanAndApi.getCycle_type() == 0)) {
            if (StringUtils.isEmpty(etPlanCycle.getEditableText().toString())) {
                ToastUtils.show("请输入周期");
                return;
            }
        }
        if (editBeanAndApi.getBiz_type() == -1) {
            ToastUtils.show("请选择计划类型");
            return;
        }
        if (StringUtils.isEmpty(editBeanAndApi.getScheme_id())) {
            ToastUtils.show("请选择方案");
            return;
        }
        editBeanAndApi.setPlan_name(etPlanTitle.getEditableText().toString());
        // As in the create path, a blank cycle field is saved as 0.
        editBeanAndApi.setCycle(Integer.parseInt(StringUtils.isEmpty(etPlanCycle.getEditableText().toString()) ? "0" : etPlanCycle.getEditableText().toString()));
        EasyHttp.post(this)
                .api(editBeanAndApi)
                .request(new HttpCallback<BaseResponse<InspectionCreateResultBean>>(this) {


                    @Override
                    public void onSucceed(BaseResponse<InspectionCreateResultBean> result) {
                        // Unlike the create path, the response data is not checked; the existing
                        // plan's id from the intent is passed on, because editing does not change
                        // it.
                        Intent intent = new Intent(getActivityContext(), InspectionPlanApplyToEquipmentActivity.class);
                        intent.putExtra("plan_id", plan_id);
                        startActivity(intent);
                        BusUtils.post("repair_plan_refresh");
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
