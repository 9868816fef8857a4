/*
 * Lists the repair tasks for the equipment id from the launching intent, fetched through
 * GetRepairTaskListApi. getRepairTask is the only loader. It is called from initData, from
 * pull-to-refresh and from four bus tags that other screens can post. Each call shows the loading
 * state first, then content or empty. Tapping a row opens RepairTaskDetailsActivity with the
 * task's maintenance id and an index derived from its step code. The title bar's right button
 * opens the report-to-repair screen. Bus handlers are registered in onStart and removed in
 * onDestroy.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.RepairTaskListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.RepairTaskDetailsBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetRepairTaskListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

public class EquipmentRepairTaskListActivity extends BaseActivity implements StatusAction {

    private SmartRefreshLayout srfRepairTask;
    private StatusLayout slRepairTask;
    private RecyclerView rvRepairTask;

    private RepairTaskListAdapter adapter;
    /**
     * This is passed to the request as it stands; unlike the maintenance list, a missing extra is
     * not replaced with an empty string.
     */
    private String equipment_id;

    @Override
    protected void init() {
        super.init();
        equipment_id = getIntent().getStringExtra("equipment_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_repair_task_list;
    }

    @Override
    protected void initView() {
        setTitle("维修任务列表");
        srfRepairTask = (SmartRefreshLayout) findViewById(R.id.srf_repair_task);
        slRepairTask = (StatusLayout) findViewById(R.id.sl_repair_task);
        rvRepairTask = (RecyclerView) findViewById(R.id.rv_repair_task);

        getTitleBar().setRightTitle("报修");
        getTitleBar().setRightIconGravity(3);
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), EquipmentReportToRepairActivity.class);
                startActivity(intent);
            }
        });

        // Pull-to-refresh reloads the list, and onEnd in getRepairTask closes the spinner.
        srfRepairTask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRepairTask();
            }
        });

    }

    @Override
    protected void initData() {
        adapter = new RepairTaskListAdapter();
        rvRepairTask.setAdapter(adapter);
        rvRepairTask.setLayoutManager(new LinearLayoutManager(this));

        // This is the first load. It needs rvRepairTask and srfRepairTask, which initView assigns,
        // and the adapter created just above.
        getRepairTask();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                Intent intent = new Intent(getActivityContext(), RepairTaskDetailsActivity.class);
                // The step code maps to a zero-based index: 10 gives 0, 20 gives 1, 30 gives 2 and
                // 40 gives 3. Any other code, for example 50, matches no case, so the intent
                // carries no "index" extra at all.
                int stepCode = adapter.getRepairTaskBeans().get(position).getStepCode();
                switch (stepCode) {
                    case 10:
                        intent.putExtra("index", 0);
                        break;
                    case 20:
                        intent.putExtra("index", 1);
                        break;
                    case 30:
                        intent.putExtra("index", 2);
                        break;
                    case 40:
                        intent.putExtra("index", 3);
                        break;
                }

                // The maintenance id is added for every row, whatever its step code, and is read
                // from the adapter's current list.
                intent.putExtra("maintenance_id", adapter.getRepairTaskBeans().get(position).getMaintenanceId());
                startActivity(intent);
            }
        });
    }

    /**
     * This tag and the three below all run the same reload on the main thread, so any of those
     * posted events refreshes this list.
     */
    @BusUtils.Bus(tag = "repair_task_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getTask() {
        getRepairTask();
    }

    @BusUtils.Bus(tag = "repair_task_accept_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getTaskAccept() {
        getRepairTask();
    }


    @BusUtils.Bus(tag = "repair_task_confirm_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getTaskConfirm() {
        getRepairTask();
    }

    @BusUtils.Bus(tag = "repair_task_complete_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getTaskComplete() {
        getRepairTask();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The four bus handlers receive events from here until onDestroy.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    private void getRepairTask() {
        // Unlike the maintenance list, every load here, including pull-to-refresh, first switches
        // the status layout to loading.
        showLoading();
        EasyHttp.get(this)
                .api(new GetRepairTaskListApi().setEquipment_id(equipment_id))
                .request(new HttpCallback<BaseListResponse<RepairTaskDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<RepairTaskDetailsBean> result) {
                        // Only a true success flag with a non-null, non-empty list replaces the
                        // adapter data. Otherwise the empty state covers whatever list the adapter
                        // held before.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            showComplete();
                            adapter.setRepairTaskBeans(result.getData());
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // HttpCallback's own failure handling runs first, then the empty state
                        // replaces the loading view.
                        super.onFail(e);
                        showEmpty();
                    }

                    @Override
                    public void onEnd(@NonNull Call call) {
                        super.onEnd(call);
                        srfRepairTask.finishRefresh();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // StatusAction reaches its status layout through this method.
        return slRepairTask;
    }
}
