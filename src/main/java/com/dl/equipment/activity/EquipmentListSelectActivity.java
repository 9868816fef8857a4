/*
 * Single-choice picker over the server's equipment list, using the same load and empty/content
 * handling as the main list. Tapping a row stores that row's bean as the adapter's selection.
 * Confirm sends the selected bean on the bus under "repair_equipment_add" and closes the screen.
 * Confirm with nothing selected only shows a toast. Pull-to-refresh reloads the list through the
 * same request as initData.
 */
package com.dl.equipment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentListSelectAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetEquipmentListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EquipmentListSelectActivity extends BaseActivity implements StatusAction {

    private ImageView ivScan;
    private ClearEditText etInput;
    private Button btnSearch;
    private ImageView ivScreen;
    private SmartRefreshLayout srlEquipment;
    private StatusLayout slEquipment;
    private RecyclerView rvEquipmentList;
    private Button btnConfirm;
    /**
     * Holds both the rows and the current selection. Confirm reads the selection back through
     * getSelectPos().
     */
    private EquipmentListSelectAdapter equipmentListSelectAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_list_select;
    }

    @Override
    protected void initView() {
        setTitle("设备清单");
        ivScan = (ImageView) findViewById(R.id.iv_scan);
        etInput = (ClearEditText) findViewById(R.id.et_input);
        btnSearch = (Button) findViewById(R.id.btn_search);
        ivScreen = (ImageView) findViewById(R.id.iv_screen);
        srlEquipment = (SmartRefreshLayout) findViewById(R.id.srl_equipment);
        slEquipment = (StatusLayout) findViewById(R.id.sl_equipment);
        rvEquipmentList = (RecyclerView) findViewById(R.id.rv_equipment_list);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        equipmentListSelectAdapter = new EquipmentListSelectAdapter();
        rvEquipmentList.setAdapter(equipmentListSelectAdapter);
        rvEquipmentList.setLayoutManager(new LinearLayoutManager(EquipmentListSelectActivity.this));
        equipmentListSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Only one row is selected at a time. The adapter keeps the chosen row.
                equipmentListSelectAdapter.setSelectPos(equipmentListSelectAdapter.getEquipmentDetailsBeans().get(position));
            }
        });
        srlEquipment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEquipmentList();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No selected row means nothing is chosen. Confirming in that state only
                // shows a toast and keeps the screen open.
                if (equipmentListSelectAdapter.getSelectPos() == null) {
                    ToastUtils.show("未选择设备");
                } else {

                    // The selected bean is the event payload. It reaches any subscriber registered
                    // under the same tag before finish() closes the picker.
                    BusUtils.post("repair_equipment_add", equipmentListSelectAdapter.getSelectPos());
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getEquipmentList();
    }

    /**
     * Same rules as the main list. Rows are replaced only for a successful, non-empty response,
     * any other outcome shows the empty state, and finishRefresh is called on both the success and
     * failure paths.
     */
    private void getEquipmentList() {
        EasyHttp.get(this)
                .api(new GetEquipmentListApi())
                .request(new HttpCallback<BaseListResponse<EquipmentDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<EquipmentDetailsBean> result) {
                        // Example: a null data list or a false success flag both show the empty
                        // state and leave the adapter's rows and selection unchanged.
                        if (!result.getSuccess() || result.getData() == null || result.getData().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            equipmentListSelectAdapter.setEquipmentDetailsBeans(result.getData());
                        }
                        srlEquipment.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        showEmpty();
                        srlEquipment.finishRefresh();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slEquipment;
    }

    /**
     * Walks the beans in order and collects the id of each one whose isSelected() is true.
     * Example: for three beans where the first and third are selected, the result is those two ids
     * in that order. An empty input gives an empty list. The input list itself must not be null,
     * because the loop reads it directly.
     */
    private List<String> getSelectEquipment(List<EquipmentDetailsBean> equipmentBeans) {
        List<String> list = new ArrayList<>();
        for (EquipmentDetailsBean equipmentBean : equipmentBeans) {
            if (equipmentBean.isSelected()) {
                list.add(equipmentBean.getEquipmentId());
            }
        }
        return list;
    }

}
