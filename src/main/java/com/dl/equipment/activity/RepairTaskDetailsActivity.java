/*
 * Shows one repair task, chosen by the maintenance_id extra, as swipeable tabs and lets the user
 * delete it. The pager starts with a single report-details page. Once the task details load, the
 * bean is posted to an activity-scoped view model and more pages are appended according to its
 * step code. The pager then moves to the tab given by the index extra. Deleting asks for
 * confirmation, sends the delete request, broadcasts a refresh tag chosen by the loaded step code
 * and closes the screen.
 */
package com.dl.equipment.activity;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.BusUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentAddVpAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.RepairTaskDetailsBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.fragment.RepairTaskCompleteFragment;
import com.dl.equipment.fragment.RepairTaskConfirmFragment;
import com.dl.equipment.fragment.RepairTaskDetailsFragment;
import com.dl.equipment.fragment.RepairTaskLogFragment;
import com.dl.equipment.fragment.RepairTaskReportDetailsFragment;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetRepairTaskDetailsApi;
import com.dl.equipment.http.api.RepairTaskDeleteApi;
import com.dl.equipment.viewmodel.RepairTaskDetailsViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class RepairTaskDetailsActivity extends BaseActivity {

    /**
     * Pager adapter built over the same fragments list that getRepairTaskDetails later extends, so
     * list order is tab order.
     */
    private EquipmentAddVpAdapter equipmentAddVpAdapter;
    /**
     * Always begins with the report-details page; every other page is appended only after the
     * details reply arrives.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayout tbRepair;
    private ViewPager2 vpRepair;

    /**
     * Tab to select once the details load, read from the "index" extra with 0 as the default.
     */
    private int defaultIndex = 0;

    private RepairTaskDetailsViewModel repairTaskDetailsViewModel;
    /**
     * Sent with both the details request and the delete request; if the extra is absent, both
     * requests are built with null.
     */
    private String maintenance_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_task_details;
    }

    @Override
    protected void init() {
        super.init();

        // Both values are read here because getRepairTaskDetails and deleteRepairTask depend on
        // them.
        defaultIndex = getIntent().getIntExtra("index", 0);
        maintenance_id = getIntent().getStringExtra("maintenance_id");

        // Scoped to this activity, so a fragment that asks this activity's ViewModelProvider for
        // the same class gets this instance and its details LiveData.
        repairTaskDetailsViewModel = new ViewModelProvider(this).get(RepairTaskDetailsViewModel.class);

    }

    @Override
    protected void initView() {
        setTitle("维修任务详情");
        tbRepair = findViewById(R.id.tb_repair);
        vpRepair = findViewById(R.id.vp_repair);

        // The right-hand title bar action is the delete button; a click only opens the
        // confirmation dialog in deleteRepairTask.
        getTitleBar().setRightIcon(R.mipmap.ic_delete_white);
        getTitleBar().setRightTitle("删除");
        getTitleBar().setRightIconGravity(Gravity.LEFT);
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRepairTask();
            }
        });
    }

    @Override
    protected void initData() {
        // Only this page can be built before the network reply, since the remaining pages depend
        // on the step code.
        fragments.add(RepairTaskReportDetailsFragment.newInstance());
        equipmentAddVpAdapter = new EquipmentAddVpAdapter(this, fragments);
        vpRepair.setAdapter(equipmentAddVpAdapter);

        // Tab titles come from each fragment's type, not its position, because which pages exist
        // varies with the step code; for step code 20 the tabs read report details, repair
        // details, log.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tbRepair, vpRepair, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if (fragments.get(position) instanceof RepairTaskReportDetailsFragment) {
                    tab.setText("报修详情");
                } else if (fragments.get(position) instanceof RepairTaskDetailsFragment) {
                    tab.setText("维修详情");
                } else if (fragments.get(position) instanceof RepairTaskConfirmFragment) {
                    tab.setText("维修确认");
                } else if (fragments.get(position) instanceof RepairTaskCompleteFragment) {
                    tab.setText("维修完成");
                } else if (fragments.get(position) instanceof RepairTaskLogFragment) {
                    tab.setText("日志");
                }
            }
        });
        tabLayoutMediator.attach();

        // Requested only after the adapter and mediator exist, because the reply callback extends
        // the adapter's list and moves the pager.
        getRepairTaskDetails();

    }

    /**
     * 获取报修详情
     */
    private void getRepairTaskDetails() {
        EasyHttp.get(this)
                .api(new GetRepairTaskDetailsApi().setMaintenance_id(maintenance_id))
                .request(new HttpCallback<BaseResponse<RepairTaskDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<RepairTaskDetailsBean> result) {
                        // A reply is used only when success is true and data is non-null;
                        // otherwise a toast is shown and the pager keeps its single page.
                        if (result.getSuccess() && result.getData() != null) {
                            // postValue hands the bean to the view model's observers
                            // asynchronously on the main thread; deleteRepairTask later reads the
                            // step code back from this same LiveData.
                            RepairTaskDetailsBean data = result.getData();
                            //设置报修详情
                            repairTaskDetailsViewModel.getRepairTaskDetailsBean().postValue(data);
                            // Each higher step code adds one more page before the log page: 10
                            // gives 2 tabs, 20 gives 3 with repair details, 30 gives 4 with
                            // confirm, and 40 gives 5 with complete. Any other code adds nothing,
                            // leaving only the report-details tab.
                            if (data.getStepCode() == 10) {
                                fragments.add(RepairTaskLogFragment.newInstance());
                                equipmentAddVpAdapter.setFragmentList(fragments);
                            } else if (data.getStepCode() == 20) {
                                fragments.add(RepairTaskDetailsFragment.newInstance());
                                fragments.add(RepairTaskLogFragment.newInstance());
                                equipmentAddVpAdapter.setFragmentList(fragments);
                            } else if (data.getStepCode() == 30) {
                                fragments.add(RepairTaskDetailsFragment.newInstance());
                                fragments.add(RepairTaskConfirmFragment.newInstance());
                                fragments.add(RepairTaskLogFragment.newInstance());
                                equipmentAddVpAdapter.setFragmentList(fragments);
                            } else if (data.getStepCode() == 40) {
                                fragments.add(RepairTaskDetailsFragment.newInstance());
                                fragments.add(RepairTaskConfirmFragment.newInstance());
                                fragments.add(RepairTaskCompleteFragment.newInstance());
                                fragments.add(RepairTaskLogFragment.newInstance());
                                equipmentAddVpAdapter.setFragmentList(fragments);
                            }
                            // Runs after the pages are appended so that an index past the first
                            // tab can take effect; with an unmatched step code only tab 0 exists.
                            vpRepair.setCurrentItem(defaultIndex);
                        } else {
                            ToastUtils.show("获取报修信息出错，请稍后再试");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show("获取报修信息出错，请稍后再试");
                    }
                });
    }

    /**
     * 删除任务
     */
    private void deleteRepairTask() {
        // The ConfirmDialog is shown through XPopup, and nothing is sent unless the user confirms.
        new XPopup.Builder(this).asCustom(
                new ConfirmDialog(this)
                        .setMessage("确定要删除该任务吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                // POST carrying the same maintenance_id as the details request.
                                EasyHttp.post(RepairTaskDetailsActivity.this)
                                        .api(new RepairTaskDeleteApi().setMaintenance_id(maintenance_id))
                                        .request(new HttpCallback<BaseResponse<Object>>(RepairTaskDetailsActivity.this) {
                                            @Override
                                            public void onSucceed(BaseResponse<Object> result) {
                                                // Only a successful reply refreshes and closes. The
                                                // refresh tag follows the step code of the last
                                                // loaded details: for example, 30 posts
                                                // repair_task_confirm_refresh, which
                                                // RepairTaskListActivity turns into its confirm and
                                                // accept refresh flags. If the details never loaded,
                                                // or the code is outside 10–40, no tag is posted but
                                                // the activity still finishes.
                                                if (result.getSuccess()) {
                                                    //刷新列表
                                                    if (repairTaskDetailsViewModel.getRepairTaskDetailsBean().getValue() != null) {
                                                        if (repairTaskDetailsViewModel.getRepairTaskDetailsBean().getValue().getStepCode() == 10) {
                                                            BusUtils.post("repair_task_refresh");
                                                        } else if (repairTaskDetailsViewModel.getRepairTaskDetailsBean().getValue().getStepCode() == 20) {
                                                            BusUtils.post("repair_task_accept_refresh");
                                                        } else if (repairTaskDetailsViewModel.getRepairTaskDetailsBean().getValue().getStepCode() == 30) {
                                                            BusUtils.post("repair_task_confirm_refresh");
                                                        } else if (repairTaskDetailsViewModel.getRepairTaskDetailsBean().getValue().getStepCode() == 40) {
                                                            BusUtils.post("repair_task_complete_refresh");
                                                        }
                                                    }
                                                    //关闭页面
                                                    finish();
                                                }
                                            }

                                            // Failure goes only to the base callback; unlike the
                                            // details request, no extra toast is shown here.
                                            @Override
                                            public void onFail(Exception e) {
                                                super.onFail(e);
                                            }
                                        });
                            }
                        })
        ).show();
    }

}
