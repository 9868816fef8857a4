/*
 * Shows one list of repair tasks filtered by the step code given at creation. init reads that code
 * and fetches the activity-scoped list view model. initData wires a row click to open the details
 * screen on the matching tab, loads the list at once, reloads it on pull-to-refresh, and watches
 * the one refresh LiveData that matches its step code. getRepairTaskList switches the status
 * layout between empty and content, and it stops the refresh animation on every outcome.
 */
package com.dl.equipment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.RepairTaskDetailsActivity;
import com.dl.equipment.adapter.RepairTaskListAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.RepairTaskDetailsBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetRepairTaskListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.viewmodel.RepairTaskListViewModel;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RepairTaskListFragment extends BaseFragment implements StatusAction {
    private SmartRefreshLayout srlList;
    private RecyclerView rvList;
    private StatusLayout slRepairList;
    private RepairTaskListAdapter adapter;
    /**
     * Stays 0 when no arguments were set. A 0 is then sent as the request filter and falls into
     * the else branch that observes getRefreshComplete.
     */
    private int step_code;
    private RepairTaskListViewModel viewModel;

    public static RepairTaskListFragment newInstance(int step_code) {
        RepairTaskListFragment repairTaskListNoAcceptedFragment = new RepairTaskListFragment();
        Bundle bundle = new Bundle();
        // The key must match the getInt in init.
        bundle.putInt("step_code", step_code);
        repairTaskListNoAcceptedFragment.setArguments(bundle);
        return repairTaskListNoAcceptedFragment;
    }

    @Override
    protected void init() {
        // initData and getRepairTaskList both depend on step_code and viewModel, which are set
        // here.
        super.init();
        if (getArguments() != null) {
            step_code = getArguments().getInt("step_code");
        }
        // Scoped to the activity, so every tab fragment shares one instance and the activity can
        // post refresh flags to all of them.
        viewModel = new ViewModelProvider(getActivity()).get(RepairTaskListViewModel.class);

    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_repair_task_noaccepted;
    }

    @Override
    public void initView() {
        srlList = (SmartRefreshLayout) findViewById(R.id.srl_list);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        slRepairList = (StatusLayout) findViewById(R.id.sl_repair_list);
    }

    @Override
    public void initData() {
        adapter = new RepairTaskListAdapter();
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getMContext()));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                Intent intent = new Intent(getMContext(), RepairTaskDetailsActivity.class);
                // Maps step codes 10, 20, 30 and 40 to tab indexes 0 to 3; for example 30 gives
                // index 2. Any other code adds no index extra.
                switch (step_code) {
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
                // Position indexes the adapter's current list, which is the list most recently set
                // by getRepairTaskList.
                intent.putExtra("maintenance_id", adapter.getRepairTaskBeans().get(position).getMaintenanceId());
                startActivity(intent);
            }
        });


        // Initial load. Pull-to-refresh below repeats the same request.
        getRepairTaskList();
        srlList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRepairTaskList();
            }
        });


        // Each fragment listens only to the LiveData for its own step; codes other than 10, 20 and
        // 30 (40 and the default 0 included) use getRefreshComplete. LiveData delivers its latest
        // value on observe, so a true already posted causes one more load right after the initial
        // one.
        if (step_code == 10) {
            viewModel.getRefresh().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    LogUtils.e("刷新");
                    // Only true reloads; false just logs.
                    if (aBoolean) {
                        getRepairTaskList();
                    }

                }
            });
        } else if (step_code == 20) {
            viewModel.getRefreshAccept().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    LogUtils.e("维修中刷新");
                    if (aBoolean) {
                        getRepairTaskList();
                    }

                }
            });
        } else if (step_code == 30) {
            viewModel.getRefreshConfirm().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    LogUtils.e("待确认刷新");
                    if (aBoolean) {
                        getRepairTaskList();
                    }

                }
            });
        } else {
            viewModel.getRefreshComplete().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    LogUtils.e("已完成刷新");
                    if (aBoolean) {
                        getRepairTaskList();
                    }

                }
            });
        }
    }

    private void getRepairTaskList() {

        EasyHttp.get(this)
                .api(new GetRepairTaskListApi()
                        .setStep_code(step_code))
                .request(new HttpCallback<BaseListResponse<RepairTaskDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<RepairTaskDetailsBean> result) {
                        //判空

                        if (!result.getSuccess() || result.getData() == null || result.getData().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            adapter.setRepairTaskBeans(result.getData());
                        }

                        // Called on every path so the pull indicator always stops.
                        srlList.finishRefresh();

                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request is shown the same way as an empty result.
                        showEmpty();
                        srlList.finishRefresh();
                    }
                });


    }

    /**
     * Hands StatusAction the status layout found in initView, which showEmpty and showComplete
     * above act on.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slRepairList;
    }
}
