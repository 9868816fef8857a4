/*
 * Guides the user to either find an existing organization by name or create one, using a single
 * text field for both. A search shows a loading state in slOrgList, then either the matching
 * organizations or an empty state. Joining a result asks for confirmation, posts JoinOrgApi, and
 * on success opens BusinessListActivity and closes this screen. Creating an organization asks for
 * confirmation and reads the name from the field. On a successful response with data, it stores
 * that organization as the current one, adds tenant_id as a global request parameter, opens
 * MainActivity and closes this screen.
 */
package com.dl.equipment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.MainActivity;
import com.dl.equipment.R;
import com.dl.equipment.adapter.BusinessSearchAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.BusinessListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.CreateOrgApi;
import com.dl.equipment.http.api.JoinOrgApi;
import com.dl.equipment.http.api.SearchOrgByKeywordApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import okhttp3.Call;

/**
 * StatusAction supplies showLoading, showComplete and showEmpty, which act on the layout returned
 * by getStatusLayout.
 */
public class BusinessGuideActivity extends BaseActivity implements StatusAction {
    private TextView tvTitle;

    private TextView tvSubtitle;
    private TextView tvTips;
    private ClearEditText etInput;
    private Button btnSearch;
    private TextView tvTips2;
    private Button btnCreate;
    private RecyclerView rvOrgList;
    private StatusLayout slOrgList;

    private BusinessSearchAdapter businessSearchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_guide;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSubtitle = (TextView) findViewById(R.id.tv_subtitle);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        etInput = (ClearEditText) findViewById(R.id.et_input);
        btnSearch = (Button) findViewById(R.id.btn_search);
        tvTips2 = (TextView) findViewById(R.id.tv_tips_2);
        btnCreate = (Button) findViewById(R.id.btn_create);
        rvOrgList = (RecyclerView) findViewById(R.id.rv_org_list);
        slOrgList = (StatusLayout) findViewById(R.id.sl_org_list);


        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No name is captured on click; createOrg reads the field when the user confirms,
                // so text edited while the dialog is open is what gets sent.
                new XPopup.Builder(getActivityContext())
                        .asCustom(new ConfirmDialog(getActivityContext())
                                .setTitle("提示")
                                .setMessage("确定要创建该组织吗？")
                                .setListener(new ConfirmDialog.OnListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        createOrg(dialog);
                                    }
                                }))
                        .show();
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the field's current text; searchByKeyword rejects blank input before any
                // request is made.
                searchByKeyword(etInput.getEditableText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        businessSearchAdapter = new BusinessSearchAdapter();
        rvOrgList.setAdapter(businessSearchAdapter);
        rvOrgList.setLayoutManager(new LinearLayoutManager(this));

        businessSearchAdapter.setOnSearchResultClickListener(new BusinessSearchAdapter.OnSearchResultClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }

            @Override
            public void onJoinClick(View itemView, int position) {
                // The position indexes the adapter's current result list, so the IDs belong to the
                // row the user tapped.
                joinOrg(businessSearchAdapter.getOrgListBeans().get(position).getTenantId(), businessSearchAdapter.getOrgListBeans().get(position).getOrganizationUnitsId());
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slOrgList;
    }

    /**
     * A blank field shows a toast and returns without closing the confirm dialog. If the success
     * flag is false or the data is null, the dialog just closes and no message is shown.
     */
    private void createOrg(BasePopupView dialog) {
        if (StringUtils.isEmpty(etInput.getEditableText().toString())) {
            ToastUtils.show("请输入组织名称~");
            return;
        }

        EasyHttp.post(BusinessGuideActivity.this).api(new CreateOrgApi().setOrg_name(etInput.getEditableText().toString())).request(new HttpCallback<BaseResponse<BusinessListBean>>(BusinessGuideActivity.this) {
            @Override
            public void onSucceed(BaseResponse<BusinessListBean> result) {
                if (result.getSuccess()) {
                    if (result.getData() != null) {
                        ToastUtils.show("创建成功");

                        BusinessListBean business = result.getData();
                        // Writes the same keys and value mapping as the change-organization
                        // screen: "tenant_id", "organization_units_id", "org_name", and is_admin 1
                        // mapped to is_org_admin true.
                        SPStaticUtils.put("tenant_id", business.getTenantId());
                        SPStaticUtils.put("organization_units_id", business.getOrganizationUnitsId());
                        SPStaticUtils.put("org_name", business.getOrgName());
                        // Copies the stored tenant_id into the global EasyHttp parameters, so
                        // MainActivity's requests carry the new organization.
                        EasyConfig.getInstance().addParam("tenant_id", SPStaticUtils.getString("tenant_id"));

                        if (business.getIs_admin() == 1) {
                            SPStaticUtils.put("is_org_admin", true);
                        } else {
                            SPStaticUtils.put("is_org_admin", false);

                        }
                        // Finishing after starting MainActivity removes the guide from the back
                        // stack. The dialog is dismissed after this, on the same success path.
                        ActivityUtils.startActivity(MainActivity.class);
                        finish();
                    }
                }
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
     * A blank keyword shows a toast before showLoading, so the status layout is not touched.
     * onFail does not call super, so a failed search shows only the empty state and no library
     * error handling runs.
     */
    private void searchByKeyword(String org_name) {
        if (StringUtils.isEmpty(org_name)) {
            ToastUtils.show("请输入组织名称~");
            return;
        }
        showLoading();
        EasyHttp.get(this).api(new SearchOrgByKeywordApi().setOrg_name(org_name)).request(new HttpCallback<BaseListResponse<BusinessListBean>>(this) {
            @Override
            public void onSucceed(BaseListResponse<BusinessListBean> result) {
                if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                    businessSearchAdapter.setOrgListBeans(result.getData());
                    // This is the only place in the shown code that changes the list's visibility.
                    rvOrgList.setVisibility(View.VISIBLE);
                    showComplete();
                } else {
                    showEmpty();
                }

            }

            @Override
            public void onFail(Exception e) {
                showEmpty();
            }
        });
    }


    private void joinOrg(String tenant_id, String organization_units_id) {
        // tenant_id and organization_units_id are captured when the dialog is built, so confirming
        // joins the row that was tapped even if the results change afterward.
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext())
                        .setTitle("提示")
                        .setMessage("确定要加入该组织吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                EasyHttp.post(BusinessGuideActivity.this).api(new JoinOrgApi().setTenant_id(tenant_id).setOrganization_units_id(organization_units_id)).request(new HttpCallback<BaseResponse<Object>>(BusinessGuideActivity.this) {
                                    @Override
                                    public void onSucceed(BaseResponse<Object> result) {
                                        // The dialog closes before the success flag is checked; if
                                        // the flag is false, nothing else happens.
                                        dialog.dismiss();
                                        if (result.getSuccess()) {
                                            ToastUtils.show(result.getMessage());
                                            // The server's message is shown, the list screen
                                            // opens and the guide closes, only when the join succeeded.
                                            ActivityUtils.startActivity(BusinessListActivity.class);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        super.onFail(e);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onEnd(Call call) {
                                        super.onEnd(call);
                                    }
                                });
                            }
                        }))
                .show();

    }


}
