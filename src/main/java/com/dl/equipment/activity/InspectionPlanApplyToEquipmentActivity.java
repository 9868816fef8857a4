/*
 * Shows the equipment linked to one inspection plan, identified by the plan_id intent extra, and
 * lets the user unlink checked items or open a picker to add more. Every change goes through
 * inspectionEquipmentSet, which posts the plan's new equipment id list and, on success, reloads
 * the list through getRelateEquipment. The picker returns its result as an
 * "inspection_plan_equipment_add" bus event received by getEquipment, so this activity is
 * registered with BusUtils while it waits in the back stack. The load and the update requests both
 * stop the same pull-to-refresh spinner when they end.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.InspectionPlanApplyEquipmentAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.InspectionRelateEquipmentBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetInspectionPlanRelateEquipmentListApi;
import com.dl.equipment.http.api.InspectionPlanEquipmentSetApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.SettingBar;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InspectionPlanApplyToEquipmentActivity extends BaseActivity implements StatusAction {

    private SettingBar sbPlanProject;
    private SmartRefreshLayout srlInspectionEquipment;
    private StatusLayout slInspectionEquipment;
    private RecyclerView rvEquipmentList;
    private Button btnRemoveEquipment;
    private Button btnAddEquipment;
    /**
     * Plan id read from the intent in init; it is sent with every load and update request and
     * forwarded to the picker screen.
     */
    private String plan_id;
    /**
     * Created in initData, so the click handlers that use it depend on initData having run before
     * any tap.
     */
    private InspectionPlanApplyEquipmentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_plan_applyto_equipment;
    }

    @Override
    protected void init() {
        super.init();
        plan_id = getIntent().getStringExtra("plan_id");
        // A missing or empty plan id ends the screen with a toast, since every request here needs
        // it.
        if (StringUtils.isEmpty(plan_id)) {
            ToastUtils.show("获取方案设备失败，请重试");
            finish();
        }
    }

    @Override
    protected void initView() {
        setTitle("方案关联设备列表");
        sbPlanProject = findViewById(R.id.sb_plan_project);
        srlInspectionEquipment = findViewById(R.id.srl_inspection_equipment);
        slInspectionEquipment = findViewById(R.id.sl_inspection_equipment);
        rvEquipmentList = findViewById(R.id.rv_equipment_list);
        btnRemoveEquipment = findViewById(R.id.btn_remove_equipment);
        btnAddEquipment = findViewById(R.id.btn_add_equipment);
        btnAddEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the same plan id so it can load this plan's unlinked equipment;
                // its selection comes back through getEquipment, not as an activity result.
                Intent intent = new Intent(getActivityContext(), InspectionPlanEquipmentSelectActivity.class);
                intent.putExtra("plan_id", plan_id);
                startActivity(intent);
            }
        });
        btnRemoveEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked no dialog is shown and no request is sent.
                if (adapter.getCheckIds().size() == 0) {
                    ToastUtils.show("未选择任何设备");
                } else {
                    new XPopup.Builder(getActivityContext())
                            .asCustom(new ConfirmDialog(getActivityContext())
                                    .setMessage("确定要取消关联这些设备吗？")
                                    .setListener(new ConfirmDialog.OnListener() {
                                        @Override
                                        public void onConfirm(ConfirmDialog dialog) {
                                            // Sends the ids that stay unchecked, so the plan keeps
                                            // exactly those and loses the checked ones. Example:
                                            // linked A, B, C with B checked sends [A, C].
                                            inspectionEquipmentSet(adapter.getUnCheckIds());
                                        }
                                    })
                            ).show();
                }
            }
        });
        // Pull to refresh reloads the linked list from the server.
        srlInspectionEquipment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRelateEquipment();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new InspectionPlanApplyEquipmentAdapter();
        rvEquipmentList.setAdapter(adapter);
        rvEquipmentList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Hands the tapped position to the adapter, whose selection the remove button
                // later reads through getCheckIds and getUnCheckIds.
                adapter.setSelect(position);
            }
        });
        // First load runs only after the adapter is attached, because the success callback fills
        // it.
        getRelateEquipment();
    }

    /**
     * 本页面监听 新增设备 回的数据
     */
    @BusUtils.Bus(tag = "inspection_plan_equipment_add", threadMode = BusUtils.ThreadMode.MAIN)
    public void getEquipment(List<String> equipmentIds) {
        // A null or empty event list is ignored, so no update request is sent.
        if (equipmentIds == null || equipmentIds.size() == 0) {
            return;
        } else {
            // The picker's list already holds the previously linked ids plus the new ones, so it
            // is sent as the plan's whole equipment list.
            inspectionEquipmentSet(equipmentIds);
        }
    }

    /**
     * 获取方案关联设备列表
     */
    private void getRelateEquipment() {
        // Requests the plan's equipment with checked_count set to 1; each returned bean carries a
        // checked_count, and only beans with a nonzero count are shown here.
        EasyHttp.get(this)
                .api(new GetInspectionPlanRelateEquipmentListApi()
                        .setPlan_id(plan_id)
                        .setChecked_count(1)
                )
                .request(new HttpCallback<BaseListResponse<InspectionRelateEquipmentBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<InspectionRelateEquipmentBean> result) {
                        // A false success flag, null data or an empty list all show the empty
                        // state.
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            List<InspectionRelateEquipmentBean> list = getApplyEquipments(result.getData());
                            // A reply in which every bean has checked_count 0 also counts as
                            // empty.
                            if (list.size() == 0) {
                                showEmpty();
                            } else {
                                showComplete();
                                adapter.setEquipmentBeans(list);
                            }
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Runs after success and after failure, so the refresh spinner always
                        // stops.
                        srlInspectionEquipment.finishRefresh();
                    }
                });
    }

    /**
     * Supplies the layout that showEmpty and showComplete switch between.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slInspectionEquipment;
    }

    /**
     * 为方案关联设备
     *
     * @param ids 设备id
     */
    private void inspectionEquipmentSet(List<String> ids) {
        // The id list is the full set of equipment the plan should keep; removal and addition both
        // build that full list before calling.
        EasyHttp.post(this)
                .api(new InspectionPlanEquipmentSetApi()
                        .setEquipment_id_list(ids)
                        .setPlan_id(plan_id)
                )
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);
                        // Reloads so the screen matches the server after the change; on failure
                        // the current list stays as shown.
                        getRelateEquipment();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        srlInspectionEquipment.finishRefresh();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lets getEquipment receive the bus event that the picker posts before it
        // finishes.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity.
        BusUtils.unregister(this);
    }

    /**
     * 获取已关联的设备List
     *
     * @param inspectionRelateEquipmentBeans 所有关联设备
     * @return 已关联设备list
     */
    private List<InspectionRelateEquipmentBean> getApplyEquipments(List<InspectionRelateEquipmentBean> inspectionRelateEquipmentBeans) {
        // Keeps beans with a nonzero checked_count in server order; counts [0, 2, 1] keep the last
        // two beans.
        List<InspectionRelateEquipmentBean> list = new ArrayList<>();
        for (InspectionRelateEquipmentBean bean : inspectionRelateEquipmentBeans) {
            if (bean.getChecked_count() != 0) {
                list.add(bean);
            }
        }
        return list;
    }
}
