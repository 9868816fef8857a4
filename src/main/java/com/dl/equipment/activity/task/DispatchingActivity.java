/*
 * Shows the check tasks waiting for dispatch in a pull-to-refresh list. The list loads once during
 * data setup and again on each pull. Each fetch first shows the loading state, then switches the
 * StatusLayout to empty or complete, and stops the refresh spinner when the request ends. Tapping
 * a row opens repair details for tasks of business type 7, and the check task status screen for
 * every other type.
 */
package com.dl.equipment.activity.task;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.TaskListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.TaskListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.v2.GetWaitingForDispatchCheckTaskListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

import okhttp3.Call;

/*
    待派工单
 */
public class DispatchingActivity extends BaseActivity implements StatusAction {

    /**
     * Target of the StatusAction calls showLoading, showEmpty and showComplete, supplied through
     * getStatusLayout.
     */
    private StatusLayout        slTask;
    private SmartRefreshLayout  srfTask;
    private RecyclerView        rvMyTask;
    private TaskListAdapter     adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void initView() {
        setTitle("待派工单");
        srfTask = findViewById(R.id.srf_task);
        slTask = findViewById(R.id.sl_task);
        rvMyTask = findViewById(R.id.rv_my_task);
        srfTask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWaitingTaskList();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is created before the first fetch at the end of this method, since onSucceed
        // writes into it.
        adapter = new TaskListAdapter();
        rvMyTask.setAdapter(adapter);
        rvMyTask.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent ;
                // A type 7 task opens repair details with only its check task id. Any other type
                // sends the whole list bean to the status screen, so the cast needs TaskListBean
                // to be Serializable at run time.
                if(adapter.getTaskListBeans().get(position).getTask_biz_type() == 7){
                    intent = new Intent(getActivityContext(), RepairTaskDetailsActivity.class);
                    intent.putExtra("task_id", adapter.getTaskListBeans().get(position).getCheck_task_id());
                } else {
                    intent = new Intent(getActivityContext(), CheckTaskStatusActivity.class);
                    intent.putExtra("taskData", (Serializable) adapter.getTaskListBeans().get(position));
                }
                startActivity(intent);
            }
        });
        getWaitingTaskList();
    }

    private void getWaitingTaskList() {
        showLoading();
        EasyHttp.get(this)
                .api(new GetWaitingForDispatchCheckTaskListApi())
                .request(new HttpCallback<BaseListResponse<TaskListBean>>(this) {

                    @Override
                    public void onSucceed(BaseListResponse<TaskListBean> result) {
                        // An unsuccessful response, a null list and an empty list all show the
                        // same empty state. Only a non-empty list replaces the adapter's data.
                        if (!result.getSuccess() || result.getData() == null
                                || result.getData().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            adapter.setTaskListBeans(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // After the base callback handles the error, the empty state replaces the
                        // loading view.
                        showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after the request ends, whether it succeeded or failed, so
                        // the pull-to-refresh spinner is stopped here in both cases.
                        srfTask.finishRefresh();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slTask;
    }
}
