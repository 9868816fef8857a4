/*
 * Shows the customer list from the server, filters it locally by a typed keyword, and lets the
 * user add, edit or delete customers. getCustomerList fetches the full list into
 * allCustomerListBeans and then reapplies the current search text through searchByKeyword.
 * searchByKeyword gives the adapter either the full list or a filtered copy and switches the
 * status layout between content and empty. Tapping a row opens CustomerEditActivity with that
 * row's customer id, and the title bar's add icon opens CustomerAddActivity. The swipe menu's
 * delete item asks for confirmation before posting a delete. Pull-to-refresh, a completed delete
 * and the customer_refresh bus tag all lead back to getCustomerList.
 */
package com.dl.equipment.activity.sparepart.customer;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.CustomerListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.CustomerListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.CustomerDeleteApi;
import com.dl.equipment.http.api.CustomerListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lihang.ShadowLayout;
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

/**
 * 客户管理界面
 */
public class CustomerListActivity extends BaseActivity implements StatusAction {

    private SwipeRecyclerView rvCustomer;

    private ConstraintLayout linearLayout4;
    private SmartRefreshLayout srfCustomer;
    private StatusLayout slCustomer;
    private TextView tvSaleAmountTitle;
    private ShadowLayout slSearch;
    private ClearEditText etSearch;
    private TextView tvSaleAmount;

    private CustomerListAdapter customerListAdapter;

    /**
     * This is the last full list received from the server. Search filters against it, and clearing
     * the search box puts it back. A successful load replaces the reference, with an empty list
     * when no data comes back; failed loads leave it as it was.
     */
    private List<CustomerListBean> allCustomerListBeans=new ArrayList<>();


    @Override
    protected void initView() {
        setTitle("客户管理");
        rvCustomer = findViewById(R.id.rv_customer);
        linearLayout4 = findViewById(R.id.linearLayout4);
        srfCustomer = findViewById(R.id.srf_customer);
        slCustomer = findViewById(R.id.sl_customer);
        slSearch = findViewById(R.id.sl_search);
        etSearch = findViewById(R.id.et_search);
        tvSaleAmountTitle = findViewById(R.id.tv_sale_amount_title);
        tvSaleAmount = findViewById(R.id.tv_sale_amount);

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
                ActivityUtils.startActivity(CustomerAddActivity.class);
            }
        });

        srfCustomer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCustomerList();
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Filtering runs only when Enter is pressed, not while typing. The check looks at
                // the key code alone, not at whether the key went down or up. The method returns
                // false, so the event is not consumed and the text field still handles it.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 本页面是回车搜索法
                    KeyboardUtils.hideSoftInput(CustomerListActivity.this);
                    searchByKeyword(etSearch.getEditableText().toString());
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box is the only text change acted on straight away. It restores the
                // full last-loaded list without waiting for Enter, so a filtered view never stays
                // on screen behind an empty search box.
                if (StringUtils.isEmpty(editable)) {
                    showComplete();
                    customerListAdapter.setCustomerListBeans(allCustomerListBeans);
                }
            }
        });
    }

    @Override
    protected void initData() {
        customerListAdapter = new CustomerListAdapter();
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivityContext());
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(12);
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the delete button fills the row's
                // height. Its width is a fixed 85dp, converted to pixels for the device.
                deleteItem.setHeight(-1);
                deleteItem.setWidth(ConvertUtils.dp2px(85));
                deleteItem.setBackgroundColor(Color.parseColor("#FFD14444"));
                // The menu has exactly one item, on the right side, which is why menu position 0
                // below means delete.
                rightMenu.addMenuItem(deleteItem);

            }
        };
        rvCustomer.setSwipeMenuCreator(swipeMenuCreator);
        rvCustomer.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int menuPosition = menuBridge.getPosition();
                if (menuPosition == 0) {
                    // adapterPosition indexes the adapter's current list, which may be a search
                    // result rather than allCustomerListBeans. For that reason the id is read from
                    // getCustomerListBeans and not from the full list.
                    customerDelete(customerListAdapter.getCustomerListBeans().get(adapterPosition).getCustomerId());
                }
            }
        });
        rvCustomer.setAdapter(customerListAdapter);
        rvCustomer.setLayoutManager(new LinearLayoutManager(this));
        // The first load starts only after customerListAdapter exists, because the success path of
        // getCustomerList passes data to it.
        getCustomerList();

        customerListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivityContext(), CustomerEditActivity.class);
                // As with delete, the position refers to whatever list the adapter is showing,
                // filtered or not. The edit screen closes itself if this id is empty.
                intent.putExtra("customerId",customerListAdapter.getCustomerListBeans().get(position).getCustomerId());
                startActivity(intent);
            }
        });
    }

    private void getCustomerList() {
        EasyHttp.get(this)
                .api(new CustomerListApi())
                .request(new HttpCallback<BaseListResponse<CustomerListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<CustomerListBean> result) {
                        if (result.getSuccess()) {
                            // On null or empty data, the empty state is shown and
                            // allCustomerListBeans and the adapter are cleared.
                            if (result.getData() == null || result.getData().size() == 0) {
                                allCustomerListBeans = new ArrayList<>();
                                customerListAdapter.setCustomerListBeans(allCustomerListBeans);
                                showEmpty();
                                return;
                            }
                            allCustomerListBeans = result.getData();
                            // Reapplying the box's text keeps an active filter in place across
                            // refreshes; with an empty box it simply shows the whole new list. For
                            // example, with 张 typed, a refresh that returns 20 customers, 3 of
                            // which contain 张 in their name, contact or phone, shows those 3.
                            searchByKeyword(etSearch.getEditableText().toString());
                        } else {
                            // An unsuccessful response shows the empty view but leaves
                            // allCustomerListBeans and the adapter unchanged, so clearing the
                            // search later brings back the previous data.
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
                        // spinner stops either way. It is also called when the load did not come
                        // from a pull gesture.
                        srfCustomer.finishRefresh();
                    }
                });

    }

    /**
     * Matching uses String.contains, so it is case-sensitive and matches any substring. Fields are
     * checked in the order name, contact, phone, and each continue stops a customer that matches
     * several fields from being added twice.
     */
    public void searchByKeyword(String keyWord) {
        if (StringUtils.isEmpty(keyWord)) {
            showComplete();
            customerListAdapter.setCustomerListBeans(allCustomerListBeans);
        } else {
            Iterator<CustomerListBean> iterator = allCustomerListBeans.iterator();
            // For example, with the keyword 138, a customer whose phone is 13800000000 and whose
            // name and contact lack 138 fails the first two checks and is added once by the phone
            // check.
            List<CustomerListBean> mSearchList = new ArrayList<>();
            while (iterator.hasNext()) {
                CustomerListBean customerListBean = iterator.next();
                // 名称查找
                if (customerListBean.getCustomerName() != null) {
                    if (customerListBean.getCustomerName().contains(keyWord)) {  // 包含关键字的名称，搜索出来
                        mSearchList.add(customerListBean);
                        continue;
                    }
                }
                //联系人查找
                if (customerListBean.getContact()!=null) {
                    if (customerListBean.getContact().contains(keyWord)) {
                        mSearchList.add(customerListBean);
                        continue;
                    }
                }
                // 电话查找
                if (customerListBean.getPhone()!=null) {
                    if (customerListBean.getPhone().contains(keyWord)) {
                        mSearchList.add(customerListBean);
                    }
                }
            }
            // When nothing matches, only the status layout switches to empty. The adapter is not
            // given the empty list and keeps its previous rows behind that view.
            if (mSearchList.size()==0) {
                showEmpty();
            } else {
                showComplete();
                customerListAdapter.setCustomerListBeans(mSearchList);
            }

        }
    }


    @Override
    public StatusLayout getStatusLayout() {
        // Supplies slCustomer as the status layout behind the showEmpty and showComplete calls
        // used throughout this class.
        return slCustomer;
    }

    /**
     * 刷新客户列表
     */
    @BusUtils.Bus(tag = "customer_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkCustomer() {
        // The tag must stay exactly the same as the string posted by CustomerAddActivity and
        // CustomerEditActivity. Main-thread delivery means the reload starts from the UI thread.
        getCustomerList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen registers in onStart and unregisters only in onDestroy. This keeps it
        // subscribed while the add or edit screen is on top, which is when customer_refresh is
        // posted.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_list;
    }

    private void customerDelete(String customerId) {
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext())
                        .setTitle("提示")
                        .setMessage("确定要删除吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                // The delete request is sent only from onConfirm; dismissing the
                                // dialog sends nothing. The id was taken from the swiped row
                                // before the dialog opened.
                                EasyHttp.post(CustomerListActivity.this)
                                        .api(new CustomerDeleteApi()
                                                .setCustomer_id(customerId)
                                        )
                                        .request(new HttpCallback<BaseResponse<Object>>(CustomerListActivity.this) {
                                            @Override
                                            public void onSucceed(BaseResponse<Object> result) {
                                                super.onSucceed(result);
                                                if (result.getSuccess()) {
                                                    // After a successful delete the whole list is
                                                    // fetched again rather than the row being removed
                                                    // locally. allCustomerListBeans and any active
                                                    // filter are then rebuilt from the server's data.
                                                    getCustomerList();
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
}
