/*
 * Shows the progress and the item lists of one check task and offers the actions the task
 * currently allows. init takes a serialized TaskListBean from the "taskData" extra and derives the
 * task id and biz action type from it. initView builds the five-step progress view and both lists,
 * then fires three GET requests that fill them asynchronously. initData turns each
 * current_is_allow_* flag equal to 1 into a visible, wired button. Tapping a list row opens
 * CheckTaskDetailsActivity narrowed to that equipment or location; receive and complete POST after
 * a confirmation dialog and close the page on success.
 */
package com.dl.equipment.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.TaskEquLocalListAdapter;
import com.dl.equipment.adapter.TaskLocalListAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.StepInfoBean;
import com.dl.equipment.bean.TaskEquListBean;
import com.dl.equipment.bean.TaskListBean;
import com.dl.equipment.bean.TaskLocalListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.v2.GetCheckTaskEquipmentListApi;
import com.dl.equipment.http.api.v2.GetCheckTaskLocationListApi;
import com.dl.equipment.http.api.v2.GetCheckTaskStepListApi;
import com.dl.equipment.http.api.v2.ReceiveCheckTaskApi;
import com.dl.equipment.http.api.v2.SetCheckTaskCompletedApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.shuhart.stepview.StepView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CheckTaskStatusActivity extends BaseActivity {
    private StepView stepTask;
    private RecyclerView rvList;
    private Button btnDispatch; //派工
    private Button btnRedispatch; //改派
    private Button btnReceive; //接单
    private Button btnComplete; //完成
    private Button btnRate; //评价
    private Button btnEdit; //编辑

    private RecyclerView rvLocationList;

    private String taskId;
    /**
     * Only chooses the title text in initView; both lists are requested either way.
     */
    private int bizActionType = 0; //3、地址任务 其他、设备任务
    /**
     * initData reads the allow flags from this intent snapshot. Button visibility therefore
     * reflects the task as it was when the page was opened.
     */
    private TaskListBean taskListBean;
    private TaskEquLocalListAdapter equipmentAdapter;
    private TaskLocalListAdapter locationAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_task_status;
    }

    @Override
    protected void init() {
        super.init();
        // The extra is required. It is dereferenced without a null check, so launching without
        // "taskData" throws here.
        taskListBean = (TaskListBean) getIntent().getSerializableExtra("taskData");
        bizActionType = taskListBean.getBiz_action_type();
        taskId = taskListBean.getCheck_task_id();
    }

    @Override
    protected void initView() {
        if (bizActionType == 3) {
            setTitle("地址列表");
        } else {
            setTitle("设备列表");
        }
        stepTask = (StepView) findViewById(R.id.step_task);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        btnDispatch = (Button) findViewById(R.id.btn_dispatch); //派工
        btnRedispatch = (Button) findViewById(R.id.btn_redispatch); //改派
        btnReceive = (Button) findViewById(R.id.btn_receive); //接单
        btnComplete = (Button) findViewById(R.id.btn_complete); //完成
        btnRate = (Button) findViewById(R.id.btn_rate); //评价
        btnEdit = (Button) findViewById(R.id.btn_edit); //编辑

        rvLocationList = (RecyclerView) findViewById(R.id.rv_location_list);

        // getStepInfo selects one of these labels by index, where 0 is the first and 4 the last.
        // Changing their order or count changes which label a given step code lands on.
        List<String> list = new ArrayList<>();
        list.add("已发起");
        list.add("已派单");
        list.add("已接单");
        list.add("已完成");
        list.add("已评价");
        stepTask.setSteps(list);

        /**
         * 初始化地址列表
         */
        locationAdapter = new TaskLocalListAdapter();
        // The adapter must exist before getLocalList runs, because the callback writes into it.
        // The same holds for equipmentAdapter and getEquList below.
        rvLocationList.setAdapter(locationAdapter);
        rvLocationList.setLayoutManager(new LinearLayoutManager(this));
        locationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // The row's check_task_location_id is sent as location_id, and
                // CheckTaskDetailsActivity uses it to narrow its request. position indexes the
                // adapter's current list.
                Intent intent = new Intent(getActivityContext(), CheckTaskDetailsActivity.class);
                intent.putExtra("task_id", taskId);
                intent.putExtra("location_id", locationAdapter.getTaskEquListBeans().get(position).getCheck_task_location_id());
                startActivity(intent);
            }
        });
        getLocalList();


        /**
         * 初始化设备列表
         */
        equipmentAdapter = new TaskEquLocalListAdapter();
        equipmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // equ_id carries the tapped row's check_task_equipment_id, not the equipment's own
                // id field.
                Intent intent = new Intent(getActivityContext(), CheckTaskDetailsActivity.class);
                intent.putExtra("task_id", taskId);
                intent.putExtra("equ_id", equipmentAdapter.getTaskEquListBeans().get(position).getCheck_task_equipment_id());
                startActivity(intent);
            }
        });
        rvList.setAdapter(equipmentAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        getEquList();

        // The three requests are independent and may finish in any order. Each callback touches
        // only its own view.
        getStepInfo();


    }

    /**
     * 初始化按钮
     */
    @Override
    protected void initData() {
        // Each block below shows its button only when the flag equals exactly 1. Any other value
        // leaves the button at its layout visibility, and several buttons can be visible at once.
        if (taskListBean.getCurrent_is_allow_complete() == 1) {
            btnComplete.setVisibility(View.VISIBLE);
            btnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 完成
                    completeCheckTask();
                }
            });
        }

        if (taskListBean.getCurrent_is_allow_dispatch() == 1) {
            btnDispatch.setVisibility(View.VISIBLE);
            btnDispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 派单
                    Intent intent = new Intent(getActivityContext(), DispatchTaskActivity.class);
                    intent.putExtra("task_id", taskId);
                    startActivity(intent);
                }
            });

        }

        // Opens the same screen as dispatch, with only task_id. The two flags decide which of the
        // two buttons is offered.
        if (taskListBean.getCurrent_is_allow_redispatch() == 1) {
            btnRedispatch.setVisibility(View.VISIBLE);
            btnRedispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 改派
                    Intent intent = new Intent(getActivityContext(), DispatchTaskActivity.class);
                    intent.putExtra("task_id", taskId);
                    startActivity(intent);

                }
            });

        }

        if (taskListBean.getCurrent_is_allow_receive() == 1) {
            btnReceive.setVisibility(View.VISIBLE);
            btnReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 接单
                    receiveCheckTask();
                }
            });

        }

        if (taskListBean.getCurrent_is_allow_edit() == 1) {
            btnEdit.setVisibility(View.VISIBLE);
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 在状态页面打开任务详情
                    Intent intent = new Intent(getActivityContext(), CheckTaskDetailsActivity.class);
                    intent.putExtra("task_id", taskId);
                    intent.putExtra("optionType", 1);
                    startActivity(intent);
                }
            });
        }

        if (taskListBean.getCurrent_is_allow_rate() == 1) {
            btnRate.setVisibility(View.VISIBLE);
            btnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TODO: 评价
                }
            });
        }


    }

    /**
     * 获取设备列表
     */
    private void getEquList() {
        EasyHttp.get(this)
                .api(new GetCheckTaskEquipmentListApi()
                        .setCheck_task_id(taskId)
                )
                .request(new HttpCallback<BaseListResponse<TaskEquListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<TaskEquListBean> result) {
                        // When success is false, the adapter keeps whatever list it already had.
                        if (result.getSuccess()) {
                            equipmentAdapter.setTaskEquListBeans(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });


    }

    /**
     * 获取地区列表
     */
    private void getLocalList() {
        EasyHttp.get(this)
                .api(new GetCheckTaskLocationListApi()
                        .setCheck_task_id(taskId)
                )
                .request(new HttpCallback<BaseListResponse<TaskLocalListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<TaskLocalListBean> result) {
                        if (result.getSuccess()) {
                            locationAdapter.setTaskEquListBeans(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });
    }

    /**
     * 获取步骤信息
     */
    private void getStepInfo() {
        EasyHttp.get(this)
                .api(new GetCheckTaskStepListApi()
                        .setCheck_task_id(taskId)
                )
                .request(new HttpCallback<BaseListResponse<StepInfoBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<StepInfoBean> result) {
                        // Only the last step matters: its step_code divided by 10 (integer
                        // division) minus 1 gives the index. For example, 30 → 30/10−1 = 2, which
                        // highlights "已接单", and 50 → 4, which highlights "已评价". An unsuccessful,
                        // null or empty list goes to index 0.
                        if (result.getSuccess() && result.getData() != null && !result.getData().isEmpty()) {
                            //获取最后一步的状态
                            stepTask.go(result.getData().get(result.getData().size() - 1).getStep_code() / 10 - 1, true);
                        } else {
                            stepTask.go(0, true);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });
    }

    /**
     * 接单
     */
    private void receiveCheckTask() {
        // Nothing is sent until the user confirms; dismissing the dialog leaves the task as it
        // was.
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext()).setTitle("提示")
                        .setMessage("确定要接单吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                EasyHttp.post(CheckTaskStatusActivity.this)
                                        .api(new ReceiveCheckTaskApi()
                                                .setCheck_task_id(taskId)
                                        )
                                        .request(new HttpCallback<BaseResponse<Object>>(CheckTaskStatusActivity.this) {
                                            @Override
                                            public void onSucceed(BaseResponse<Object> result) {
                                                super.onSucceed(result);
                                                // The page closes instead of refreshing, so the
                                                // allow flags in taskListBean are not re-read after
                                                // the status change.
                                                finish();
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                super.onFail(e);
                                            }
                                        });

                            }

                        }))
                .show();
    }

    /**
     * 完成
     */
    private void completeCheckTask() {
        // Same confirm-then-POST flow as receiveCheckTask, with SetCheckTaskCompletedApi. Once the
        // callback reports success, the activity finishes.
        new XPopup.Builder(getActivityContext())
                .asCustom(new ConfirmDialog(getActivityContext()).setTitle("提示")
                        .setMessage("确定要完成吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                EasyHttp.post(CheckTaskStatusActivity.this)
                                        .api(new SetCheckTaskCompletedApi()
                                                .setCheck_task_id(taskId)
                                        )
                                        .request(new HttpCallback<BaseResponse<Object>>(CheckTaskStatusActivity.this) {
                                            @Override
                                            public void onSucceed(BaseResponse<Object> result) {
                                                super.onSucceed(result);
                                                finish();
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                super.onFail(e);
                                            }
                                        });

                            }

                        }))
                .show();
    }

}
