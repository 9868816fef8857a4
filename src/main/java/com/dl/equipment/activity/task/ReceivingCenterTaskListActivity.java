/*
 * Fills a pull-to-refresh list with task rows from GetReceivingCenterCheckTaskListApi and opens a
 * detail screen when a row is tapped. initView must run first: it finds the refresh layout, status
 * layout and list and wires the refresh listener that initData's setup relies on. initData
 * attaches the adapter and the click routing, then starts the first request through getMyTaskList.
 * The pull-to-refresh listener calls the same method. Each request shows loading, then either the
 * fetched rows or the empty state, and ends the refresh on completion.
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
import com.dl.equipment.http.api.v2.GetReceivingCenterCheckTaskListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

import okhttp3.Call;

public class ReceivingCenterTaskListActivity extends BaseActivity implements StatusAction {

    /**
     * Refresh container; a pull calls getMyTaskList, and onEnd stops the indicator with
     * finishRefresh.
     */
    private SmartRefreshLayout srfTask;
    /**
     * Status view that takes the loading, content and empty states; exposed through
     * getStatusLayout.
     */
    private StatusLayout slTask;
    private RecyclerView rvMyTask;
    /**
     * Made in initData; its list is read by position in the click handler.
     */
    private TaskListAdapter adapter;

    @Override
    protected int getLayoutId() {
        // Shares one layout resource with the other task list screens, so the ids looked up in
        // initView come from it.
        return R.layout.activity_my_task;
    }

    @Override
    protected void initView() {
        setTitle("抢单池");
        srfTask = (SmartRefreshLayout) findViewById(R.id.srf_task);
        slTask = (StatusLayout) findViewById(R.id.sl_task);
        rvMyTask = (RecyclerView) findViewById(R.id.rv_my_task);
        srfTask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMyTaskList();
            }
        });
    }

    @Override
    protected void initData() {
        // Attaching the adapter before the request at the end of this method guarantees onSucceed
        // has an adapter to update.
        adapter = new TaskListAdapter();
        rvMyTask.setAdapter(adapter);
        rvMyTask.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View itemView, int position) {
                // business type 7 opens the repair task details, others the check task status
                if (ReceivingCenterTaskListActivity.this.adapter.getTaskListBeans().get(position).getTask_biz_type() == 7) {
                    Intent intent = new Intent(getActivityContext(), RepairTaskDetailsActivity.class);
                    // Only the check task id goes to the repair screen, carried as "task_id".
                    intent.putExtra("task_id", ReceivingCenterTaskListActivity.this.adapter.getTaskListBeans().get(position).getCheck_task_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivityContext(), CheckTaskStatusActivity.class);
                    // The cast makes putExtra take its Serializable form, so the full row bean is
                    // sent as "taskData".
                    intent.putExtra("taskData", ((Serializable) (ReceivingCenterTaskListActivity.this.adapter.getTaskListBeans().get(position))));
                    startActivity(intent);
                }

            }
        });
        // First request; subsequent ones come from pulling srfTask.
        getMyTaskList();
    }

    private void getMyTaskList() {
        showLoading();
        EasyHttp.get(this)
                .api(new GetReceivingCenterCheckTaskListApi()).request(new HttpCallback<BaseListResponse<TaskListBean>>(this) {
            @Override
            public void onSucceed(BaseListResponse<TaskListBean> result) {
                // Content is shown only for a true flag with a non-null, non-empty list; for
                // example, a reply with a true flag and zero rows ends in showEmpty and leaves the
                // adapter's rows as they were.
                if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                    showComplete();
                    // Sets the fetched list as the adapter's rows.
                    adapter.setTaskListBeans(result.getData());
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A failed request lands in the empty state, the same as a reply with no rows.
                showEmpty();
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // Called after both success and failure, so the refresh indicator is always
                // finished, including on the initial request that no pull started.
                srfTask.finishRefresh();
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // slTask is found in initView, so this is null until initView has run.
        return slTask;
    }
}
