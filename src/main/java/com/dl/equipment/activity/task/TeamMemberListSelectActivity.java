/*
 * Lets the user pick one person and returns that person to the caller, loading from one of two
 * endpoints depending on whether a "team_id" extra was given. With no team id it fetches
 * organization users, converts each into a TeamMemberListBean and titles the screen as initiator.
 * With an id it fetches that team's members and titles the screen as team leader. After each
 * non-empty load, the member passed in under "member" is handed to the adapter's selectPos, and
 * the confirm button returns the selected entry under that same key.
 */
package com.dl.equipment.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.TeamMemberListSelectAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.OrganizationUserBean;
import com.dl.equipment.bean.TeamMemberListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.v2.GetOrganizationUnitsUserListApi;
import com.dl.equipment.http.api.v2.GetTeamUserListByTeamIdApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.function.Function;
import java.util.stream.Collectors;

import okhttp3.Call;

// 团队人员
public class TeamMemberListSelectActivity extends BaseActivity implements StatusAction {
    private SmartRefreshLayout srfTemplate;
    private StatusLayout slTemplate;
    private RecyclerView rvTemplate;
    private Button btnConfirm;
    /**
     * Read once in init; a null or empty value selects the organization-user endpoint, and any
     * other value is sent as the team filter.
     */
    private String teamId;
    private TeamMemberListSelectAdapter adapter;
    /**
     * Member passed in by the caller, null if absent; both load branches hand it to selectPos
     * after replacing the list.
     */
    private TeamMemberListBean memberListBean;

    @Override
    protected void init() {
        super.init();
        Intent it = getIntent();
        teamId = it.getStringExtra("team_id");
        memberListBean = (TeamMemberListBean) it.getSerializableExtra("member");
    }

    @Override
    protected void initView() {
        // The title uses the same empty check on the same field as getTeamMemberList, so the
        // heading matches the endpoint being queried.
        if (StringUtils.isEmpty(teamId)){
            setTitle("发起人");
        }else{
            setTitle("团队负责人");
        }
        srfTemplate = findViewById(R.id.srf_template);
        slTemplate = findViewById(R.id.sl_template);
        rvTemplate = findViewById(R.id.rv_template);
        btnConfirm = findViewById(R.id.btn_confirm);
        srfTemplate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTeamMemberList(teamId);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of -1 means no row is selected, and the screen closes without setting a
                // result.
                if (adapter.getSelectPos() != -1){
                    Intent it = new Intent();
                    it.putExtra("member",adapter.getMemberListBeans().get(adapter.getSelectPos()));
                    // -1 is Activity.RESULT_OK; the result key matches the "member" key that init
                    // reads.
                    setResult(-1,it);
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new TeamMemberListSelectAdapter();
        rvTemplate.setAdapter(adapter);
        rvTemplate.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Selection goes by bean, the same call that restores the caller's member after a
                // load.
                adapter.selectPos(adapter.getMemberListBeans().get(position));
            }
        });
        getTeamMemberList(teamId);
    }

    /**
     * The parameter shadows the field, but both call sites pass the field, so each load tests the
     * value read in init.
     */
    private void getTeamMemberList(String teamId) {
        // A null or empty id lists organization users instead of one team's members.
        if (StringUtils.isEmpty(teamId)){
            EasyHttp.get(this)
                    .api(new GetOrganizationUnitsUserListApi())
                    .request(new HttpCallback<BaseListResponse<OrganizationUserBean>>(this) {
                        @Override
                        public void onSucceed(BaseListResponse<OrganizationUserBean> result) {
                            if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                                showComplete();
                                adapter.setMemberListBeans(
                                        result.getData().stream().map(new Function<OrganizationUserBean, TeamMemberListBean>() {
                                            @Override
                                            public TeamMemberListBean apply(OrganizationUserBean organizationUserBean) {
                                                // This local shadows the memberListBean field; the
                                                // selectPos call after the mapping still uses the
                                                // field, which holds the bean from the intent.
                                                TeamMemberListBean memberListBean = new TeamMemberListBean();
                                                memberListBean.setName(organizationUserBean.getUser_name());
                                                memberListBean.setUser_id(organizationUserBean.getUser_id());
                                                return memberListBean;
                                            }
                                        })
                                                .collect(Collectors.toList())
                                );
                                // Runs after setMemberListBeans so the caller's member is looked
                                // up in the converted list rather than the previous one.
                                adapter.selectPos(memberListBean);
                            }else{
                                showEmpty();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            showEmpty();
                        }

                        @Override
                        public void onEnd(Call call) {
                            super.onEnd(call);
                            // Stopping the refresh in onEnd covers both the success and the
                            // failure paths of this branch.
                            srfTemplate.finishRefresh();
                        }
                    });
        }else{
            EasyHttp.get(this)
                    .api(new GetTeamUserListByTeamIdApi().setTeam_id(teamId))
                    .request(new HttpCallback<BaseListResponse<TeamMemberListBean>>(this) {
                        @Override
                        public void onSucceed(BaseListResponse<TeamMemberListBean> result) {
                            // Same rule as the other branch: a false flag, null data or an empty
                            // list shows the empty view and leaves the adapter's list unchanged.
                            if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                                showComplete();
                                adapter.setMemberListBeans(result.getData());
                                adapter.selectPos(memberListBean);
                            }else{
                                showEmpty();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            showEmpty();
                        }

                        @Override
                        public void onEnd(Call call) {
                            super.onEnd(call);
                            // Each branch has its own callback, so each one needs its own
                            // finishRefresh to stop the pull animation.
                            srfTemplate.finishRefresh();
                        }
                    });
        }

    }

    @Override
    public StatusLayout getStatusLayout() {
        return slTemplate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_list_select;
    }
}
