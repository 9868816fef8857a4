/*
 * Lists the spot-check tasks for a piece of equipment and lets the user open one or start a
 * temporary check. The task_biz_type value of 1 is sent with the list request and passed to every
 * screen opened from here. The list loads once in initData and loads again on pull-to-refresh or
 * when a "task_refresh" bus event arrives. Each load shows the status layout's empty or complete
 * state and then ends the refresh animation.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentSpotCheckListAdapter;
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

public class EquipmentSpotCheckTaskListActivity extends BaseActivity implements StatusAction {

    /**
     * Taken from the "equipment_id" extra; it is null when the screen is opened without one.
     */
    private String equipment_id;

    private SmartRefreshLayout srlList;
    private StatusLayout slList;
    private RecyclerView rvList;

    /**
     * Fixed at 1 in this class; the same value goes into the list request and into the Intents for
     * both screens opened from here.
     */
    private int task_biz_type = 1;
    private EquipmentSpotCheckListAdapter adapter;

    @Override
    protected void init() {
        super.init();
        equipment_id = getIntent().getStringExtra("equipment_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spot_check_task_list;
    }

    @Override
    protected void initView() {
        setTitle("点检任务列表");
        srlList = findViewById(R.id.srl_list);
        slList = findViewById(R.id.sl_list);
        rvList = findViewById(R.id.rv_list);

        // The right-hand title action opens the equipment picker for a temporary check.
        getTitleBar().setRightTitle("临时点检");
        getTitleBar().setRightIconGravity(Gravity.LEFT);
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), EquipmentTempTaskEquipmentSelectActivity.class);
                intent.putExtra("task_biz_type", task_biz_type);
                startActivity(intent);
            }
        });

        // Pull-to-refresh repeats the same request, and getList ends the spinner on both success
        // and failure.
        srlList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new EquipmentSpotCheckListAdapter();
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivityContext(), EquipmentCheckTaskActivity.class);
                // The position indexes the adapter's current bean list, so it has to match the
                // list that was last passed to setCheckTaskBeans.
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
                        // Three cases lead to the empty state: the server reports no success, the
                        // data is null, or the list has zero items. Only a non-empty list replaces
                        // the adapter's data.
                        if (!result.getSuccess() || result.getData() == null || result.getData().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            adapter.setCheckTaskBeans(result.getData());
                        }
                        // This is called on every success path, and the failure path calls it too,
                        // so the pull-to-refresh indicator never stays spinning after a response.
                        srlList.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network or parse failure shows the same empty state as a result with
                        // no tasks.
                        showEmpty();
                        srlList.finishRefresh();
                    }
                });
    }

    /**
     * Runs on the main thread when a "task_refresh" event is posted, and reloads the list.
     */
    @BusUtils.Bus(tag = "task_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getEquipment() {
        getList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here lets bus events reach getEquipment; onDestroy undoes the registration.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Returns slList as the status layout that StatusAction uses for this screen.
        return slList;
    }
}
