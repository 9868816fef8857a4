/*
 * Lets the user pick a warehouse and hands the choice back through a "warehouse_select" bus post,
 * not an activity result, then closes. The caller passes its current warehouse id in "id". The
 * adapter receives that id together with each loaded list, so tapping the already-chosen warehouse
 * posts an empty WarehouseListBean to clear the selection. The title bar's add button opens
 * WarehouseCreateAndEditDialog. The list loads in initData and reloads on pull-to-refresh and on
 * "warehouse_refresh" events received between onStart and onDestroy.
 */
package com.dl.equipment.activity.sparepart;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.WarehouseSelectAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.WarehouseListBean;
import com.dl.equipment.http.BaseListResponse;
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import okhttp3.Call;

/**
 * 描述: 仓库列表
 */
public class WarehouseSelectActivity extends BaseActivity implements StatusAction {


    private SmartRefreshLayout srlWarehouseList;
    private SwipeRecyclerView rvWarehouse;
    private StatusLayout slWarehouseList;

    private WarehouseSelectAdapter warehouseListAdapter;
    /**
     * Current selection from the caller. It may be null when the extra is absent, and then every
     * tap counts as a new selection.
     */
    private String wareHouseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouser_select;
    }

    @Override
    protected void init() {
        super.init();
        wareHouseId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        setTitle("仓库选择");
        srlWarehouseList = (SmartRefreshLayout) findViewById(R.id.srl_warehouse_list);
        slWarehouseList = findViewById(R.id.sl_warehouse_list);
        rvWarehouse = findViewById(R.id.rv_warehouse);
        getTitleBar().setRightIcon(R.mipmap.ic_add_white);
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                // The dialog gets no warehouse data, so it is opened in create form. This screen
                // reloads only on pull-to-refresh or a "warehouse_refresh" event.
                new XPopup.Builder(getActivityContext())
                        .asCustom(new WarehouseCreateAndEditDialog(getActivityContext()))
                        .show();
            }
        });
        srlWarehouseList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWarehouseList();
            }
        });
    }

    @Override
    protected void initData() {
        warehouseListAdapter = new WarehouseSelectAdapter();
        rvWarehouse.setAdapter(warehouseListAdapter);
        rvWarehouse.setLayoutManager(new LinearLayoutManager(this));

        warehouseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
              // Deselect only when a current id exists and equals the tapped row's id. Otherwise
              // the tapped bean is posted as the new choice.
              if(!StringUtils.isEmpty(warehouseListAdapter.getWareHouseId()) &&
                      warehouseListAdapter.getWarehouseListBeans().get(position).getWarehouseId()
                              .equals(warehouseListAdapter.getWareHouseId())){
                  //同一仓库，取消选择
                  BusUtils.post("warehouse_select",new WarehouseListBean());
              }else {
                  //不同一仓库，选中
                  BusUtils.post("warehouse_select",warehouseListAdapter.getWarehouseListBeans().get(position));
              }
              // The screen closes after either post, so the result reaches only subscribers
              // registered at the moment of posting.
              finish();
            }
        });


        getWarehouseList();
    }

    private void getWarehouseList(){
        EasyHttp.get(this)
                .api(new WarehouseListApi())
                .request(new HttpCallback<BaseListResponse<WarehouseListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<WarehouseListBean> response) {
                        // A response flagged unsuccessful is shown the same way as an empty list.
                        if (response.getSuccess()){
                            if (response.getData() == null || response.getData().size() == 0){
                                showEmpty();
                                // Returning here skips both setters, so the adapter keeps any rows
                                // from an earlier load under the empty view.
                                return;
                            }
                            showComplete();
                            warehouseListAdapter.setWarehouseListBeans(response.getData());
                            // The caller's id is handed over again with each new list, so the
                            // adapter can match the current choice against the fresh rows.
                            warehouseListAdapter.setWareHouseId(wareHouseId);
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
                        srlWarehouseList.finishRefresh();
                    }
                });
    }

    @BusUtils.Bus(tag = "warehouse_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkWarehouse(){
        getWarehouseList();
    }

    @Override
    public void onStart() {
        super.onStart();
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slWarehouseList;
    }
}
