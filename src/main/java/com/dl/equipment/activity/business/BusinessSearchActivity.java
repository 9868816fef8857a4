/*
 * Lets the user search for an organization by keyword and ask to join one of the results. The
 * search button passes the input text to searchByKeyword. That method fetches matching tenants
 * over HTTP, fills the adapter and switches the StatusLayout between loading, empty and complete.
 * Tapping a row's join control sends that row's tenant id to joinOrg, which asks for confirmation
 * in a popup before posting the join request. The adapter's list is the shared state: the join
 * handler looks rows up in it by the clicked position.
 */
package com.dl.equipment.activity.business;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.BusinessSearchAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.TenantListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.JoinOrgApi;
import com.dl.equipment.http.api.SearchOrgByKeywordApi;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

public class BusinessSearchActivity extends BaseActivity implements StatusAction {

    private ClearEditText etInput;
    private Button btnSearch;
    private StatusLayout slBusiness;
    private RecyclerView rvBusinessList;
    /**
     * Created in initData. Its list is replaced on each non-empty search result and read back by
     * the join click handler.
     */
    private BusinessSearchAdapter businessSearchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_search;
    }

    @Override
    protected void initView() {
        setTitle("查找组织");
        etInput = findViewById(R.id.et_input);
        btnSearch = findViewById(R.id.btn_search);
        slBusiness = findViewById(R.id.sl_business);
        rvBusinessList = findViewById(R.id.rv_business_list);
        // Sends the raw field text; the blank check happens in searchByKeyword, so an empty field
        // only produces a toast.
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
        // Uses rvBusinessList, so it depends on initView having already looked the views up.
        businessSearchAdapter = new BusinessSearchAdapter();
        rvBusinessList.setAdapter(businessSearchAdapter);
        rvBusinessList.setLayoutManager(new LinearLayoutManager(this));
        businessSearchAdapter.setOnSearchResultClickListener(new BusinessSearchAdapter.OnSearchResultClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onJoinClick(View view, int position) {
                // The position indexes the adapter's current list, and the tenant id of the bean
                // found there is what the join request sends.
                joinOrg(businessSearchAdapter.getOrgListBeans().get(position).getTenantId());
            }
        });
    }

    /**
     * 关键字搜索
     *
     * @param keyWord
     */
    private void searchByKeyword(String keyWord) {
        // StringUtils.isEmpty catches only null and "": a keyword of three spaces passes this
        // check and is sent to the server.
        if (StringUtils.isEmpty(keyWord)) {
            ToastUtils.show("请输入完整的组织名称或者组织编号~");
            return;
        }
        // The loading state stays up until one of the callbacks below replaces it.
        showLoading();
        EasyHttp.get(this).api(new SearchOrgByKeywordApi().setOrg_name(keyWord)).request(new HttpCallback<BaseListResponse<TenantListBean>>(this) {
            @Override
            public void onSucceed(BaseListResponse<TenantListBean> result) {
                // Success with rows fills the list; success with zero rows, a null data list or a
                // false success flag all show the empty state. Example: data of size 3 calls
                // showComplete and hands those 3 beans to the adapter.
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
                // super.onFail keeps the base callback's failure handling before the empty state
                // is shown.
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
    private void joinOrg(String tenant_id) {
        // The join request is only sent from onConfirm, so nothing is posted until the user
        // confirms in the popup.
        new XPopup.Builder(getActivityContext()).asCustom(
                new ConfirmDialog(getActivityContext()).setTitle("提示").setMessage("确定要加入该组织吗？").setListener(new ConfirmDialog.OnListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        //确定加入组织
                        EasyHttp.post(BusinessSearchActivity.this).api(new JoinOrgApi().setTenant_id(tenant_id)).request(new HttpCallback<BaseResponse<Object>>(BusinessSearchActivity.this) {
                            @Override
                            public void onSucceed(BaseResponse<Object> result) {
                                // The dialog is dismissed after both success and failure; a false
                                // success flag closes it without a toast.
                                dialog.dismiss();
                                if (result.getSuccess()) {
                                    ToastUtils.show(result.getMessage());
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                dialog.dismiss();
                            }
                        });
                    }
                })).show();
    }


    /**
     * Supplies the layout that the StatusAction show methods switch between loading, empty and
     * complete.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slBusiness;
    }
}
