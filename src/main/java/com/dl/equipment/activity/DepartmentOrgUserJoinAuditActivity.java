/*
 * Lists members of the current organization unit who are waiting for approval and lets the user
 * approve or reject each one. getOrgUser fetches all members for the organization_units_id saved
 * in SPStaticUtils, keeps those with audit state 0, and switches the status layout between content
 * and empty. Pull-to-refresh calls the same method. Each approve or reject click goes to
 * auditOrgUser, which on success broadcasts org_user_audit_refresh and reloads the list.
 */
package com.dl.equipment.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.OrgUserAuditAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.OrgUserBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.AuditOrgUserApi;
import com.dl.equipment.http.api.GetOrgUserListApi;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DepartmentOrgUserJoinAuditActivity extends BaseActivity implements StatusAction {

    private SmartRefreshLayout srfUserJoin;
    private StatusLayout slUserJoin;
    private RecyclerView rvUserJoin;

    private OrgUserAuditAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_join_audit;
    }

    @Override
    protected void initView() {
        setTitle("审核新用户");

        srfUserJoin = findViewById(R.id.srf_user_join);
        slUserJoin = findViewById(R.id.sl_user_join);
        rvUserJoin = findViewById(R.id.rv_user_join);
    }

    @Override
    protected void initData() {
        adapter = new OrgUserAuditAdapter();
        rvUserJoin.setAdapter(adapter);
        rvUserJoin.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnAuditClickListener(new OrgUserAuditAdapter.OnAuditClickListener() {
            @Override
            public void OnAgree(View view, int position) {
                // The clicked position picks the member from the adapter's current list, and only
                // that member's id is sent.
                auditOrgUser(true, adapter.getOrgUserBeans().get(position).getOrgUserId());
            }

            @Override
            public void OnDisagree(View view, int position) {
                auditOrgUser(false, adapter.getOrgUserBeans().get(position).getOrgUserId());
            }
        });

        srfUserJoin.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrgUser();
            }
        });

        getOrgUser();
    }

    /**
     * showComplete and showEmpty from StatusAction operate on the layout returned here.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slUserJoin;
    }

    private void getOrgUser() {
        // A fresh list on each call, so every refresh rebuilds the pending set instead of
        // appending to the previous one.
        List<OrgUserBean> orgUserBeans = new ArrayList<>();

        EasyHttp.get(this).api(new GetOrgUserListApi().setOrganization_units_id(SPStaticUtils.getString("organization_units_id"))).request(new HttpCallback<BaseListResponse<OrgUserBean>>(this) {
            @Override
            public void onSucceed(BaseListResponse<OrgUserBean> result) {
                if (result.getSuccess()) {
                    if (result.getData() != null && result.getData().size() != 0) {
                        for (OrgUserBean datum : result.getData()) {
                            // Only state 0 is kept; for example, members with states 0, 1, 0 leave
                            // the first and third in the list.
                            if (datum.getAuditState() == 0) {
                                orgUserBeans.add(datum);
                            }
                        }

                        if (orgUserBeans.size() != 0) {
                            showComplete();
                            adapter.setOrgUserBeans(orgUserBeans);
                        } else {
                            // Missing data, an empty list, no pending members or an unsuccessful
                            // response all end in the empty state.
                            showEmpty();
                        }
                    } else {
                        showEmpty();
                    }
                } else {
                    showEmpty();
                }
                // finishRefresh runs on every success and failure path, so the pull-to-refresh
                // indicator always stops.
                srfUserJoin.finishRefresh();
            }

            @Override
            public void onFail(Exception e) {
                showEmpty();
                srfUserJoin.finishRefresh();
            }
        });
    }

    private void auditOrgUser(boolean agree, String org_user_id) {
        // 1 = approved, 3 = rejected
        EasyHttp.post(this).api(new AuditOrgUserApi().setOrg_user_id(org_user_id).setAudit_state(agree ? 1 : 3)).request(new HttpCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSucceed(BaseResponse<Object> result) {
                super.onSucceed(result);
                BusUtils.post("org_user_audit_refresh");
                // The list is refetched from the server instead of removing the row locally, so it
                // matches the server's audit states.
                getOrgUser();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }
}
