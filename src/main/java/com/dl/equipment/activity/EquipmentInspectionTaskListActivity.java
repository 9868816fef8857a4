/*
 * Lists inspection tasks (type 3) for the equipment id passed in the intent, with pull-to-refresh
 * and an empty-state layout. Tapping a row opens EquipmentCheckTaskActivity with that task's id
 * and the same type, while the title-bar action opens EquipmentTempTaskEquipmentSelectActivity for
 * a temporary inspection. getList loads the list after setup, on each pull, and on each
 * "task_refresh" bus event, which the task screen posts after a submit or delete.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentInspectionListAdapter;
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

//设备巡检任务列表类
//里面包含该设备的巡检任务信息
public class EquipmentInspectionTaskListActivity extends BaseActivity implements StatusAction {

    private SmartRefreshLayout srlList;

    private StatusLayout slList;

    private RecyclerView rvList;
    private EquipmentInspectionListAdapter adapter;

    /**
     * When the extra is absent, getList sends an empty string instead of null.
     */
    private String equipment_id;

    //巡检任务
    private int task_biz_type = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_task_list;
    }

    @Override
    protected void init() {
        super.init();
        equipment_id = getIntent().getStringExtra("equipment_id");
    }

    @Override
    protected void initView() {
        setTitle("巡检任务列表");
        srlList = findViewById(R.id.srl_list);
        slList = findViewById(R.id.sl_list);
        rvList = findViewById(R.id.rv_list);

        getTitleBar().setRightTitle("临时巡检");
        getTitleBar().setRightIconGravity(Gravity.LEFT);
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen type is passed on so the selection screen starts an inspection-type
                // temporary task.
                Intent intent = new Intent(getActivityContext(), EquipmentTempTaskEquipmentSelectActivity.class);
                intent.putExtra("task_biz_type", task_biz_type);
                startActivity(intent);
            }
        });


        srlList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new EquipmentInspectionListAdapter();
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View itemView, int position) {
                Intent intent = new Intent(getActivityContext(), EquipmentCheckTaskActivity.class);
                // The position indexes the adapter's current task list, which getList last
                // replaced.
                intent.putExtra("check_task_id", adapter.getCheckTaskBeans().get(position).getCheckTaskId());
                intent.putExtra("task_biz_type", task_biz_type);
                startActivity(intent);
            }
        });

        getList();

    }

    /**
     * While the activity is registered, BusUtils calls this on the main thread for each
     * "task_refresh" post.
     */
    @BusUtils.Bus(tag = "task_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getEquipment() {
        getList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lets bus posts reach getEquipment; it is undone in onDestroy.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slList;
    }

    private void getList() {
        EasyHttp.get(this)
                .api(new GetEquipmentTaskListApi()
                        .setTask_biz_type(task_biz_type)
                        .setEquipment_id(equipment_id == null ? "" : equipment_id))
                .request(new HttpCallback<BaseListResponse<EquipmentCheckTaskBean>>(this) {

                    @Override
                    public void onSucceed(BaseListResponse<EquipmentCheckTaskBean> result) {
                        // An unsuccessful response, null data or zero tasks all show the empty
                        // state, and the adapter is updated only when at least one task arrives.
                        if (!result.getSuccess() || result.getData() == null || result.getData().size() == 0) {
                            showEmpty();
                        }else {
                            showComplete();
                            adapter.setCheckTaskBeans(result.getData());
                        }
                        // The refresh indicator is stopped on success and on failure, so a pull
                        // never leaves it running.
                        srlList.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        showEmpty();
                        srlList.finishRefresh();
                    }
                });
    }
}
