/*
 * Lists the organizations the user belongs to, with pull-to-refresh reloading the list. Tapping an
 * entry saves its tenant id, name and admin flag to shared preferences, adds the tenant id as a
 * global request parameter, and opens MainActivity. When the server returns no organizations, a
 * dialog offers to open BusinessGuideActivity instead.
 */
package com.dl.equipment.activity.business;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.MainActivity;
import com.dl.equipment.R;
import com.dl.equipment.adapter.BusinessSelectAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.TenantListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetUserOrgListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

public class BusinessListActivity extends BaseActivity {

    private RecyclerView rvBusinessList;
    private SmartRefreshLayout srlBusinessList;

    private BusinessSelectAdapter businessSelectAdapter;

    @Override
    protected void initView() {
        setTitle("组织列表");
        rvBusinessList = findViewById(R.id.rv_business_list);
        srlBusinessList = findViewById(R.id.srl_business_list);
        srlBusinessList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserOrgList();
            }
        });
    }

    /**
     * Does nothing beyond the base class, so returning to this screen does not reload the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_list;
    }

    @Override
    protected void initData() {
        // The adapter is created here rather than in initView, which requires rvBusinessList to
        // already be assigned by initView.
        businessSelectAdapter = new BusinessSelectAdapter();
        rvBusinessList.setAdapter(businessSelectAdapter);
        rvBusinessList.setLayoutManager(new LinearLayoutManager(this));
        businessSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // position indexes the adapter's current list, which is the last non-empty list
                // received.
                TenantListBean temp = businessSelectAdapter.getBusinessListBeans().get(position);
                SPStaticUtils.put("tenant_id", temp.getTenantId());
                SPStaticUtils.put("org_name", temp.getTenant_name());
                // Only an is_admin value of 1 counts as admin; any other value stores false.
                if (temp.getIs_admin() == 1) {
                    SPStaticUtils.put("is_org_admin", true);
                } else {
                    SPStaticUtils.put("is_org_admin", false);
                }
                // Read back from preferences and registered on the EasyHttp config, so later
                // requests through that configuration carry this tenant_id.
                EasyConfig.getInstance().addParam("tenant_id", SPStaticUtils.getString("tenant_id"));
                ActivityUtils.startActivity(MainActivity.class);
            }
        });
        getUserOrgList();
    }

    private void getUserOrgList() {
        EasyHttp.get(this)
                .api(new GetUserOrgListApi())
                .request(new HttpCallback<BaseListResponse<TenantListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<TenantListBean> result) {
                        if (result.getSuccess()) {
                            // Null or empty data opens the guide dialog and leaves the adapter's
                            // previous list in place; a response without the success flag changes
                            // nothing.
                            if (result.getData() != null && result.getData().size() != 0) {
                                businessSelectAdapter.setBusinessListBeans(result.getData());
                            } else {
                                guideUser();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show("出错啦~");
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        srlBusinessList.finishRefresh();
                    }
                });
    }

    private void guideUser() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("没有获取任何组织的数据，您可以点击右上角按钮")
                .append("\n")
                .append("或者点击确定直接跳转该页面");
        // Cannot be dismissed by tapping outside. Confirm opens the guide screen, and cancel just
        // closes the dialog.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(new ConfirmDialog(this)
                        .setTitle("提示")
                        .setBtnCancel("取消")
                        .setBtnConfirm("确定")
                        .setMessage(stringBuilder.toString())
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                ActivityUtils.startActivity(BusinessGuideActivity.class);
                                dialog.dismiss();
                            }
                        })).show();
    }
}
