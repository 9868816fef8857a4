/*
 * Shows a list of repair tasks in a vertical RecyclerView held inside a SmartRefreshLayout.
 * initView looks up both views from the layout named by setLayoutResourceID, and initData then
 * attaches a new RepairTaskListAdapter, so initData depends on initView having run first.
 */
package com.dl.equipment.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.RepairTaskListAdapter;
import com.dl.equipment.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RepairTaskListUnderRepairFragment extends BaseFragment {

    private SmartRefreshLayout srlList;
    private RecyclerView rvList;

    private RepairTaskListAdapter adapter;

    public static RepairTaskListUnderRepairFragment newInstance() {
        return new RepairTaskListUnderRepairFragment();
    }

    @Override
    public void initView() {
        srlList = findViewById(R.id.srl_list);
        rvList = findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {
        // A new adapter is created each time initData runs, and the RecyclerView gets a vertical
        // LinearLayoutManager tied to the fragment's context.
        adapter = new RepairTaskListAdapter();
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getMContext()));
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_repair_task_underrepair;
    }
}
