/*
 * Lists the members of the current organization and, for admins, the users waiting to join, with
 * pull-to-refresh and buttons that open the invite and add-department screens. getOrgUser drives
 * all of it: it fetches every user of the stored organization, splits them by audit state into a
 * member list and a pending list, and shows or hides each section. Approving or rejecting a
 * pending user posts an audit request, then broadcasts a bus tag and reloads. The bus handlers let
 * other screens trigger the same reload. The bus subscription is registered in onStart, so events
 * arrive only after the screen has started.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.ManagementAdapter;
import com.dl.equipment.adapter.OrgUserAuditAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.OrgUserBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.AuditOrgUserApi;
import com.dl.equipment.http.api.GetOrgUserListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: DepartmentManageActivity
 * @description:用户管理
 **/

public class DepartmentManageActivity extends BaseActivity implements StatusAction {

    private ClearEditText etInput;

    private Button btnSearch;

    private ImageView ivUserPortrait;

    private TextView tvUserName;

    private TextView tvUserIdentity;

    private TextView tvUserId;

    private SmartRefreshLayout srlDepartment;

    private StatusLayout slDepartment;

    private DrawableTextView tvAuditUser;

    private RecyclerView rvUserJoin;

    private DrawableTextView tvOrgUser;

    private RecyclerView rvOrgUser;

    private ShapeButton btnInviteUser;

    private ShapeButton btnAddDepartment;

    private ManagementAdapter adapter;

    private OrgUserAuditAdapter auditAdapter;


    private String parent_id = "00000000-0000-0000-0000-000000000000";
    /**
     * This value is read once, when the activity object is created; the requests below read the
     * preference again at each call instead.
     */
    private String organization_units_id = SPStaticUtils.getString("organization_units_id");


    @Override
    protected int getLayoutId() {
        return R.layout.activity_management;
    }

    @Override
    protected void initView() {
        setTitle("用户管理");
        etInput = findViewById(R.id.et_input);
        btnSearch = findViewById(R.id.btn_search);
        ivUserPortrait = findViewById(R.id.iv_user_portrait);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserIdentity = findViewById(R.id.tv_user_identity);
        tvUserId = findViewById(R.id.tv_user_id);
        srlDepartment = findViewById(R.id.srl_department);
        slDepartment = findViewById(R.id.sl_department);
        tvAuditUser = findViewById(R.id.tv_audit_user);
        rvUserJoin = findViewById(R.id.rv_user_join);
        tvOrgUser = findViewById(R.id.tv_org_user);
        rvOrgUser = findViewById(R.id.rv_org_user);
        btnInviteUser = findViewById(R.id.btn_invite_user);
        btnAddDepartment = findViewById(R.id.btn_add_department);
        btnAddDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(DepartmentAddActivity.class);
            }
        });
        // The invite screen gets no extras; it reads the organization id from shared preferences
        // itself.
        btnInviteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(DepartmentInviteUserActivity.class);
            }
        });
        // Pull-to-refresh reruns the full load; getOrgUser stops the refresh animation on every
        // outcome.
        srlDepartment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrgUser();
            }
        });

    }

    @Override
    protected void initData() {
        adapter = new ManagementAdapter();
        rvOrgUser.setAdapter(adapter);
        rvOrgUser.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Passes the tapped member's org user id under the key org_user_id; the position
                // indexes the member list last set by getOrgUser.
                Intent intent = new Intent(getActivityContext(), DepartmentOrgUserDetailsActivity.class);
                intent.putExtra("org_user_id", adapter.getUserBeans().get(position).getOrgUserId());
                startActivity(intent);
            }
        });

        auditAdapter = new OrgUserAuditAdapter();
        rvUserJoin.setAdapter(auditAdapter);
        rvUserJoin.setLayoutManager(new LinearLayoutManager(this));
        // Agree and disagree both index the pending list and pass on that row's org user id;
        // auditOrgUser turns the choice into an audit state.
        auditAdapter.setOnAuditClickListener(new OrgUserAuditAdapter.OnAuditClickListener() {
            @Override
            public void OnAgree(View view, int position) {
                auditOrgUser(true, auditAdapter.getOrgUserBeans().get(position).getOrgUserId());
            }

            @Override
            public void OnDisagree(View view, int position) {
                auditOrgUser(false, auditAdapter.getOrgUserBeans().get(position).getOrgUserId());
            }
        });

        // The first load runs only after both adapters exist, because the response callback writes
        // into them.
        getOrgUser();
    }

    private void getOrgUser() {
        // New lists are made on every call, so a refresh does not append to the rows of the
        // previous load.
        List<OrgUserBean> userBeans = new ArrayList<>();
        List<OrgUserBean> auditBeans = new ArrayList<>();
        //获取组织用户
        EasyHttp.get(this)
                .api(new GetOrgUserListApi()
                        .setOrganization_units_id(SPStaticUtils.getString("organization_units_id")))
                .request(new HttpCallback<BaseListResponse<OrgUserBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<OrgUserBean> result) {
                        // A failed, null or empty reply shows the empty state and leaves the
                        // visibility and contents of both sections as they were.
                        if (!result.getSuccess() || result.getData() == null || result.getData().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            // Each bean is sorted by its audit state: 1 goes to the member list, 0
                            // to the pending list, and any other value is left out. For example,
                            // states 1, 0 and 3 give one member, one pending user and one skipped
                            // entry.
                            for (OrgUserBean bean : result.getData()) {
                                if (bean.getAuditState() == 1) {
                                    userBeans.add(bean);
                                } else if (bean.getAuditState() == 0) {
                                    auditBeans.add(bean);
                                }
                            }
                            // A section's title and list are shown or hidden together, so a title
                            // never appears without its list.
                            if (userBeans.size() != 0) {
                                tvOrgUser.setVisibility(View.VISIBLE);
                                rvOrgUser.setVisibility(View.VISIBLE);
                                adapter.setUserBeans(userBeans);
                            } else {
                                tvOrgUser.setVisibility(View.GONE);
                                rvOrgUser.setVisibility(View.GONE);
                            }
                            // Pending users appear only when the stored is_org_admin flag is true;
                            // for other users the section stays hidden even when pending entries
                            // exist.
                            if (auditBeans.size() != 0 && SPStaticUtils.getBoolean("is_org_admin")) {
                                tvAuditUser.setVisibility(View.VISIBLE);
                                rvUserJoin.setVisibility(View.VISIBLE);
                                auditAdapter.setOrgUserBeans(auditBeans);
                            } else {
                                tvAuditUser.setVisibility(View.GONE);
                                rvUserJoin.setVisibility(View.GONE);
                            }
                        }
                        // This runs after either branch, so the pull-to-refresh spinner stops
                        // whether or not data came back.
                        srlDepartment.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        showEmpty();
                        srlDepartment.finishRefresh();
                    }
                });
    }

    private void auditOrgUser(boolean agree, String org_user_id) {
        EasyHttp.post(this)
                .api(new AuditOrgUserApi()
                        .setOrg_user_id(org_user_id)
                        .setAudit_state(agree ? 1 : 3))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // Notifies subscribers of the audit tag, such as getAuditUser, before
                        // reloading this screen's lists directly.
                        BusUtils.post("org_user_audit_refresh");
                        getOrgUser();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Reloads the lists when a member is edited or removed on the details screen.
     */
    @BusUtils.Bus(tag = "org_user_refresh")
    public void getUser_2() {
        getOrgUser();
    }

    /**
     * Reloads both lists when an audit result is broadcast under this tag.
     */
    @BusUtils.Bus(tag = "org_user_audit_refresh")
    public void getAuditUser() {
        getOrgUser();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes the annotated methods to their bus tags; onDestroy unregisters them.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Provides slDepartment as this screen's StatusLayout.
        return slDepartment;
    }
}
