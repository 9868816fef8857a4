/*
 * Lets the user dispatch one check task by filling a single DispatchCheckTaskApi request step by
 * step and then posting it. The task id arrives in the "task_id" extra. The team and member bars
 * open picker activities. onActivityResult copies each returned bean into the bar text and into
 * the request. The mode menu writes a numeric mode and shows or hides the member bar. The member
 * picker opens only after a team id is set, and a change of team drops the chosen member. Confirm
 * copies the remark into the request, posts it, and closes the screen on success.
 */
package com.dl.equipment.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.TeamListBean;
import com.dl.equipment.bean.TeamMemberListBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.v2.DispatchCheckTaskApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import okhttp3.Call;

public class DispatchTaskActivity extends BaseActivity {

    private SettingBar           sbOwnerTeamId;
    private SettingBar           sbDispatchMode;
    private SettingBar           sbOwnerUserId;
    private ClearEditText        egRemark;
    private Button               btnConfrim;
    private String               taskId;
    /**
     * Last team and member returned by the pickers. They are passed back into the pickers on the
     * next open, and the member is dropped when the team id changes.
     */
    private TeamListBean         teamListBean;
    private TeamMemberListBean   memberListBean;
    /**
     * One request object shared by the whole screen. init sets the task id, the mode menu sets the
     * mode and may blank the owner user, the pickers set the team and user, and dispatchTask sets
     * the comments just before posting.
     */
    private DispatchCheckTaskApi dispatchCheckTaskApi = new DispatchCheckTaskApi();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatch_task;
    }

    @Override
    protected void init() {
        super.init();
        // Read once, before the views are built, so the request carries the task id from the
        // start.
        taskId = getIntent().getStringExtra("task_id");
        dispatchCheckTaskApi.setCheck_task_id(taskId);
    }

    @Override
    protected void initView() {
        setTitle("派单");
        sbOwnerTeamId = findViewById(R.id.sb_owner_team_id);
        sbDispatchMode = findViewById(R.id.sb_dispatch_mode);
        sbOwnerUserId = findViewById(R.id.sb_owner_user_id);
        egRemark = findViewById(R.id.eg_remark);
        btnConfrim = findViewById(R.id.btn_confrim);
        sbOwnerTeamId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), TeamListSelectActivity.class);
                intent.putExtra("team", teamListBean);
                // Request code 2000 routes the picked team back into onActivityResult.
                startActivityForResult(intent, 2000);
            }
        });
        sbDispatchMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asBottomList("派单模式", new String[]{"稍后派单", "派给负责人", "派单到工单池"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        sbDispatchMode.setRightText(text);
                                        // The list index picks the mode value: entry 0 sends 5,
                                        // entry 1 sends 1 and entry 2 sends 3. Only entry 1 shows
                                        // the member bar. The other two hide it and blank any
                                        // owner user id already in the request.
                                        if (position == 0) {
                                            dispatchCheckTaskApi.setDispatch_mode(5);
                                            sbOwnerUserId.setVisibility(View.GONE);
                                            dispatchCheckTaskApi.setOwner_user_id("");
                                        } else if (position == 1) {
                                            dispatchCheckTaskApi.setDispatch_mode(1);
                                            sbOwnerUserId.setVisibility(View.VISIBLE);
                                        } else if (position == 2) {
                                            dispatchCheckTaskApi.setDispatch_mode(3);
                                            sbOwnerUserId.setVisibility(View.GONE);
                                            dispatchCheckTaskApi.setOwner_user_id("");
                                        }
                                    }
                                })
                        .show();
            }
        });
        sbOwnerUserId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A member list is queried by team id, so the picker stays shut until a team has
                // come back from the team picker. isEmpty treats null and "" alike.
                if (StringUtils.isEmpty(dispatchCheckTaskApi.getOwner_team_id())) {
                    ToastUtils.show("请先选择负责团队");
                    return;
                }
                Intent intent =
                        new Intent(getActivityContext(), TeamMemberListSelectActivity.class);
                intent.putExtra("team_id", dispatchCheckTaskApi.getOwner_team_id());
                intent.putExtra("member", memberListBean);
                // Request code 3000 routes the picked member back into onActivityResult.
                startActivityForResult(intent, 3000);
            }
        });
        btnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTask();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void dispatchTask() {
        // The remark is read only at submit time, so text typed after the other choices is still
        // sent.
        dispatchCheckTaskApi.setComments(egRemark.getEditableText().toString());
        EasyHttp.post(this)
                .api(dispatchCheckTaskApi)
                .request(new HttpCallback<BaseResponse<Object>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        // On success the screen closes without setting a result. Failure and end
                        // handling are left to the base callback.
                        super.onSucceed(result);
                        finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every choice untouched, and so does a result without data.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2000 && data != null) {
                teamListBean = (TeamListBean) data.getSerializableExtra("team");
                if (teamListBean != null) {
                    sbOwnerTeamId.setRightText(teamListBean.getTeam_name());
                    // The member is cleared only when the team id really changes. With team A and
                    // member X chosen, picking team B drops X and empties the bar, while picking
                    // team A again keeps X. The compare must run before setOwner_team_id below, or
                    // it would always see equal ids.
                    if (!StringUtils.equals(dispatchCheckTaskApi.getOwner_team_id(),
                            teamListBean.getTeam_id())) {
                        memberListBean = null;
                        sbOwnerUserId.setRightText("");
                        dispatchCheckTaskApi.setOwner_user_id("");
                    }
                    dispatchCheckTaskApi.setOwner_team_id(teamListBean.getTeam_id());
                }
            }
            if (requestCode == 3000 && data != null) {
                // Both the bean and its user id are kept: the bean goes back into the next picker
                // call, and the id goes into the request.
                memberListBean = (TeamMemberListBean) data.getSerializableExtra("member");
                if (memberListBean != null) {
                    sbOwnerUserId.setRightText(memberListBean.getName());
                    dispatchCheckTaskApi.setOwner_user_id(memberListBean.getUser_id());
                }
            }
        }
    }
}
