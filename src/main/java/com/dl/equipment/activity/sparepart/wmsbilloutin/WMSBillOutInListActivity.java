/*
 * Shows the spare-part bill list for one bill kind, chosen by the integer "type" extra (1, 3 or 5,
 * default 1), and lets the user search it locally and open or create bills. initData builds the
 * adapter and calls getWMSBillIn, which fetches the list for that type and stores it in
 * allWmsMaterialListBeans. Pull-to-refresh and the "wms_bill_in_refresh" bus event repeat that
 * fetch. Search never goes to the network: searchByKeyword filters the stored list into the
 * adapter, and clearing the box restores the full list. Taps send type 5 to ClaimCreateActivity
 * and the other kinds to WMSBillOutInCreateActivity.
 */
package com.dl.equipment.activity.sparepart.wmsbilloutin;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.InRepertoryListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.WMSBillOutInListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.WMSBillOutInListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.DrawableTextView;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * 出入库列表
 */
public class WMSBillOutInListActivity extends BaseActivity implements StatusAction {

    private DrawableTextView tvScreen;
    private ClearEditText etSearch;
    private ImageView ivScan;
    private SmartRefreshLayout srlMaterialList;
    private StatusLayout slMaterialList;
    private SwipeRecyclerView rvInRepertoryList;
    /**
     * Bill kind sent to the server and to the create screens; it stays 1 unless init finds a
     * "type" extra.
     */
    private int type = 1;
    private InRepertoryListAdapter inRepertoryListAdapter;
    /**
     * Last full list from the server, which local search filters. It is replaced whenever a load
     * succeeds with data, even with zero rows.
     */
    private List<WMSBillOutInListBean> allWmsMaterialListBeans = new ArrayList<>();

    /**
     * 初始化数据
     */
    @Override
    protected void init() {
        super.init();
        // Falls back to 1 when the extra is absent; the title switch, the tap routing and every
        // list request read this value.
        type = getIntent().getIntExtra("type", 1);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        tvScreen = findViewById(R.id.tv_screen);
        etSearch = findViewById(R.id.et_search);
        ivScan = findViewById(R.id.iv_scan);
        srlMaterialList = findViewById(R.id.srl_material_list);
        slMaterialList = findViewById(R.id.sl_material_list);
        rvInRepertoryList = findViewById(R.id.rv_in_repertory_list);
        // Only 1, 3 and 5 set a title, and only 3 and 5 change the hint; any other value keeps the
        // layout's defaults.
        switch (type) {
            case 1:
                setTitle("入库单");
                break;
            case 3:
                setTitle("出库单");
                etSearch.setHint("按客户/单据号搜索");
                break;
            case 5:
                setTitle("领用单");
                etSearch.setHint("按单据号搜索");
                break;
        }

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
                // For type 5 the add button opens the claim screen without passing the type; the
                // other kinds open the shared create screen with the type so it knows which bill
                // to build.
                if (type == 5) {
                    Intent intent = new Intent(getActivityContext(), ClaimCreateActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivityContext(), WMSBillOutInCreateActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });

        //设置刷新控件的监听器
        srlMaterialList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWMSBillIn();
            }
        });

        //初始化键盘的搜索事件
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter runs the local filter on the box's text; returning false lets the key
                // event carry on to the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.hideSoftInput(WMSBillOutInListActivity.this);
                    searchByKeyword(etSearch.getEditableText().toString());
                }
                return false;
            }
        });

        //清除输入框内容的时候显示所有单据
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box restores the full list; typing alone never filters, so the
                // search waits for Enter.
                if (StringUtils.isEmpty(s)) {
                    showComplete();
                    inRepertoryListAdapter.setWmsBillOutInListBeans(allWmsMaterialListBeans);
                }
            }
        });

    }

    /**
     * 初始化列表并请求网络数据
     */
    @Override
    protected void initData() {
        inRepertoryListAdapter = new InRepertoryListAdapter();
        inRepertoryListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // position indexes the adapter's current rows, which after a search are the
                // filtered rows, not allWmsMaterialListBeans; the bill's id is passed so the next
                // screen opens that bill.
                if (type == 5) {
                    Intent intent = new Intent(getActivityContext(), ClaimCreateActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("wmsBillOutInId", inRepertoryListAdapter.getWmsBillOutInListBeans().get(position).getSparePartBillOutInId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivityContext(), WMSBillOutInCreateActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("wmsBillOutInId", inRepertoryListAdapter.getWmsBillOutInListBeans().get(position).getSparePartBillOutInId());
                    startActivity(intent);
                }
            }
        });
        //设置适配器和布局管理器
        rvInRepertoryList.setAdapter(inRepertoryListAdapter);
        rvInRepertoryList.setLayoutManager(new LinearLayoutManager(this));

        // First load; later loads come from pull-to-refresh or the bus event.
        getWMSBillIn();
    }

    /**
     * 重新加载单据列表
     */
    @BusUtils.Bus(tag = "wms_bill_in_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkWMSBillIn() {
        // Called on the main thread when a "wms_bill_in_refresh" event is posted while this
        // activity is registered.
        getWMSBillIn();
    }

    /**
     * 获取出入库单列表
     */
    private void getWMSBillIn() {
        // The server filters by bill kind through use_type, so each type gets its own list.
        EasyHttp.get(this)
                .api(new WMSBillOutInListApi().setUse_type(type))
                .request(new HttpCallback<BaseListResponse<WMSBillOutInListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<WMSBillOutInListBean> result) {
                        super.onSucceed(result);
                        // A failed flag, null data or zero rows all show the empty state. On a
                        // failed flag or null data the adapter keeps its previous rows behind it.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            showComplete();
                            allWmsMaterialListBeans = result.getData();
                            inRepertoryListAdapter.setWmsBillOutInListBeans(result.getData());
                        } else {
                            // Any non-null data, even under a failed flag, replaces both the
                            // stored list and the adapter rows; only null data leaves them as they
                            // were.
                            if (result.getData() != null) {
                                allWmsMaterialListBeans = result.getData();
                                inRepertoryListAdapter.setWmsBillOutInListBeans(result.getData());
                            }
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The adapter keeps whatever rows it had; only the status layout switches
                        // to the empty state.
                        showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd follows success and failure alike, so the pull-to-refresh spinner
                        // stops after either outcome, also for the first load and bus-triggered
                        // loads.
                        srlMaterialList.finishRefresh();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lets BusUtils deliver the "wms_bill_in_refresh" tag to checkWMSBillIn.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    /**
     * 设置页面layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inrepertory_list;
    }

    @Override
    public StatusLayout getStatusLayout() {
        // StatusAction's showComplete and showEmpty toggle this layout.
        return slMaterialList;
    }

    /**
     * 根据关键字搜索显示的列表
     *
     * @param keyWord 关键字
     */
    public void searchByKeyword(String keyWord) {
        if (StringUtils.isEmpty(keyWord)) {
            showComplete();
            inRepertoryListAdapter.setWmsBillOutInListBeans(allWmsMaterialListBeans);
        } else {
            Iterator<WMSBillOutInListBean> iterator = allWmsMaterialListBeans.iterator();
            List<WMSBillOutInListBean> list = new ArrayList<>();
            while (iterator.hasNext()) {
                WMSBillOutInListBean wmsMaterialListBean = iterator.next();
                // A bill matches on its bill number first; continue keeps it from being added a
                // second time when a name matches too. Matching is a case-sensitive substring test
                // with String.contains.
                if (wmsMaterialListBean.getBillOutInNo() != null) {
                    if (wmsMaterialListBean.getBillOutInNo().contains(keyWord)) {
                        list.add(wmsMaterialListBean);
                        continue;
                    }
                }
                // The customer name is checked only when the vendor name is null, so a bill with a
                // vendor is never matched by its customer. Example: keyword "A" against vendor "B"
                // and customer "A" gives no match.
                if (wmsMaterialListBean.getVendorName() != null) {
                    if (wmsMaterialListBean.getVendorName().contains(keyWord)) {
                        list.add(wmsMaterialListBean);
                    }
                } else if (wmsMaterialListBean.getCustomerName() != null) {
                    if (wmsMaterialListBean.getCustomerName().contains(keyWord)) {
                        list.add(wmsMaterialListBean);
                    }
                }
            }
            // With no match the empty state shows, but the adapter keeps its previous rows;
            // clearing the box brings back the full list.
            if (list.size() == 0) {
                showEmpty();
            } else {
                showComplete();
                inRepertoryListAdapter.setWmsBillOutInListBeans(list);
            }
        }
    }
}
