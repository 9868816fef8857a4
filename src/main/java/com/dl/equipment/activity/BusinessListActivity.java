/*
 * Lists the organizations the user belongs to and reloads the list on every resume and on
 * pull-to-refresh. Tapping an organization saves its tenant id, organization id, name and admin
 * flag to shared preferences. It also adds tenant_id as a global EasyHttp parameter, then opens
 * MainActivity and finishes every other activity. An empty result, or the title's right button,
 * opens BusinessGuideActivity instead.
 */
package com.dl.equipment.activity;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.MainActivity;
import com.dl.equipment.R;
import com.dl.equipment.adapter.BusinessSelectAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.BusinessListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetUserOrgListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

public class BusinessListActivity extends BaseActivity {
    private RecyclerView rvBusinessList;
    private SmartRefreshLayout srlBusinessList;

    private BusinessSelectAdapter businessSelectAdapter;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_list;
    }

    @Override
    protected void initView() {
        setTitle("组织列表");

        rvBusinessList = findViewById(R.id.rv_business_list);
        srlBusinessList = findViewById(R.id.srl_business_list);

        // The right title button opens the guide screen so the user can choose another
        // organization.
        getTitleBar().setRightTitle("选择其他组织");
        getTitleBar().setRightIconGravity(Gravity.LEFT);
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(BusinessGuideActivity.class);
            }
        });
        
        // Pull-to-refresh reuses the same loader; its onEnd stops the refresh animation.
        srlBusinessList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserOrgList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means the list is current again when the user returns from the
        // guide screen.
        getUserOrgList();
    }

    @Override
    protected void initData() {
        businessSelectAdapter = new BusinessSelectAdapter();
        rvBusinessList.setAdapter(businessSelectAdapter);
        rvBusinessList.setLayoutManager(new LinearLayoutManager(this));
        businessSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The position indexes the adapter's current list, so it has to match the data
                // last passed to setBusinessListBeans.
                BusinessListBean businessListBean = businessSelectAdapter.getBusinessListBeans().get(position);
                SPStaticUtils.put("tenant_id", businessListBean.getTenantId());
                SPStaticUtils.put("organization_units_id", businessListBean.getOrganizationUnitsId());
                SPStaticUtils.put("org_name", businessListBean.getOrgName());
                // Only is_admin == 1 counts as admin; any other value is stored as false.
                if (businessListBean.getIs_admin() == 1) {
                    SPStaticUtils.put("is_org_admin", true);
                } else {
                    SPStaticUtils.put("is_org_admin", false);
                }
                // Reads tenant_id back from preferences and adds it as a common parameter, so
                // later requests carry the selected tenant.
                EasyConfig.getInstance().addParam("tenant_id", SPStaticUtils.getString("tenant_id"));

                ActivityUtils.startActivity(MainActivity.class);
                ActivityUtils.finishOtherActivities(MainActivity.class, true);
            }
        });
    }
    
    private void getUserOrgList() {
        EasyHttp.get(this)
                .api(new GetUserOrgListApi())
                .request(new HttpCallback<BaseListResponse<BusinessListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<BusinessListBean> result) {
                        if (result.getSuccess()) {
                            // A null or empty list opens the guide and leaves the adapter's
                            // previous items as they are.
                            if (result.getData() == null || result.getData().size() == 0) {
                                // 没有组织时打开组织引导页
                                ActivityUtils.startActivity(BusinessGuideActivity.class);
                            } else {
                                businessSelectAdapter.setBusinessListBeans(result.getData());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Shows a generic toast instead of calling super.onFail.
                        ToastUtils.show("出错啦~");
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after both success and failure, so the refresh spinner always
                        // stops.
                        srlBusinessList.finishRefresh();
                    }
                });
    }
}
