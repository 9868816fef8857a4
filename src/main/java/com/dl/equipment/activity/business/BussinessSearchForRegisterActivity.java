/*
 * Lets a user pick an organization while registering: it searches tenants by name and, once the
 * user confirms a row, returns that TenantListBean to the calling screen as the activity result.
 * The search flow matches the join screen's: the button feeds the input text to searchByKeyword,
 * which loads matching tenants into the adapter and drives the StatusLayout states. A row tap
 * sends the bean at that position to joinOrg. Selecting makes no network request; the choice is
 * handed back through setResult, and then the activity finishes.
 */
package com.dl.equipment.activity.business;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.BusinessSearchForRegisterAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.TenantListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.SearchTenantListBykeyWordApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class BussinessSearchForRegisterActivity extends BaseActivity implements StatusAction {

    private ClearEditText etInput;
    private Button btnSearch;
    private StatusLayout slBusiness;
    private RecyclerView rvBusinessList;
    /**
     * Holds the rows of the last non-empty search; the item click handler reads from it by
     * position.
     */
    private BusinessSearchForRegisterAdapter businessSearchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bussiness_search_for_register;
    }

    @Override
    protected void initView() {
        setTitle("查找组织");
        etInput = findViewById(R.id.et_input);
        btnSearch = findViewById(R.id.btn_search);
        slBusiness = findViewById(R.id.sl_business);
        rvBusinessList = findViewById(R.id.rv_business_list);
        // Passes the raw field text; the empty check is in searchByKeyword.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击搜索
                searchByKeyword(etInput.getEditableText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        businessSearchAdapter = new BusinessSearchForRegisterAdapter();
        rvBusinessList.setAdapter(businessSearchAdapter);
        rvBusinessList.setLayoutManager(new LinearLayoutManager(this));
        businessSearchAdapter.setOnSearchResultClickListener(new BusinessSearchForRegisterAdapter.OnSearchResultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The whole bean, not just its id, is passed on, so the caller gets every field
                // the search returned for that tenant.
                joinOrg(businessSearchAdapter.getOrgListBeans().get(position));
            }
        });

    }

    /**
     * 关键字搜索
     *
     * @param keyWord
     */
    private void searchByKeyword(String keyWord) {
        // Null or "" stops here with a toast; whitespace-only text is still searched.
        if (StringUtils.isEmpty(keyWord)) {
            ToastUtils.show("请输入组织名称~");
            return;
        }
        showLoading();
        EasyHttp.get(this).api(new SearchTenantListBykeyWordApi().setOrg_name(keyWord)).request(new HttpCallback<BaseListResponse<TenantListBean>>(this) {
            @Override
            public void onSucceed(BaseListResponse<TenantListBean> result) {
                // Success with a non-empty list shows the rows; zero rows, null data or a false
                // success flag show the empty state. Example: a response with success true and 5
                // tenants calls showComplete and gives those 5 to the adapter.
                if (result.getSuccess() && result.getData() != null) {
                    if (result.getData().size() == 0) {
                        showEmpty();
                    } else {
                        showComplete();
                        businessSearchAdapter.setOrgListBeans(result.getData());
                        rvBusinessList.setVisibility(View.VISIBLE);
                    }
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFail(Exception e) {
                // Keeps the base callback's failure handling, then swaps the loading state for the
                // empty state.
                super.onFail(e);
                showEmpty();
            }
        });
    }

    /**
     * 加入组织
     *
     * @param tenant_id
     */
    private void joinOrg(TenantListBean tenant_id) {
        // The confirmation popup is the only step between the row tap and returning the result.
        new XPopup.Builder(getActivityContext()).asCustom(new ConfirmDialog(getActivityContext()).setTitle("提示").setMessage("确定要加入该组织吗？").setListener(new ConfirmDialog.OnListener() {

            @Override
            public void onConfirm(ConfirmDialog dialog) {
                Intent intent = new Intent();
                // putExtra has to resolve to its Serializable or Parcelable overload, so
                // TenantListBean must implement one of them. The caller reads it back under the
                // key "data" when the result code is RESULT_OK.
                intent.putExtra("data", tenant_id);
                // The result is set before finish so that it reaches the caller when this activity
                // closes.
                setResult(RESULT_OK, intent);
                dialog.dismiss();
                finish();
            }
        })).show();
    }

    /**
     * StatusAction's show methods act on the layout returned here.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slBusiness;
    }

    private void demoToUser() {
        showComplete();
        List<TenantListBean> orgListBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TenantListBean item = new TenantListBean();
            item.setTenantId("tenantId" + i);
            item.setTenant_name("开发团队" + i);
            item.setTenantNo("1234567890" + i);
            orgListBeans.add(item);
        }
        businessSearchAdapter.setOrgListBeans(orgListBeans);
        rvBusinessList.setVisibility(View.VISIBLE);
    }
}
