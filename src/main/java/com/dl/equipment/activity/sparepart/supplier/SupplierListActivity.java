/*
 * Shows the suppliers returned by SupplierListApi in a swipeable list, filters them locally by a
 * typed keyword, and lets the user add, edit or delete suppliers. initView wires the title bar,
 * pull-to-refresh and the search box, and initData builds the adapter and swipe menu and starts
 * the first load. Each non-empty load replaces allSupplierListBeans and then reapplies the current
 * search text through searchByKeyword, so a reload keeps the user's filter. A confirmed deletion,
 * pull-to-refresh and a "supplier_refresh" bus event all reload the list, and the bus subscription
 * is held from onStart to onDestroy.
 */
package com.dl.equipment.activity.sparepart.supplier;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.SupplierListAdapter;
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
import com.hjq.bar.OnTitleBarListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class SupplierListActivity extends BaseActivity implements StatusAction {

    private DrawableTextView tvScreen;
    private ClearEditText etSearch;
    private ImageView ivScan;
    private SmartRefreshLayout srlSupplierList;
    private SwipeRecyclerView rvSupplier;
    private SupplierListAdapter supplierListAdapter;
    private StatusLayout slSupplierList;
    /**
     * Unfiltered copy of the last server result, or an empty list after an empty one.
     * searchByKeyword filters from it and clearing the search box restores it, and each load
     * replaces the reference instead of editing the list.
     */
    private List<SupplierListBean> allSupplierListBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_list;
    }

    @Override
    protected void initView() {
        setTitle("供应商管理");
        tvScreen = findViewById(R.id.tv_screen);
        etSearch = findViewById(R.id.et_search);
        ivScan = findViewById(R.id.iv_scan);
        srlSupplierList = findViewById(R.id.srl_supplier_list);
        slSupplierList = findViewById(R.id.sl_supplier_list);
        rvSupplier = findViewById(R.id.rv_supplier);
        // The add icon on the right opens SupplierAddActivity. This screen does not reload when
        // that activity returns; it reloads only on refresh, deletion or a "supplier_refresh" bus
        // event.
        getTitleBar().setRightIcon(R.mipmap.ic_add_white);
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                ActivityUtils.startActivity(SupplierAddActivity.class);
            }
        });
        srlSupplierList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getSupplierList();
            }
        });
        // Returning false leaves the key event unconsumed, so the EditText still gets its default
        // handling. The listener sees both key-down and key-up, and because the filter only
        // depends on the text, running it twice gives the same rows.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //修改回车键功能
                // 先隐藏键盘
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.hideSoftInput(SupplierListActivity.this);
                    searchByKeyword(etSearch.getEditableText().toString());
                }
                return false;
            }
        });
        // Only emptying the box, for example with the clear button, resets the list. Typing
        // non-empty text does not filter until Enter is pressed.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s)) {
                    // showComplete is needed because an earlier search with no matches may have
                    // left the empty view showing.
                    showComplete();
                    supplierListAdapter.setSupplierListBeans(allSupplierListBeans);
                }
            }
        });
    }

    @Override
    protected void initData() {
        supplierListAdapter = new SupplierListAdapter();
        // Every row gets exactly one right-side swipe item, the delete action. That is why menu
        // position 0 in the click listener below always means delete.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem rightItem = new SwipeMenuItem(getActivityContext());
                rightItem.setText("删除");
                rightItem.setTextColor(Color.WHITE);
                rightItem.setTextSize(12);
                //如果高度为-1则表示和item的高度一致
                rightItem.setHeight(-1);
                //设置菜单项的宽
                rightItem.setWidth(ConvertUtils.dp2px(85));
                rightItem.setBackgroundColor(Color.parseColor("#FFD14444"));
                //将menuItem添加至menu
                swipeRightMenu.addMenuItem(rightItem);
            }
        };
        rvSupplier.setSwipeMenuCreator(swipeMenuCreator);
        // closeMenu runs first so the row slides back before the confirm dialog opens.
        // adapterPosition indexes the adapter's current list, which may be a filtered subset, not
        // allSupplierListBeans.
        rvSupplier.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int position = menuBridge.getPosition();
                if (position == 0) {
                    supplierDelete(supplierListAdapter.getSupplierListBeans().get(adapterPosition).getSupplierId());
                }
            }
        });
        // The adapter has to be set before getSupplierList runs, because the load callbacks and
        // searchByKeyword write their rows into supplierListAdapter.
        rvSupplier.setAdapter(supplierListAdapter);
        rvSupplier.setLayoutManager(new LinearLayoutManager(this));
        getSupplierList();
        // Takes the id from the adapter's current list, so after a search the position maps to the
        // filtered row. SupplierEditActivity receives it as the "supplierId" extra.
        supplierListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivityContext(), SupplierEditActivity.class);
                intent.putExtra("supplierId", supplierListAdapter.getSupplierListBeans().get(position).getSupplierId());
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the whole supplier list. An unsuccessful result, a null or empty result, or a failure
     * shows the empty view. A null or empty result also clears the cached list and the adapter rows;
     * otherwise they stay as they were.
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
                                allSupplierListBeans = new ArrayList<>();
                                supplierListAdapter.setSupplierListBeans(allSupplierListBeans);
                            } else {
                                // Reapplying the search box text after a reload means that with
                                // "ab" typed, only suppliers whose name, contact or phone contains
                                // "ab" are shown again.
                                allSupplierListBeans = result.getData();
                                searchByKeyword(etSearch.getEditableText().toString());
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
     * Asks for confirmation and then posts SupplierDeleteApi with the given id. Only a successful
     * result reloads the list; an unsuccessful result or a failed request leaves the rows as they
     * are.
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
                                EasyHttp.post(SupplierListActivity.this)
                                        .api(new SupplierDeleteApi().setSupplier_id(supplierId))
                                        .request(new HttpCallback<BaseResponse<Object>>(SupplierListActivity.this) {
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
     * Does a case-sensitive substring match against name, then contact, then phone. Because the
     * checks form an else-if chain, each supplier is added at most once, and null fields are
     * skipped. For example, keyword "138" keeps a supplier whose phone contains "138" even if its
     * name and contact are null. When nothing matches, only the empty view is shown and the
     * adapter keeps its previous rows.
     */
    public void searchByKeyword(String keyWord) {
        if (StringUtils.isEmpty(keyWord)) {
            showComplete();
            supplierListAdapter.setSupplierListBeans(allSupplierListBeans);
        } else {
            Iterator<SupplierListBean> iterator = allSupplierListBeans.iterator();
            List<SupplierListBean> resultSupplierListBeans = new ArrayList<>();
            while (iterator.hasNext()) {
                SupplierListBean supplierListBean = iterator.next();
                if (supplierListBean.getSupplierName() != null && supplierListBean.getSupplierName().contains(keyWord)) {
                    resultSupplierListBeans.add(supplierListBean);
                } else if (supplierListBean.getContact() != null && supplierListBean.getContact().contains(keyWord)) {
                    resultSupplierListBeans.add(supplierListBean);
                } else if (supplierListBean.getPhone() != null && supplierListBean.getPhone().contains(keyWord)) {
                    resultSupplierListBeans.add(supplierListBean);
                }
            }
            if (resultSupplierListBeans.size() == 0) {
                showEmpty();
            } else {
                showComplete();
                supplierListAdapter.setSupplierListBeans(resultSupplierListBeans);
            }
        }
    }

    /**
     * Runs on the main thread for each "supplier_refresh" event posted while this activity is
     * registered.
     */
    @BusUtils.Bus(tag = "supplier_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkSupplier() {//检查供应商
        getSupplierList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is removed only in onDestroy, so events still arrive while the activity
        // is stopped behind SupplierAddActivity or SupplierEditActivity.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    /**
     * Gives the StatusAction calls in this class, such as showEmpty and showComplete, the layout
     * to switch. slSupplierList is found in initView.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slSupplierList;
    }
}
