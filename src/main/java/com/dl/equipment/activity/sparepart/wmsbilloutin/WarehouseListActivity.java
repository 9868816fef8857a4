/*
 * Lists warehouses from the server and lets the user add, edit and delete them. initData wires a
 * swipe-out delete button and row taps, then calls getWarehouseList, which fills the adapter.
 * Pull-to-refresh, the "warehouse_refresh" bus event and each successful delete run that load
 * again. Creating and editing both use WarehouseCreateAndEditDialog, opened empty for a new
 * warehouse or with the tapped row's bean for an edit.
 */
package com.dl.equipment.activity.sparepart.wmsbilloutin;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.WarehouseListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.WarehouseListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.WarehouseDeleteApi;
import com.dl.equipment.http.api.WarehouseListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.dl.equipment.widget.WarehouseCreateAndEditDialog;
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

import okhttp3.Call;

/**
 * 仓库列表
 */
public class WarehouseListActivity extends BaseActivity implements StatusAction {
    private WarehouseListAdapter warehouseListAdapter;
    private StatusLayout slWarehouseList;
    private SmartRefreshLayout srlWarehouseList;
    private SwipeRecyclerView rvWarehouse;

    @Override
    protected void initView() {
        setTitle("仓库");
        srlWarehouseList = findViewById(R.id.srl_warehouse_list);
        slWarehouseList = findViewById(R.id.sl_warehouse_list);
        rvWarehouse = findViewById(R.id.rv_warehouse);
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
                // Opened without a bean, so the dialog works on a new warehouse; this activity
                // does not reload when it closes, so a reload needs pull-to-refresh or a
                // "warehouse_refresh" event.
                new XPopup.Builder(getActivityContext()).asCustom(new WarehouseCreateAndEditDialog(getActivityContext())).show();
            }
        });


        //设置刷新控件的监听器
        srlWarehouseList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each pull reruns the full list request; onEnd stops the spinner.
                getWarehouseList();
            }
        });

    }

    /**
     * 初始化列表并请求网络数据
     */
    @Override
    protected void initData() {
        warehouseListAdapter = new WarehouseListAdapter();

        //菜单创建器
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            // Every row gets the same single right-side delete item, whatever its viewType.
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                //添加右侧菜单，这里只添加一个删除按钮
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivityContext())
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(12)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(ConvertUtils.dp2px(60))
                        .setBackgroundColor(Color.parseColor("#FFD14444"));
                // Width is 60dp converted to pixels for the screen density, and the height fills
                // the row.
                rightMenu.addMenuItem(deleteItem);
            }
        };

        //设置菜单创建器
        rvWarehouse.setSwipeMenuCreator(swipeMenuCreator);

        //设置菜单Item点击监听
        rvWarehouse.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu closes before the confirm dialog, so the row slides back whether or not
                // the user confirms.
                menuBridge.closeMenu();
                // getPosition is the index inside the swipe menu, and 0 is the only item, the
                // delete button; adapterPosition is the row.
                if (menuBridge.getPosition() == 0) {
                    //删除操作
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new ConfirmDialog(getActivityContext())
                                    .setTitle("提示")
                                    .setMessage("确定要删除吗?")
                                    .setListener(new ConfirmDialog.OnListener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            // The row is read from the adapter's list when the
                                            // user confirms, and its warehouse id goes to
                                            // deleteWareHouse.
                                            deleteWareHouse(warehouseListAdapter.getWarehouseListBeans().get(adapterPosition).getWarehouseId());
                                        }
                                    }))
                            .show();
                }
            }
        });

        //设置适配器和布局管理器
        rvWarehouse.setAdapter(warehouseListAdapter);
        rvWarehouse.setLayoutManager(new LinearLayoutManager(this));
        warehouseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // Passing the tapped row's bean opens the same dialog with that warehouse's data.
                new XPopup.Builder(getActivityContext()).asCustom(new WarehouseCreateAndEditDialog(getActivityContext(), warehouseListAdapter.getWarehouseListBeans().get(position))).show();
            }
        });
        // First load; later loads come from pull-to-refresh, the bus event or a delete.
        getWarehouseList();
    }

    /**
     * 获取仓库列表
     */
    private void getWarehouseList() {
        EasyHttp.get(this)
                .api(new WarehouseListApi())
                .request(new HttpCallback<BaseListResponse<WarehouseListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<WarehouseListBean> result) {
                        // Rows from a successful response replace the adapter list; a failed flag,
                        // null data or an empty list only switches to the empty state and leaves
                        // the adapter's rows as they were.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            showComplete();
                            warehouseListAdapter.setWarehouseListBeans(result.getData());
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
                        // Runs after either outcome, so the pull-to-refresh spinner stops even
                        // when the request fails.
                        srlWarehouseList.finishRefresh();
                    }
                });
    }

    /**
     * 删除仓库
     */
    private void deleteWareHouse(String wareId) {
        EasyHttp.post(this)
                .api(new WarehouseDeleteApi().setWarehouse_id(wareId))
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // The list reloads without checking the response's success flag.
                        getWarehouseList();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only the base callback's handling runs; the list is not reloaded.
                        super.onFail(e);
                    }
                });
    }

    /**
     * 重新加载仓库列表
     */
    @BusUtils.Bus(tag = "warehouse_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkWarehouse() {
        // Called on the main thread when a "warehouse_refresh" event is posted while this activity
        // is registered.
        getWarehouseList();
    }

    @Override
    public void onStart() {
        // Registration lets BusUtils deliver the "warehouse_refresh" tag to checkWarehouse.
        super.onStart();
        // 注册订阅者
        BusUtils.register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // StatusAction's showComplete and showEmpty toggle this layout.
        return slWarehouseList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouser_list;
    }
}
