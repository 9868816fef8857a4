/*
 * Lists work orders waiting for a rating, fetched from the server with pull-to-refresh, and opens
 * a detail screen for the tapped order. The tap handler chooses the target screen from the order's
 * task_biz_type, sending either only the check task id or the whole bean. getMyTaskList serves
 * both the first load and every refresh, moving the status layout from loading to content or
 * empty.
 */
package com.dl.equipment.activity.task;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.TaskListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.TaskListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.v2.GetWaitingForRateCheckTaskListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

import okhttp3.Call;

public class WaitingForRateTaskListActivity extends BaseActivity implements StatusAction {
    private SmartRefreshLayout srfTask;
    private StatusLayout slTask;
    private RecyclerView rvMyTask;
    /**
     * Created in initData; both the item clicks and the request callback read it, so they rely on
     * initData having set it.
     */
    private TaskListAdapter adapter;

    @Override
    protected void initView() {
        setTitle("待评价工单");
        srfTask = findViewById(R.id.srf_task);
        slTask = findViewById(R.id.sl_task);
        rvMyTask = findViewById(R.id.rv_my_task);
        srfTask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyTaskList();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new TaskListAdapter();
        rvMyTask.setAdapter(adapter);
        rvMyTask.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent;
                // The row's bean is looked up by position in the list last set by getMyTaskList;
                // type 7 takes the id-only route, and every other type takes the full-bean route.
                if (adapter.getTaskListBeans().get(position).getTask_biz_type() == 7) {
                    intent = new Intent(getActivityContext(),RepairTaskDetailsActivity.class);
                    intent.putExtra("task_id",adapter.getTaskListBeans().get(position).getCheck_task_id());
                } else {
                    intent = new Intent(getActivityContext(),CheckTaskStatusActivity.class);
                    // The cast selects Intent's Serializable overload of putExtra, so the
                    // receiving screen reads "taskData" back as a Serializable extra.
                    intent.putExtra("taskData",(Serializable)adapter.getTaskListBeans().get(position));
                }
                startActivity(intent);
            }
        });
        getMyTaskList();
    }

    private void getMyTaskList(){
        // The loading state is shown before every request, pull refreshes included, until
        // onSucceed or onFail replaces it.
        showLoading();
        EasyHttp.get(this)
                .api(new GetWaitingForRateCheckTaskListApi())
                .request(new HttpCallback<BaseListResponse<TaskListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<TaskListBean> result) {
                        // A false flag, null data or an empty list shows the empty view, and the
                        // adapter keeps its previous rows.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            showComplete();
                            adapter.setTaskListBeans(result.getData());
                        }else{
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed request ends in the same empty view as an empty list, so the
                        // loading state never stays on screen after a failure.
                        showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Stopping the refresh here covers both success and failure, since onEnd
                        // follows either one.
                        srfTask.finishRefresh();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slTask;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_task;
    }
}
