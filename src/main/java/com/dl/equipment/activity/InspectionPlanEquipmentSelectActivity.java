/*
 * Lists the equipment not yet linked to the plan named by the plan_id extra and lets the user pick
 * some to add. It loads the same plan equipment list as the linking screen, splits it by
 * checked_count into unlinked beans for display and linked ids kept in applyIds, and on confirm
 * posts applyIds plus the picked ids as the "inspection_plan_equipment_add" bus event before
 * closing. The receiving screen sends that list as the plan's full equipment set, which is why
 * linked ids are included.
 */
package com.dl.equipment.activity;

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
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetInspectionPlanRelateEquipmentListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 此页面为  【巡检计划-设备关联】页面
 */
public class InspectionPlanEquipmentSelectActivity extends BaseActivity implements StatusAction {

    private SmartRefreshLayout srlEquipment;
    private StatusLayout slEquipment;
    private RecyclerView rvEquipment;
    private Button btnConfirm;
    private String plan_id;
    /**
     * Same adapter class as the linking screen, here holding only unlinked beans.
     */
    private InspectionPlanApplyEquipmentAdapter adapter;
    /**
     * 被该方案已关联设备id
     */
    private List<String> applyIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_plan_equipment_select;
    }

    @Override
    protected void init() {
        super.init();
        plan_id = getIntent().getStringExtra("plan_id");
        // A missing or empty plan id ends the screen with a toast, since the load request needs
        // it.
        if (StringUtils.isEmpty(plan_id)) {
            ToastUtils.show("获取未关联设备信息失败，请重试");
            finish();
        }
    }

    @Override
    protected void initView() {
        setTitle("未关联设备列表");
        srlEquipment = findViewById(R.id.srl_equipment);
        slEquipment = findViewById(R.id.sl_equipment);
        rvEquipment = findViewById(R.id.rv_equipment);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将选中设备id加入applyIds
                applyIds.addAll(getSelectEquipment(adapter.getEquipmentBeans()));
                // 使用BusUtils将数据发给方案关联设备页面
                BusUtils.post("inspection_plan_equipment_add", applyIds);
                // Closing returns to the linking screen, which reloads after its update request
                // succeeds.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new InspectionPlanApplyEquipmentAdapter();
        rvEquipment.setAdapter(adapter);
        rvEquipment.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Hands the tapped position to the adapter, which marks the bean that
                // getSelectEquipment later reads through isSelected.
                adapter.setSelect(position);
            }
        });
        srlEquipment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRelateEquipment();
            }
        });
        // First load runs only after the adapter is attached, because the success callback fills
        // it.
        getRelateEquipment();
    }

    /**
     * 获取关联设备列表
     */
    private void getRelateEquipment() {
        // Same request as the linking screen, checked_count 1; the split into linked and unlinked
        // is done locally.
        EasyHttp.get(this)
                .api(new GetInspectionPlanRelateEquipmentListApi()
                        .setPlan_id(plan_id)
                        .setChecked_count(1)
                )
                .request(new HttpCallback<BaseListResponse<InspectionRelateEquipmentBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<InspectionRelateEquipmentBean> result) {
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            List<InspectionRelateEquipmentBean> list = getUnApplyEquipments(result.getData());
                            // applyIds is refreshed even when no unlinked items remain, so the
                            // linked set stays current.
                            applyIds = getApplyEquipments(result.getData());
                            // If every bean is linked there is nothing to pick and the empty state
                            // is shown.
                            if (list.size() == 0) {
                                showEmpty();
                            } else {
                                adapter.setEquipmentBeans(list);
                                showComplete();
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
                        srlEquipment.finishRefresh();
                    }
                });
    }

    /**
     * Supplies the layout that showEmpty and showComplete switch between.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slEquipment;
    }

    /**
     * 获取选中设备
     *
     * @param list 所有设备
     * @return 选中设备id
     */
    private List<String> getSelectEquipment(List<InspectionRelateEquipmentBean> list) {
        // Collects ids of beans marked selected, in list order; an empty selection returns an
        // empty list.
        List<String> idList = new ArrayList<>();
        for (InspectionRelateEquipmentBean bean : list) {
            if (bean.isSelected()) {
                idList.add(bean.getEquipment_id());
            }
        }
        return idList;
    }

    /**
     * 获取未关联的设备List
     *
     * @param inspectionRelateEquipmentBeans 所有关联设备
     * @return 未关联设备list
     */
    private List<InspectionRelateEquipmentBean> getUnApplyEquipments(List<InspectionRelateEquipmentBean> inspectionRelateEquipmentBeans) {
        List<InspectionRelateEquipmentBean> list = new ArrayList<>();
        for (InspectionRelateEquipmentBean bean : inspectionRelateEquipmentBeans) {
            // A checked_count of 0 marks equipment not yet linked to the plan.
            if (bean.getChecked_count() == 0) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 获取已关联的设备List
     *
     * @param inspectionRelateEquipmentBeans 所有关联设备
     * @return 已关联设备id
     */
    private List<String> getApplyEquipments(List<InspectionRelateEquipmentBean> inspectionRelateEquipmentBeans) {
        List<String> list = new ArrayList<>();
        for (InspectionRelateEquipmentBean bean : inspectionRelateEquipmentBeans) {
            // Nonzero checked_count marks linked equipment; unlike the linking screen's helper of
            // the same name, this returns ids rather than beans.
            if (bean.getChecked_count() != 0) {
                list.add(bean.getEquipment_id());
            }
        }
        return list;
    }
}
