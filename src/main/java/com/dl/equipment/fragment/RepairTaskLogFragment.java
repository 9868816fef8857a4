/*
 * Loads and shows the log entries of one repair task. It reads the task from a
 * RepairTaskDetailsViewModel scoped to the host activity, so it sees the same details bean as
 * other fragments of that activity. Each new bean stores its maintenance id and triggers a GET
 * through GetTaskLogApi, and pull-to-refresh repeats that request with the stored id. A successful
 * response with data fills the adapter and shows the content; any other outcome switches the
 * StatusLayout to its empty state. In every case the refresh animation is stopped.
 */
package com.dl.equipment.fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentRepairTaskLogAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.RepairTaskDetailsBean;
import com.dl.equipment.bean.TaskLogBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetTaskLogApi;
import com.dl.equipment.viewmodel.RepairTaskDetailsViewModel;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RepairTaskLogFragment extends BaseFragment implements StatusAction {
    private SmartRefreshLayout srfLog;
    private StatusLayout slLog;
    private RecyclerView rvLog;

    private EquipmentRepairTaskLogAdapter adapter;

    private RepairTaskDetailsViewModel repairTaskDetailsViewModel;

    /**
     * Holds the maintenance id of the latest bean so that pull-to-refresh can refetch. It stays
     * null until the observer first fires, so a refresh before then passes null to
     * setMaintenance_id.
     */
    private String maintenance_id;

    public static RepairTaskLogFragment newInstance() {
        return new RepairTaskLogFragment();
    }

    @Override
    public void initView() {
        srfLog = findViewById(R.id.srf_log);
        slLog = findViewById(R.id.sl_log);
        rvLog = findViewById(R.id.rv_log);
    }

    @Override
    public void initData() {
        adapter = new EquipmentRepairTaskLogAdapter();
        rvLog.setAdapter(adapter);
        rvLog.setLayoutManager(new LinearLayoutManager(getMContext()));

        // The provider is keyed on the activity rather than the fragment, so it returns the
        // instance other fragments of the same activity also use. getActivity() must be non-null
        // here, which means the fragment must be attached.
        repairTaskDetailsViewModel = new ViewModelProvider(getActivity()).get(RepairTaskDetailsViewModel.class);
        // Observing with the fragment as lifecycle owner means updates arrive only while it is
        // started. A bean already posted is delivered when the observer becomes active, which
        // triggers the first load.
        repairTaskDetailsViewModel.getRepairTaskDetailsBean().observe(this, new Observer<RepairTaskDetailsBean>() {
            @Override
            public void onChanged(RepairTaskDetailsBean repairTaskDetailsBean) {
                maintenance_id = repairTaskDetailsBean.getMaintenanceId();
                getLog(repairTaskDetailsBean.getMaintenanceId());
            }
        });

        srfLog.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLog(maintenance_id);
            }
        });
    }

    /**
     * Fires an asynchronous request and returns at once. The adapter and status views are updated
     * later, in the callback, on the result.
     */
    private void getLog(String man_id) {
        EasyHttp.get(this)
                .api(new GetTaskLogApi().setMaintenance_id(man_id))
                .request(new HttpCallback<BaseListResponse<TaskLogBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<TaskLogBean> result) {
                        // Both the success flag and non-null data are required. A non-null but
                        // empty list still counts as success, so it shows an empty adapter as
                        // complete rather than the empty view.
                        if (result.getSuccess() && result.getData() != null) {
                            adapter.setLogBeans(result.getData());
                            showComplete();
                        } else {
                            showEmpty();
                        }
                        // finishRefresh runs on both branches and in onFail, so the pull spinner
                        // is released whatever the response is.
                        srfLog.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        showEmpty();
                        srfLog.finishRefresh();
                    }
                });
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_repair_task_log;
    }

    /**
     * Supplies slLog to StatusAction, whose showComplete and showEmpty switch this layout's state.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slLog;
    }
}
