/*
 * Lists repair tasks in four tabbed pages, each a list fragment created with one of the step codes
 * 10, 20, 30 or 40, and opens on the tab given by the index extra. The title bar action starts the
 * repair-report screen. While registered with BusUtils, the activity turns refresh tags into true
 * values on the LiveData flags of its activity-scoped view model. RepairTaskDetailsActivity posts
 * one of these tags after a delete.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.BusUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentAddVpAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.fragment.RepairTaskListFragment;
import com.dl.equipment.viewmodel.RepairTaskListViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class RepairTaskListActivity extends BaseActivity {

    private EquipmentAddVpAdapter equipmentAddVpAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayout tbRepair;
    private ViewPager2 vpRepairList;

    /**
     * Tab selected after the mediator attaches, read from the "index" extra with 0 as the default.
     */
    private int defaultIndex = 0;

    /**
     * Stays null until initView creates it, which is why every bus handler checks it first.
     */
    private RepairTaskListViewModel repairTaskListViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_task_list;
    }

    @Override
    protected void init() {
        super.init();

        defaultIndex = getIntent().getIntExtra("index", 0);
    }

    @Override
    protected void initView() {
        setTitle("维修任务列表");

        tbRepair = findViewById(R.id.tb_repair);
        vpRepairList = findViewById(R.id.vp_repair_list);

        repairTaskListViewModel = new ViewModelProvider(this).get(RepairTaskListViewModel.class);

        // Positions 0 to 3 get 10, 20, 30 and 40, the same step codes RepairTaskDetailsActivity
        // uses to pick which refresh tag to post.
        fragments.add(RepairTaskListFragment.newInstance(10));
        fragments.add(RepairTaskListFragment.newInstance(20));
        fragments.add(RepairTaskListFragment.newInstance(30));
        fragments.add(RepairTaskListFragment.newInstance(40));

        // The right title action opens EquipmentReportToRepairActivity to file a new repair
        // report.
        getTitleBar().setRightTitle("报修");
        getTitleBar().setRightIconGravity(Gravity.LEFT);
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), EquipmentReportToRepairActivity.class);
                startActivity(intent);
            }
        });

        equipmentAddVpAdapter = new EquipmentAddVpAdapter(this, fragments);
        vpRepairList.setAdapter(equipmentAddVpAdapter);

        // Titles are assigned by position, so they must stay in the same order as the fragments
        // list above.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tbRepair, vpRepairList, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText("未受理");
                    break;
                case 1:
                    tab.setText("维修中");
                    break;
                case 2:
                    tab.setText("待确认");
                    break;
                case 3:
                    tab.setText("已完成");
                    break;
            }
        });

        tabLayoutMediator.attach();
        // Called after attach so that the tab strip follows the selected page.
        vpRepairList.setCurrentItem(defaultIndex);
    }

    /**
     * 刷新未受理列表
     */
    @BusUtils.Bus(tag = "repair_task_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getTask() {
        // The null check covers a tag that arrives before initView has created the view model.
        if (repairTaskListViewModel != null) {
            repairTaskListViewModel.getRefresh().postValue(true);
        }
    }

    /**
     * 刷新维修中列表
     */
    @BusUtils.Bus(tag = "repair_task_accept_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getTaskAccept() {
        // Posts to both the general refresh flag and the accept flag, for example after a task at
        // step 20 is deleted.
        if (repairTaskListViewModel != null) {
            repairTaskListViewModel.getRefresh().postValue(true);
            repairTaskListViewModel.getRefreshAccept().postValue(true);
        }
    }

    /**
     * 刷新待确认列表
     */
    @BusUtils.Bus(tag = "repair_task_confirm_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getTaskConfirm() {
        // Sets the confirm and accept flags together for a deleted task at step 30.
        if (repairTaskListViewModel != null) {
            repairTaskListViewModel.getRefreshConfirm().postValue(true);
            repairTaskListViewModel.getRefreshAccept().postValue(true);
        }
    }

    /**
     * 刷新已完成列表
     */
    @BusUtils.Bus(tag = "repair_task_complete_refresh", threadMode = BusUtils.ThreadMode.MAIN)
    public void getTaskComplete() {
        // Sets the confirm and complete flags together for a deleted task at step 40.
        if (repairTaskListViewModel != null) {
            repairTaskListViewModel.getRefreshConfirm().postValue(true);
            repairTaskListViewModel.getRefreshComplete().postValue(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The handlers above receive tags only while registered; registration starts in onStart
        // and is removed in onDestroy.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    /**
     * Left empty because all setup happens in initView.
     */
    @Override
    protected void initData() {
    }
}
