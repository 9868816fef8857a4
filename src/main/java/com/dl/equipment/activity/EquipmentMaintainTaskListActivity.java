/*
 * Shows the maintenance tasks for one equipment id taken from the launching intent, loaded from
 * GetEquipmentTaskListApi with task_biz_type 5. getList is the only loader. It runs once from
 * initData, again on pull-to-refresh, and again whenever a "task_refresh" bus event arrives while
 * the activity is registered. A successful non-empty result fills the adapter and shows content;
 * anything else shows the empty state. Tapping a row opens the check-task screen, and the title
 * bar's right button opens temporary-task equipment selection, both carrying the same
 * task_biz_type.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentMaintainListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.EquipmentCheckTaskBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetEquipmentTaskListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 设备保养任务列表
 */
public class EquipmentMaintainTaskListActivity extends BaseActivity implements StatusAction {

    private SmartRefreshLayout srlList;
    private StatusLayout slList;
    private RecyclerView rvList;

    private EquipmentMaintainListAdapter adapter;
    /**
     * This is null when the intent has no "equipment_id" extra, and getList then sends an empty
     * string instead.
     */
    private String equipment_id;
    /**
     * The same value goes into the list request and into the extras of both screens launched from
     * here, so all three work with one task type.
     */
    private int task_biz_type = 5;

    @Override
    protected void init() {
        super.init();
        equipment_id = getIntent().getStringExtra("equipment_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_task_list;
    }

    @Override
    protected void initView() {
        setTitle("保养任务列表");
        srlList = (SmartRefreshLayout) findViewById(R.id.srl_list);
        slList = (StatusLayout) findViewById(R.id.sl_list);
        rvList = (RecyclerView) findViewById(R.id.rv_list);

        getTitleBar().setRightTitle("临时保养");
        getTitleBar().setRightIconGravity(3);
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), EquipmentTempTaskEquipmentSelectActivity.class);
                intent.putExtra("task_biz_type", task_biz_type);
                startActivity(intent);
            }
        });


        // Each pull runs getList again, and both of its callbacks stop the spinner.
        srlList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new EquipmentMaintainListAdapter();
        // rvList is assigned in initView, so initView must already have run when this executes.
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                Intent intent = new Intent(getActivityContext(), EquipmentCheckTaskActivity.class);
                // The task id is read from the adapter's current list at the tapped position, so
                // it always matches the data from the last successful load.
                intent.putExtra("check_task_id", adapter.getCheckTaskBeans().get(position).getCheckTaskId());
                intent.putExtra("task_biz_type", task_biz_type);
                startActivity(intent);
            }
        });


        getList();
    }


    private void getList() {
        EasyHttp.get(this)
                .api(new GetEquipmentTaskListApi()
                        .setTask_biz_type(task_biz_type)
                        .setEquipment_id(equipment_id == null ? "" : equipment_id))
                .request(new HttpCallback<BaseListResponse<EquipmentCheckTaskBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<EquipmentCheckTaskBean> result) {
                        // Only a response with a true success flag and at least one item replaces
                        // the adapter data. A false flag, a null list or an empty list shows the
                        // empty state and leaves the adapter's earlier list in place.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            showComplete();
                            adapter.setCheckTaskBeans(result.getData());
                        } else {
                            showEmpty();
                        }
                        // This is reached on every success path, so a pull-to-refresh spinner does
                        // not stay open.
                        srlList.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A request failure looks the same as an empty result.
                        showEmpty();
                        srlList.finishRefresh();
                    }
                });
    }


    /**
     * 刷新列表
     */
    @BusUtils.Bus(tag = "task_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getEquipment() {
        // This is the main-thread handler for the "task_refresh" bus tag, so another screen can
        // force this list to reload.
        getList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bus events reach this activity from here until the unregister in onDestroy.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // StatusAction reaches its status layout through this method.
        return slList;
    }
}
