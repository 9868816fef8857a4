/*
 * Shows the organizations the user belongs to, fetched from the server, in two lists: those where
 * is_admin is 1 go in the manage list and all others go in the join list. Each list's header and
 * RecyclerView are hidden when that group is empty. Choosing "change" on a row stores that
 * organization as the current one in SharedPreferences, adds its tenant_id as a global EasyHttp
 * parameter, posts the "home_index_refresh" bus event and redraws both lists. Choosing "manage"
 * opens BusinessInfoActivity with an isAdmin flag that depends on which list was tapped. Creating
 * an organization and pull-to-refresh both reload the lists through getUserOrgList.
 */
package com.dl.equipment.activity;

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
import com.dl.equipment.bean.BusinessListBean;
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
     * Adapter for organizations where is_admin is 1; adapterList fills it and the manage-row
     * listener reads from it.
     */
    private BusinessChangeAdapter businessManageAdapter;


    private DrawableTextView tvJoin;
    private RecyclerView rvBusinessJoin;
    /**
     * Adapter for organizations whose is_admin is anything other than 1, including 0.
     */
    private BusinessChangeAdapter businessJoinAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_change;
    }

    @Override
    protected void initView() {
        setTitle("切换组织");
        btnSearchOrg = (Button) findViewById(R.id.btn_search_org);
        btnCreateOrg = (Button) findViewById(R.id.btn_create_org);

        srfBusiness = (SmartRefreshLayout) findViewById(R.id.srf_business);

        tvManage = (DrawableTextView) findViewById(R.id.tv_manage);
        rvBusinessManage = (RecyclerView) findViewById(R.id.rv_business_manage);

        tvJoin = (DrawableTextView) findViewById(R.id.tv_join);
        rvBusinessJoin = (RecyclerView) findViewById(R.id.rv_business_join);

        // The dialog is passed into createOrg, which closes it only once the request ends, so an
        // empty name leaves the dialog open for another try.
        btnCreateOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivityContext())
                        .asCustom(new InputDialog(getActivityContext())
                                .setTitle("创建组织")
                                .setHint("请输入组织名称")
                                .setListener(new InputDialog.OnListener() {
                                    @Override
                                    public void onConfirm(InputDialog dialog, String content) {
                                        createOrg(content, dialog);
                                    }
                                }))
                        .show();
            }
        });
        btnSearchOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(BusinessSearchActivity.class);

            }
        });
        // getUserOrgList ends the refresh animation in every callback path, so the spinner cannot
        // stay running after a reload.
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
        // Both adapters are attached before getUserOrgList runs, because adapterList writes into
        // them when the response arrives.
        rvBusinessManage.setAdapter(businessManageAdapter);
        rvBusinessManage.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        businessJoinAdapter = new BusinessChangeAdapter();
        rvBusinessJoin.setAdapter(businessJoinAdapter);
        rvBusinessJoin.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        getUserOrgList();

        businessJoinAdapter.setOnManageClickListener(new BusinessChangeAdapter.OnManageClickListener() {
            @Override
            public void OnManageClick(View itemView, int position) {
                Intent intent = new Intent(getActivityContext(), BusinessInfoActivity.class);
                // The position indexes the adapter's current list, so the ID sent is the one for
                // the row that is shown.
                intent.putExtra("organization_units_id", businessJoinAdapter.getBusinessListBeans().get(position).getOrganizationUnitsId());
                intent.putExtra("isAdmin", false);
                startActivity(intent);
            }
            @Override
            public void OnChangeClick(View itemView, int position) {
                BusinessListBean business = businessJoinAdapter.getBusinessListBeans().get(position);
                // Saves the chosen organization under the keys "tenant_id",
                // "organization_units_id", "org_name" and "is_org_admin"; is_admin 1 maps to true
                // and any other value to false.
                SPStaticUtils.put("tenant_id", business.getTenantId());
                SPStaticUtils.put("organization_units_id", business.getOrganizationUnitsId());
                SPStaticUtils.put("org_name", business.getOrgName());
                if (business.getIs_admin() == 1) {
                    SPStaticUtils.put("is_org_admin", true);
                } else {
                    SPStaticUtils.put("is_org_admin", false);

                }

                // Reads the stored tenant_id back and adds it as a global request parameter, so
                // every later EasyHttp call is scoped to the newly chosen organization.
                EasyConfig.getInstance().addParam("tenant_id", SPStaticUtils.getString("tenant_id"));
                BusUtils.post("home_index_refresh");
                // Both lists are redrawn because the previously chosen organization may be in
                // either list.
                businessJoinAdapter.notifyDataSetChanged();
                businessManageAdapter.notifyDataSetChanged();
            }
        });
        businessManageAdapter.setOnManageClickListener(new BusinessChangeAdapter.OnManageClickListener() {
            @Override
            public void OnManageClick(View itemView, int position) {
                Intent intent = new Intent(getActivityContext(), BusinessInfoActivity.class);
                intent.putExtra("organization_units_id", businessManageAdapter.getBusinessListBeans().get(position).getOrganizationUnitsId());
                intent.putExtra("isAdmin", true);
                startActivity(intent);
            }

            @Override
            public void OnChangeClick(View itemView, int position) {
                BusinessListBean business = businessManageAdapter.getBusinessListBeans().get(position);
                SPStaticUtils.put("tenant_id", business.getTenantId());
                SPStaticUtils.put("organization_units_id", business.getOrganizationUnitsId());
                SPStaticUtils.put("org_name", business.getOrgName());
                if (business.getIs_admin() == 1) {
                    SPStaticUtils.put("is_org_admin", true);
                } else {
                    SPStaticUtils.put("is_org_admin", false);

                }
                // Same steps as the join-list path, so the stored selection and request parameter
                // do not depend on which list held the row.
                EasyConfig.getInstance().addParam("tenant_id", SPStaticUtils.getString("tenant_id"));
                businessJoinAdapter.notifyDataSetChanged();
                businessManageAdapter.notifyDataSetChanged();
                BusUtils.post("home_index_refresh");
            }
        });
    }
    /**
     * On success with a non-empty list, the list is split by adapterList. If the list is null or
     * empty, or the success flag is false, only a toast is shown and the adapters keep their
     * previous rows. On failure, finishRefresh(false) marks the refresh as failed before the error
     * toast is shown.
     */
    private void getUserOrgList() {
        EasyHttp.get(BusinessChangeActivity.this)
                .api(new GetUserOrgListApi())
                .request(new HttpCallback<BaseListResponse<BusinessListBean>>(BusinessChangeActivity.this) {
                    @Override
                    public void onSucceed(BaseListResponse<BusinessListBean> result) {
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
                        srfBusiness.finishRefresh(false);
                        ToastUtils.show("出错啦，请联系管理员");
                    }
                });
    }

    /**
     * A blank name stops here without any request and leaves the dialog open. On HTTP success, the
     * list is reloaded and the dialog closed without checking the response's success flag. On
     * failure, the library's default error handling runs first, then the dialog is closed.
     */
    private void createOrg(String business_name, BasePopupView dialog) {
        if (StringUtils.isEmpty(business_name)) {
            ToastUtils.show("请输入组织名称~");
            return;
        }

        EasyHttp.post(BusinessChangeActivity.this).api(new CreateOrgApi().setOrg_name(business_name)).request(new HttpCallback<BaseResponse<Object>>(BusinessChangeActivity.this) {
            @Override
            public void onSucceed(BaseResponse<Object> result) {
                ToastUtils.show("创建成功");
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
     * Example: three organizations with is_admin 1, 0 and 0 give one row in the manage list and
     * two in the join list. Only lists built in this method are passed to the adapters.
     */
    private void adapterList(List<BusinessListBean> businessListBeans) {
        List<BusinessListBean> manageList = new ArrayList<>();
        List<BusinessListBean> joinList = new ArrayList<>();
        for (BusinessListBean business : businessListBeans) {
            if (business.getIs_admin() == 1) {
                manageList.add(business);
            } else {
                joinList.add(business);
            }
        }

        // An empty group only hides its views; its adapter is not given the empty list, so it
        // still holds the rows from the last non-empty load.
        if (manageList.size() == 0) {
            tvManage.setVisibility(View.GONE);
            rvBusinessManage.setVisibility(View.GONE);

        } else {
            tvManage.setVisibility(View.VISIBLE);
            rvBusinessManage.setVisibility(View.VISIBLE);
            businessManageAdapter.setBusinessListBeans(manageList);
        }
        if (joinList.size() == 0) {
            tvJoin.setVisibility(View.GONE);
            rvBusinessJoin.setVisibility(View.GONE);

        } else {
            tvJoin.setVisibility(View.VISIBLE);
            rvBusinessJoin.setVisibility(View.VISIBLE);
            businessJoinAdapter.setBusinessListBeans(joinList);
        }
    }


    /**
     * Public entry point that only reloads the organization lists.
     */
    public void getOrg() {
        getUserOrgList();
        
    }
    @Override
    protected void onStart() {
        super.onStart();
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BusUtils.unregister(this);
    }
}
