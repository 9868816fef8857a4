/*
 * Sets up a vertical list for cancelled repair tasks. initView finds the refresh layout and the
 * list, and initData attaches a fresh RepairTaskListAdapter with a linear layout manager. No
 * request fills the adapter here and srlList gets no listener, so the list shows only what the
 * adapter starts with.
 */
package com.dl.equipment.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.RepairTaskListAdapter;
import com.dl.equipment.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RepairTaskListCancelledFragment extends BaseFragment {
    private SmartRefreshLayout srlList;
    private RecyclerView rvList;
    private RepairTaskListAdapter adapter;
    public static RepairTaskListCancelledFragment newInstance() {
        return new RepairTaskListCancelledFragment();
    }
    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_repair_task_cancelled;
    }

    @Override
    public void initView() {
        srlList = (SmartRefreshLayout) findViewById(R.id.srl_list);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {
        adapter = new RepairTaskListAdapter();
        rvList.setAdapter(adapter);
        // One row per task, stacked vertically.
        rvList.setLayoutManager(new LinearLayoutManager(getMContext()));
    }
}
