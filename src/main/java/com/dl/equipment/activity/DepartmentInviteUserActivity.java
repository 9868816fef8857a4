/*
 * Searches users by keyword and invites a chosen one into the current organization. searchOrgUser
 * fetches matches into OrgUserSearchAdapter and drives the status layout. Tapping a row asks for
 * confirmation in a dialog and then calls inviteUser with that row's user id. The organization id
 * is read from the shared-preferences key organization_units_id when the invite is sent, so that
 * key must already hold a value.
 */
package com.dl.equipment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.OrgUserSearchAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.OrgUserSearchBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetOrgUserByKeywordApi;
import com.dl.equipment.http.api.InviteUserJoinOrgApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

/**
 * @className: DepartmentInviteUserActivity
 * @description:邀请成员
 **/

public class DepartmentInviteUserActivity extends BaseActivity implements StatusAction {

    private TextView tvTips;

    private ClearEditText etInput;

    private Button btnSearch;

    private StatusLayout slUser;

    private RecyclerView rvUser;

    private OrgUserSearchAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_user;
    }

    @Override
    protected void initView() {
        setTitle("邀请成员");
        tvTips = findViewById(R.id.tv_tips);
        etInput = findViewById(R.id.et_input);
        btnSearch = findViewById(R.id.btn_search);
        slUser = findViewById(R.id.sl_user);
        rvUser = findViewById(R.id.rv_user);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches on whatever text the field holds when the button is pressed.
                searchOrgUser(etInput.getEditableText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new OrgUserSearchAdapter();
        rvUser.setAdapter(adapter);
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The bean is fetched once at click time and captured by the dialog listener, so
                // the invite goes to this user even if the list is replaced while the dialog is
                // open.
                OrgUserSearchBean user= adapter.getUserSearchBeans().get(position);
                //邀请用户加入该组织
                new XPopup.Builder(getActivityContext())
                        .asCustom(new ConfirmDialog(getActivityContext())
                                .setMessage("确定要邀请该用户加入组织吗？")
                                .setListener(new ConfirmDialog.OnListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        inviteUser(user.getUserId());
                                        // The dialog closes right after the request starts,
                                        // without waiting for the server's answer.
                                        dialog.dismiss();
                                    }
                                }))
                        .show();
            }
        });
    }

    private void searchOrgUser(String keyword) {
        // Null or zero-length keywords stop here with a toast; text made only of spaces is sent as
        // it is.
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.show("请输入关键字搜索");
            return;
        }
        showLoading();
        EasyHttp.get(this)
                .api(new GetOrgUserByKeywordApi()
                        .setKeyword(keyword))
                .request(new HttpCallback<BaseListResponse<OrgUserSearchBean>>(this) {

                    @Override
                    public void onSucceed(BaseListResponse<OrgUserSearchBean> result) {
                        // A failure flag, null data and an empty list all lead to the same empty
                        // state; for example, a successful reply with zero rows shows empty and
                        // does not replace the rows the adapter already holds.
                        if (!result.getSuccess() || result.getData() == null || result.getData().size() == 0) {
                            showEmpty();
                            return;
                        }
                        showComplete();
                        adapter.setUserSearchBeans(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Any error also ends in the empty state, replacing the loading indicator.
                        showEmpty();
                    }
                });
    }

    private void inviteUser(String user_id) {
        EasyHttp.post(this)
                .api(new InviteUserJoinOrgApi()
                        .setUser_id(user_id)
                        .setOrganization_units_id(SPStaticUtils.getString("organization_units_id")))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    // Both callbacks only forward to the base HttpCallback; the screen shows no
                    // result of its own after an invite.
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    @Override
    public StatusLayout getStatusLayout() {
        // Provides slUser as this screen's StatusLayout.
        return slUser;
    }
}
