/*
 * Shows one organization member's details, loaded by the org_user_id passed in the launching
 * intent, and lets an organization admin change that member's roles and admin flag or remove them.
 * init reads the id, initView binds the views, and initData wires the adapter and listeners before
 * getUserInfo fills the screen from the server. The stored is_org_admin flag decides whether the
 * editing controls are active. After a successful request, editUser and deleteUser both post an
 * org_user_refresh event and close the screen, so subscribers can reload their lists.
 */
package com.dl.equipment.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.OrgRoleListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.OrgUserInfoBean;
import com.dl.equipment.bean.RoleListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetOrgUserInfoApi;
import com.dl.equipment.http.api.OrgUserDeleteApi;
import com.dl.equipment.http.api.OrgUserEditApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.SettingBar;
import com.dl.equipment.widget.SwitchButton;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class DepartmentOrgUserDetailsActivity extends BaseActivity {


    private SettingBar sbUserName;
    private SettingBar sbUserPhone;
    private SettingBar sbUserRole;
    private Button btnDelete;
    private Button btnSave;
    private SwitchButton swIsAdmin;
    private RecyclerView rvRole;
    private SettingBar sbUserIsAdmin;


    /**
     * Id of the member shown on this screen; it is read once in init and sent with every request
     * here.
     */
    private String org_user_id;

    private OrgRoleListAdapter orgRoleListAdapter;

    @Override
    protected void init() {
        super.init();
        org_user_id = getIntent().getStringExtra("org_user_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_org_user_details;
    }

    @Override
    protected void initView() {
        setTitle("用户详情");
        sbUserName = findViewById(R.id.sb_user_name);
        sbUserPhone = findViewById(R.id.sb_user_phone);
        sbUserRole = findViewById(R.id.sb_user_role);
        btnDelete = findViewById(R.id.btn_delete);
        btnSave = findViewById(R.id.btn_save);
        sbUserIsAdmin = findViewById(R.id.sb_user_is_admin);
        swIsAdmin = findViewById(R.id.sw_is_admin);
        rvRole = findViewById(R.id.rv_role);
    }

    @Override
    protected void initData() {

        orgRoleListAdapter = new OrgRoleListAdapter();
        rvRole.setAdapter(orgRoleListAdapter);
        // Roles are laid out three to a row in a grid.
        rvRole.setLayoutManager(new GridLayoutManager(getActivityContext(), 3));

        // SPStaticUtils returns false when the key was never stored, so a missing flag counts as
        // non-admin: save and delete are hidden, the switch is locked, and role taps get no
        // listener.
        if (SPStaticUtils.getBoolean("is_org_admin")) {
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteUser();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editUser();
                }
            });

            orgRoleListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position) {
                    // Marks the tapped role in the adapter; getRoleIds later reads that state back
                    // through each bean's checked count when saving.
                    orgRoleListAdapter.setCheck(position);
                }
            });

            swIsAdmin.setEnabled(true);
        } else {
            btnSave.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            swIsAdmin.setEnabled(false);
        }

        // The load runs for admins and non-admins alike, and only after the adapter is attached,
        // so the returned role list has a place to go.
        getUserInfo();
    }

    private void getUserInfo() {
        EasyHttp.get(this).api(new GetOrgUserInfoApi().setOrg_user_id(org_user_id)).request(new HttpCallback<BaseResponse<OrgUserInfoBean>>(this) {
            @Override
            public void onSucceed(BaseResponse<OrgUserInfoBean> result) {
                super.onSucceed(result);

                // An unsuccessful response or null data leaves the views as laid out; onFail
                // likewise only defers to the base callback.
                if (result.getSuccess() && result.getData() != null) {
                    sbUserName.setRightText(result.getData().getUserName());
                    // An empty or null mobile number shows a placeholder text instead.
                    sbUserPhone.setRightText(StringUtils.isEmpty(result.getData().getMobile()) ? "未设置" : result.getData().getMobile());
                    // Only an isAdmin of exactly 1 checks the switch; 0 or any other value
                    // unchecks it.
                    if (result.getData().getIsAdmin() == 1) {
                        swIsAdmin.setChecked(true);
                    } else {
                        swIsAdmin.setChecked(false);
                    }

                    // A null role list keeps whatever the adapter already held.
                    if (result.getData().getRoleList() != null) {
                        orgRoleListAdapter.setRoleListBeans(result.getData().getRoleList());
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Asks for confirmation first; the delete request is sent only from onConfirm, so dismissing
     * the dialog leaves the member untouched.
     */
    private void deleteUser() {
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext())
                        .setMessage("确定要移除该用户吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                EasyHttp.post(DepartmentOrgUserDetailsActivity.this).api(new OrgUserDeleteApi().setOrg_user_id(org_user_id)).request(new HttpCallback<BaseResponse<Object>>(DepartmentOrgUserDetailsActivity.this) {
                                    @Override
                                    public void onSucceed(BaseResponse<Object> result) {
                                        super.onSucceed(result);
                                        // The refresh tag is posted before finishing so
                                        // subscribers reload without the removed member.
                                        BusUtils.post("org_user_refresh");
                                        finish();
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        super.onFail(e);
                                    }
                                });
                            }
                        }))
                .show();
    }

    private void editUser() {
        // Sends every role currently checked in the adapter and maps the switch to 1 or 0, so the
        // server receives the full new state rather than a list of changes.
        EasyHttp.post(this).api(new OrgUserEditApi().setOrg_user_id(org_user_id).setRole_id_list(getRoleIds(orgRoleListAdapter.getRoleListBeans())).setIs_admin(swIsAdmin.isChecked() ? 1 : 0)).request(new HttpCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSucceed(BaseResponse<Object> result) {
                super.onSucceed(result);
                BusUtils.post("org_user_refresh");
                finish();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Collects the ids of roles whose checked count is nonzero, in adapter order; for example,
     * counts 1, 0, 2 yield the first and third ids. An empty input yields an empty list, which is
     * still sent.
     */
    private List<String> getRoleIds(List<RoleListBean> roleListBeans) {
        List<String> role_id_list = new ArrayList<>();
        for (RoleListBean roleListBean : roleListBeans) {
            if (roleListBean.getCheckedCount() != 0) {
                role_id_list.add(roleListBean.getRoleId());
            }
        }
        return role_id_list;
    }
}
