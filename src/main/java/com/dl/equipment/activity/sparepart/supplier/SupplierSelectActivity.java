/*
 * Lets the user pick one supplier from the list returned by SupplierListApi and sends the choice
 * back through a "supplier_select" bus event. The id from the "id" extra marks the current choice:
 * init reads it, and it is handed to the adapter after every non-empty load. Tapping the
 * already-chosen supplier clears the choice and posts an empty SupplierListBean, tapping any other
 * posts that supplier, and both then close the screen. Pull-to-refresh and a "supplier_refresh"
 * bus event reload the list.
 */
package com.dl.equipment.activity.sparepart.supplier;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.SupplierSelectAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.SupplierListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.SupplierDeleteApi;
import com.dl.equipment.http.api.SupplierListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import okhttp3.Call;

public class SupplierSelectActivity extends BaseActivity implements StatusAction {

    /**
     * Caller's current selection from the "id" extra. It is null when the extra is absent and is
     * reapplied to the adapter after each non-empty load.
     */
    private String supplierId;
    private DrawableTextView tvScreen;
    private ClearEditText etSearch;
    private ImageView ivScan;
    private SmartRefreshLayout srlSupplierList;
    private SwipeRecyclerView rvSupplier;
    private SupplierSelectAdapter supplierSelectAdapter;
    private StatusLayout slSupplierList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_select;
    }

    @Override
    protected void init() {
        super.init();
        // getSupplierList's callback passes this value to the adapter, so it is read here, with
        // the intent.
        supplierId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        setTitle("供应商选择");
        tvScreen = findViewById(R.id.tv_screen);
        etSearch = findViewById(R.id.et_search);
        ivScan = findViewById(R.id.iv_scan);
        srlSupplierList = findViewById(R.id.srl_supplier_list);
        slSupplierList = findViewById(R.id.sl_supplier_list);
        rvSupplier = findViewById(R.id.rv_supplier);
        srlSupplierList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getSupplierList();
            }
        });
    }

    @Override
    protected void initData() {
        supplierSelectAdapter = new SupplierSelectAdapter();
        rvSupplier.setAdapter(supplierSelectAdapter);
        rvSupplier.setLayoutManager(new LinearLayoutManager(this));
        getSupplierList();
        supplierSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // StringUtils.isEmpty covers a null or "" selection, so with nothing chosen a tap
                // always selects. Opened with id "7", tapping the row whose id is "7" clears the
                // choice, while tapping the row with id "8" selects it.
                if (!StringUtils.isEmpty(supplierSelectAdapter.getSupplierId())
                        && supplierSelectAdapter.getSupplierListBeans().get(position).getSupplierId().equals(supplierSelectAdapter.getSupplierId())) {
                    supplierSelectAdapter.setSupplierId("");
                    //清空发送供应商信息总线
                    BusUtils.post("supplier_select", new SupplierListBean());
                } else {
                    supplierSelectAdapter.setSupplierId(supplierSelectAdapter.getSupplierListBeans().get(position).getSupplierId());
                    //发送供应商选择信息总线
                    BusUtils.post("supplier_select", supplierSelectAdapter.getSupplierListBeans().get(position));
                }
                // Both branches post an event before closing, so each tap sends exactly one
                // result: a supplier or an empty bean.
                finish();
            }
        });
    }

    /**
     * No cache or search filter is kept here: a non-empty result goes straight to the adapter. An
     * unsuccessful, null or empty result, or a failure, shows the empty view but leaves any
     * earlier rows in the adapter.
     */
    private void getSupplierList() {
        EasyHttp.get(this)
                .api(new SupplierListApi())
                .request(new HttpCallback<BaseListResponse<SupplierListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<SupplierListBean> result) {
                        if (result.getSuccess()) {
                            if (result.getData() == null || result.getData().size() == 0) {
                                showEmpty();
                            } else {
                                showComplete();
                                supplierSelectAdapter.setSupplierListBeans(result.getData());
                                // The selection is set after the new rows so that it applies to
                                // the freshly loaded list.
                                supplierSelectAdapter.setSupplierId(supplierId);
                            }
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after both success and failure, so the pull-to-refresh
                        // spinner stops in either case.
                        srlSupplierList.finishRefresh();
                    }
                });
    }

    /**
     * Asks for confirmation and then posts SupplierDeleteApi with the given id. It reloads only
     * when the server reports success.
     */
    private void supplierDelete(String supplierId) {//删除供应商
        //询问弹窗
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext())
                        .setTitle("提示")
                        .setMessage("确定要删除吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                EasyHttp.post(SupplierSelectActivity.this)
                                        .api(new SupplierDeleteApi().setSupplier_id(supplierId))
                                        .request(new HttpCallback<BaseResponse<Object>>(SupplierSelectActivity.this) {
                                            @Override
                                            public void onSucceed(BaseResponse<Object> result) {
                                                super.onSucceed(result);
                                                if (result.getSuccess()) {
                                                    getSupplierList();
                                                }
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

    /**
     * Runs on the main thread for each "supplier_refresh" event posted between onStart and
     * onDestroy.
     */
    @BusUtils.Bus(tag = "supplier_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkSupplier() {//检查供应商
        getSupplierList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is removed only in onDestroy, so refresh events still arrive while
        // another activity covers this one.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slSupplierList;
    }
}
