/*
 * Lists the user's organisations in two groups, the ones they administer and the ones they only
 * joined, and lets the user switch the active organisation, open an organisation's details, create
 * one or go to search. getUserOrgList fetches the whole list and adapterList splits it between the
 * two RecyclerViews. The list is loaded on first start, on pull-to-refresh, after a create and
 * when an "org_refresh" bus event arrives. A switch writes the chosen tenant to SPStaticUtils,
 * sets its id as a global EasyConfig request parameter and posts "home_index_refresh" so other
 * screens can reload.
 */
package com.dl.equipment.activity.business;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.BusinessChangeAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.TenantListBean;
import com.dl.equipment.dialog.InputDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.CreateOrgApi;
import com.dl.equipment.http.api.GetUserOrgListApi;
import com.dl.equipment.widget.DrawableTextView;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BusinessChangeActivity extends BaseActivity {
    private Button btnSearchOrg;
    private Button btnCreateOrg;
    private SmartRefreshLayout srfBusiness;
    private DrawableTextView tvManage;
    private RecyclerView rvBusinessManage;
    /**
     * Holds only tenants whose is_admin is 1, as set by adapterList.
     */
    private BusinessChangeAdapter businessManageAdapter;
    private DrawableTextView tvJoin;
    private RecyclerView rvBusinessJoin;
    /**
     * Holds every tenant whose is_admin is not 1, so this list and the manage list together cover
     * the whole response.
     */
    private BusinessChangeAdapter businessJoinAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_change;
    }

    @Override
    protected void initView() {
        setTitle("切换组织");
        btnSearchOrg = findViewById(R.id.btn_search_org);
        btnCreateOrg = findViewById(R.id.btn_create_org);
        srfBusiness = findViewById(R.id.srf_business);
        tvManage = findViewById(R.id.tv_manage);
        rvBusinessManage = findViewById(R.id.rv_business_manage);
        tvJoin = findViewById(R.id.tv_join);
        rvBusinessJoin = findViewById(R.id.rv_business_join);

        // The input dialog is not closed on confirm; createOrg dismisses it once its request ends,
        // and leaves it open when the name is empty.
        btnCreateOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext()).
                        asCustom(new InputDialog(getActivityContext()).
                                setTitle("创建组织").setHint("请输入组织名称").setListener(new InputDialog.OnListener() {
                                    @Override
                                    public void onConfirm(InputDialog dialog, String content) {
                                        createOrg(content, dialog);
                                    }
                                })).
                        show();
            }
        });
        btnSearchOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(BusinessSearchActivity.class);
            }
        });
        // Pull-to-refresh reloads the full list; getUserOrgList stops the refresh header in both
        // its success and failure callbacks.
        srfBusiness.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserOrgList();
            }
        });
    }

    @Override
    protected void initData() {
        businessManageAdapter = new BusinessChangeAdapter();
        rvBusinessManage.setAdapter(businessManageAdapter);
        rvBusinessManage.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        businessJoinAdapter = new BusinessChangeAdapter();
        rvBusinessJoin.setAdapter(businessJoinAdapter);
        rvBusinessJoin.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        getUserOrgList();
        businessJoinAdapter.setOnManageClickListener(new BusinessChangeAdapter.OnManageClickListener() {
            @Override
            public void OnManageClick(View view, int position) {
                Intent intent = new Intent(getActivityContext(), BusinessInfoActivity.class);
                // 把需要传递的参数放入到 Intent 对象中
                intent.putExtra("tenant_id", businessJoinAdapter.getBusinessListBeans().get(position).getTenantId());
                // Join-list entries open the details screen with isAdmin false; manage-list
                // entries pass true.
                intent.putExtra("isAdmin", false);
                // 启动 Activity
                startActivity(intent);
            }

            @Override
            public void OnChangeClick(View view, int position) {
                final TenantListBean tenantListBean = businessJoinAdapter.getBusinessListBeans().get(position);
                // Stores the tapped tenant as the current one; is_org_admin is true only when
                // is_admin is exactly 1, so 0 or any other value stores false.
                SPStaticUtils.put("tenant_id", tenantListBean.getTenantId());
                SPStaticUtils.put("org_name", tenantListBean.getTenant_name());
                if (tenantListBean.getIs_admin() == 1) {
                    SPStaticUtils.put("is_org_admin", true);
                } else {
                    SPStaticUtils.put("is_org_admin", false);
                }
                // Reads the stored id back and registers it as a global EasyConfig parameter, so
                // requests sent after this carry the new tenant_id.
                EasyConfig.getInstance().addParam("tenant_id", SPStaticUtils.getString("tenant_id"));
                BusUtils.post("home_index_refresh");
                // Both adapters are redrawn after every switch, whichever list was tapped.
                businessJoinAdapter.notifyDataSetChanged();
                businessManageAdapter.notifyDataSetChanged();
            }
        });
        businessManageAdapter.setOnManageClickListener(new BusinessChangeAdapter.OnManageClickListener() {
            @Override
            public void OnManageClick(View view, int position) {
                Intent intent = new Intent(getActivityContext(), BusinessInfoActivity.class);
                // 把需要传递的参数放入到 Intent 对象中
                intent.putExtra("tenant_id", businessManageAdapter.getBusinessListBeans().get(position).getTenantId());
                intent.putExtra("isAdmin", true);
                // 启动 Activity
                startActivity(intent);
            }

            @Override
            public void OnChangeClick(View view, int position) {
                // Same switch sequence as the join list, except that the adapters are redrawn
                // before the home refresh event is posted.
                TenantListBean tenantListBean = businessManageAdapter.getBusinessListBeans().get(position);
                SPStaticUtils.put("tenant_id", tenantListBean.getTenantId());
                SPStaticUtils.put("org_name", tenantListBean.getTenant_name());
                if (tenantListBean.getIs_admin() == 1) {
                    SPStaticUtils.put("is_org_admin", true);
                } else {
                    SPStaticUtils.put("is_org_admin", false);
                }
                EasyConfig.getInstance().addParam("tenant_id", SPStaticUtils.getString("tenant_id"));
                businessJoinAdapter.notifyDataSetChanged();
                businessManageAdapter.notifyDataSetChanged();
                BusUtils.post("home_index_refresh");
            }
        });
    }

    /**
     * Fetches all of the user's organisations in one request. An unsuccessful response and a null
     * or empty list only show a toast and leave both lists as they were; only a non-empty list
     * reaches adapterList. finishRefresh() runs on every onSucceed path and finishRefresh(false)
     * on failure, so the refresh header stops in each case.
     */
    private void getUserOrgList() {
        EasyHttp.get(this)
                .api(new GetUserOrgListApi())
                .request(new HttpCallback<BaseListResponse<TenantListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<TenantListBean> result) {
                        if (result.getSuccess()) {
                            if (result.getData() == null || result.getData().size() == 0) {
                                ToastUtils.show("暂无数据");
                            } else {
                                adapterList(result.getData());
                            }
                        } else {
                            ToastUtils.show("暂无数据");
                        }
                        srfBusiness.finishRefresh();
                    }


                    @Override
                    public void onFail(Exception e) {
                        // Marks the refresh as failed and shows a generic error toast;
                        // super.onFail is not called here.
                        srfBusiness.finishRefresh(false);

                        ToastUtils.show("出错啦，请联系管理员");
                    }
                });
    }

    /**
     * An empty name only shows a toast and returns, keeping the dialog open for another try.
     * Otherwise the dialog is dismissed when the request succeeds or fails, and a success also
     * reloads the list.
     */
    private void createOrg(String business_name, BasePopupView dialog) {
        if (StringUtils.isEmpty(business_name)) {
            ToastUtils.show("请输入完整的组织名称或者组织编号");
            return;
        }
        EasyHttp.post(this)
                .api(new CreateOrgApi().setTenant_name(business_name))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        ToastUtils.show("创建成功");
                        //刷新数据
                        getUserOrgList();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Splits the response by is_admin: 1 goes to the manage list and every other value to the join
     * list. A group with no entries has its header and RecyclerView set to GONE; otherwise both
     * are made VISIBLE and its adapter gets the new list. Example: is_admin values 1, 0, 1 give
     * two manage rows and one join row, and both sections are shown.
     */
    private void adapterList(List<TenantListBean> businessListBeans) {
        List<TenantListBean> businessListBeansC1 = new ArrayList<>();
        List<TenantListBean> businessListBeansC2 = new ArrayList<>();
        for (TenantListBean businessListBean : businessListBeans) {
            if (businessListBean.getIs_admin() == 1) {
                businessListBeansC1.add(businessListBean);
            } else {
                businessListBeansC2.add(businessListBean);
            }

        }
        if (businessListBeansC1.size() == 0) {
            tvManage.setVisibility(View.GONE);
            rvBusinessManage.setVisibility(View.GONE);
        } else {
            tvManage.setVisibility(View.VISIBLE);
            rvBusinessManage.setVisibility(View.VISIBLE);
            businessManageAdapter.setBusinessListBeans(businessListBeansC1);
        }
        if (businessListBeansC2.size() == 0) {
            tvJoin.setVisibility(View.GONE);
            rvBusinessJoin.setVisibility(View.GONE);
        } else {
            tvJoin.setVisibility(View.VISIBLE);
            rvBusinessJoin.setVisibility(View.VISIBLE);
            businessJoinAdapter.setBusinessListBeans(businessListBeansC2);
        }
    }

    /**
     * Reloads the list when "org_refresh" is posted; it fires only while this activity is
     * registered with BusUtils.
     */
    @BusUtils.Bus(tag = "org_refresh")
    public void getOrg() {
        getUserOrgList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens in onStart and removal in onDestroy, so org_refresh posts reach
        // getOrg from the time the activity starts until it is destroyed.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);

    }
}
