/*
 * Searches organizations by name and lets the user ask to join one. A button click reads the text
 * field and calls searchByKeyword, which sends a GET and either fills BusinessSearchAdapter or
 * switches the status layout to empty. Tapping join on a result reads that row's tenant id and
 * organization-unit id from the adapter's current list and passes them to joinOrg. joinOrg asks
 * for confirmation before posting the join request. The adapter is the shared state here: the join
 * handler indexes by position into whatever rows the last successful search put there.
 */
package com.dl.equipment.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.BusinessSearchAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.BusinessListBean;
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

/**
 * @className: BusinessSearchActivity
 * @description:查找组织
 **/

public class BusinessSearchActivity extends BaseActivity implements StatusAction {

    private ClearEditText etInput;

    private Button btnSearch;

    private StatusLayout slBusiness;

    private RecyclerView rvBusinessList;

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
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is pressed, so each click searches whatever is
                // typed at that moment.
                searchByKeyword(etInput.getEditableText().toString());
            }
        });

    }

    @Override
    protected void initData() {
        //组织搜索结果列表
        businessSearchAdapter = new BusinessSearchAdapter();
        rvBusinessList.setAdapter(businessSearchAdapter);
        rvBusinessList.setLayoutManager(new LinearLayoutManager(this));
        // Clicking the row body does nothing; only the join button starts an action.
        businessSearchAdapter.setOnSearchResultClickListener(new BusinessSearchAdapter.OnSearchResultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onJoinClick(View view, int position) {
                //加入组织
                joinOrg(businessSearchAdapter.getOrgListBeans().get(position).getTenantId(),
                        businessSearchAdapter.getOrgListBeans().get(position).getOrganizationUnitsId());
            }
        });
    }

    private void searchByKeyword(String keyWord) {
        // StringUtils.isEmpty rejects only null or zero-length text, so a keyword made of spaces
        // still reaches the server.
        if (StringUtils.isEmpty(keyWord)) {
            ToastUtils.show("请输入组织名称~");
            return;
        }
        // Every outcome below replaces this loading state with either the empty or the complete
        // state.
        showLoading();
        EasyHttp.get(this)
                .api(new SearchOrgByKeywordApi()
                        .setOrg_name(keyWord))
                .request(new HttpCallback<BaseListResponse<BusinessListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<BusinessListBean> result) {
                        // An unsuccessful response or missing data is treated the same as having
                        // no matches.
                        if (!result.getSuccess() || result.getData() == null) {
                            showEmpty();
                            return;
                        }
                        if (result.getData().size() == 0) {
                            showEmpty();
                            return;
                        }else{
                        // The results replace the adapter's list as a whole, and the RecyclerView
                        // is made visible after the data is set.
                        showComplete();
                            businessSearchAdapter.setOrgListBeans(result.getData());
                            rvBusinessList.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The base callback handles the error first; the screen then falls back to
                        // the empty state so the loading indicator does not stay up.
                        super.onFail(e);
                        showEmpty();
                    }
                });
    }

    private void joinOrg(String tenant_id,String organization_units_id){
        // The join request is sent only from the dialog's confirm callback, so no request is made
        // until the user confirms.
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext())
                        .setTitle("提示")
                        .setMessage("确定要加入该组织吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                EasyHttp.post(BusinessSearchActivity.this)
                                        .api(new JoinOrgApi()
                                                .setTenant_id(tenant_id)
                                                .setOrganization_units_id(organization_units_id))
                                        .request(new HttpCallback<BaseResponse<Object>>(BusinessSearchActivity.this) {
                                            @Override
                                            public void onSucceed(BaseResponse<Object> result) {
                                                // The dialog is dismissed once the server answers,
                                                // whether or not it reports success; the server's
                                                // message is shown only when the success flag is
                                                // true.
                                                dialog.dismiss();
                                                if (result.getSuccess()){
                                                    ToastUtils.show(result.getMessage());

                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                super.onFail(e);
                                                // The dialog is also dismissed on failure, so it
                                                // closes whichever way the request ends.
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        })).show();

    }

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies slBusiness as this screen's status layout for StatusAction.
        return slBusiness;
    }
}
