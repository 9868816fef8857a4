/*
 * Loads the list of equipment statuses from the server and shows it, with pull-to-refresh to
 * reload. getStatusList is the single loader: it runs once from initData and again on each refresh
 * gesture. It fills the adapter on a non-empty success and otherwise shows the empty state. Its
 * onEnd hook closes the refresh indicator however the request ended.
 */
package com.dl.equipment.activity.config;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentStatusAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.EquipmentStatusBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetStateListApi;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

public class EquipmentStatusActivity extends BaseActivity implements StatusAction {

    private SmartRefreshLayout srfEquStatus;
    private StatusLayout slEquStatus;
    private RecyclerView rvEquStatus;
    /**
     * Its data is replaced on each non-empty successful response.
     */
    private EquipmentStatusAdapter statusAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_status;
    }

    @Override
    protected void initView() {
        srfEquStatus = findViewById(R.id.srf_equ_status);
        slEquStatus = findViewById(R.id.sl_equ_status);
        rvEquStatus = findViewById(R.id.rv_equ_status);
    }

    @Override
    protected void initData() {
        statusAdapter = new EquipmentStatusAdapter();
        rvEquStatus.setAdapter(statusAdapter);
        rvEquStatus.setLayoutManager(new LinearLayoutManager(this));
        // The first load runs before the refresh listener is attached. Nothing switches the status
        // layout to loading first, so it changes only when the response arrives.
        getStatusList();
        srfEquStatus.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull reloads the whole list through the same loader.
                getStatusList();
            }
        });
    }

    /**
     * 获取设备状态
     */
    private void getStatusList() {
        EasyHttp.get(this).api(new GetStateListApi()).request(new HttpCallback<BaseListResponse<EquipmentStatusBean>>(this) {
            @Override
            public void onSucceed(BaseListResponse<EquipmentStatusBean> result) {
                // A false success flag, null data and zero rows are all treated as empty. Example:
                // success true with 4 statuses gives those 4 to the adapter and then calls
                // showComplete.
                if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                    statusAdapter.setStatusBeans(result.getData());
                    showComplete();
                }else{
                    showEmpty();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A failed request also ends in the empty state.
                showEmpty();
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // onEnd follows both success and failure, so the refresh indicator is closed after
                // either outcome, including on the first load started from initData.
                srfEquStatus.finishRefresh();
            }
        });
    }

    /**
     * StatusAction's empty and complete states are shown on this layout.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slEquStatus;
    }
}
