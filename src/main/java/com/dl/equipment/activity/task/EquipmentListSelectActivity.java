/*
 * Lets the user pick one piece of equipment, filtered by type, and returns it to the caller. The
 * left list holds the types, with a locally made "all equipment" entry put first. The right list
 * holds the equipment, and tapping a type reloads it either in full or for that class id. The
 * current pick starts from the "equ" extra and is passed to the list adapter again after each
 * load. Confirm returns the selected bean under "equ" with RESULT_OK, or just closes when none is
 * selected.
 */
package com.dl.equipment.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentListSelectAdapter;
import com.dl.equipment.adapter.EquipmentTypeAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.bean.EquipmentTypeBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetEquipmentListApi;
import com.dl.equipment.http.api.GetEquipmentTypeListApi;
import com.dl.equipment.http.api.v2.GetEquipmentListByClassIdApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;

import java.util.List;

/*
    设备列表
 */
public class EquipmentListSelectActivity extends BaseActivity implements StatusAction {

    private StatusLayout               slEquipmentList;
    private RecyclerView               rvEquipmentType;
    private RecyclerView               rvEquipmentList;
    private Button                     btnConfirm;
    private EquipmentTypeAdapter       typeAdapter;
    private EquipmentListSelectAdapter listAdapter;

    /**
     * The current choice. It is seeded from the caller, replaced on each row tap, and passed to
     * setSelectPos after every list load.
     */
    private EquipmentDetailsBean equipmentDetailsBean;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_list_select;
    }

    @Override
    protected void init() {
        super.init();
        // Null when the caller passes no "equ" extra.
        equipmentDetailsBean = (EquipmentDetailsBean) getIntent().getSerializableExtra("equ");
    }

    @Override
    protected void initView() {
        setTitle("设备列表");
        rvEquipmentType = findViewById(R.id.rv_equipment_type);
        rvEquipmentList = findViewById(R.id.rv_equipment_list);
        slEquipmentList = findViewById(R.id.sl_equipment_list);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectPos returns the selected bean, not an index. Only a non-null bean is
                // sent back. Otherwise the activity finishes with the default cancelled result and
                // the caller gets no data.
                if(listAdapter.getSelectPos() != null){
                    Intent intent = new Intent();
                    intent.putExtra("equ",listAdapter.getSelectPos());
                    setResult(RESULT_OK,intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        typeAdapter = new EquipmentTypeAdapter();
        rvEquipmentType.setAdapter(typeAdapter);
        rvEquipmentType.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The type adapter is told the tapped row first, then the right list is reloaded
                // for that row.
                typeAdapter.setSelectPos(position);
                // position 0 is the "all equipment" entry
                if(position == 0){
                    getEquipmentList();
                } else {
                    // Rows after the first come from the server, so their class id drives the
                    // filtered query.
                    getEquipmentListByClassId(typeAdapter.getTypeBeans().get(position).getEquipmentClassId());
                }
            }
        });
        // Types and the full equipment list are requested one after the other without waiting. The
        // list therefore starts unfiltered, like the entry at index 0.
        getEquipmentType();


        listAdapter = new EquipmentListSelectAdapter();
        rvEquipmentList.setAdapter(listAdapter);
        rvEquipmentList.setLayoutManager(new LinearLayoutManager(this));
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // A tap updates both the saved choice and the adapter's selection, so a later
                // reload by type passes the same bean again.
                equipmentDetailsBean = listAdapter.getEquipmentDetailsBeans().get(position);
                listAdapter.setSelectPos(listAdapter.getEquipmentDetailsBeans().get(position));

            }
        });

        getEquipmentList();
    }

    private void getEquipmentType() {
        EasyHttp.get(this)
                .api(new GetEquipmentTypeListApi())
                .request(
                        new HttpCallback<BaseListResponse<EquipmentTypeBean>>(EquipmentListSelectActivity.this) {

                            @Override
                            public void onSucceed(BaseListResponse<EquipmentTypeBean> result) {
                                // The "all equipment" row is built here and not fetched, which is
                                // why the click handler treats position 0 as unfiltered. It is
                                // inserted only when the server returns a non-empty list.
                                // Otherwise the type adapter keeps its current data.
                                EquipmentTypeBean equipmentTypeBean = new EquipmentTypeBean();
                                equipmentTypeBean.setName("所有设备");
                                if (!result.getSuccess() || result.getData() == null
                                        || result.getData().size() == 0) {
                                } else {
                                    List<EquipmentTypeBean> typeBeans = result.getData();
                                    // Inserting at index 0 shifts each server type down one place,
                                    // so server item i ends up at position i+1. For example, the
                                    // server's first type is shown at position 1.
                                    typeBeans.add(0, equipmentTypeBean);
                                    typeAdapter.setTypeBeans(typeBeans);
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                // A type failure only toasts the exception message. It does not
                                // touch the status layout, which belongs to the equipment list.
                                ToastUtils.show(e.getMessage());
                            }
                        });
    }

    private void getEquipmentList() {
        EasyHttp.get(this)
                .api(new GetEquipmentListApi())
                .request(
                        new HttpCallback<BaseListResponse<EquipmentDetailsBean>>(EquipmentListSelectActivity.this) {

                            @Override
                            public void onSucceed(BaseListResponse<EquipmentDetailsBean> result) {
                                if (!result.getSuccess() || result.getData() == null
                                        || result.getData().size() == 0) {
                                    showEmpty();
                                } else {
                                    // The saved choice is passed again right after the data is
                                    // replaced, so the new rows are offered the same selection.
                                    listAdapter.setEquipmentDetailsBeans(result.getData());
                                    listAdapter.setSelectPos(equipmentDetailsBean);
                                    showComplete();
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                showEmpty();
                            }
                        });
    }

    private void getEquipmentListByClassId(String classId) {
        EasyHttp.get(this)
                .api(new GetEquipmentListByClassIdApi().setClass_id(classId))
                .request(
                        new HttpCallback<BaseListResponse<EquipmentDetailsBean>>(
                                EquipmentListSelectActivity.this) {

                            @Override
                            public void onSucceed(BaseListResponse<EquipmentDetailsBean> result) {
                                // Same empty rule as the full list: a failed response, a null list
                                // or an empty list shows the empty state.
                                if (!result.getSuccess() || result.getData() == null
                                        || result.getData().size() == 0) {
                                    showEmpty();
                                } else {
                                    showComplete();
                                    listAdapter.setEquipmentDetailsBeans(result.getData());
                                    listAdapter.setSelectPos(equipmentDetailsBean);
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                // After the base callback handles the error, the empty state is
                                // shown in place of the equipment list.
                                super.onFail(e);
                                showEmpty();
                            }
                        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return slEquipmentList;
    }
}
