/*
 * Shows the server's equipment list as selectable rows and sends the ids of the checked rows to
 * QRCodeTemplateActivity to build QR code tags. Tapping a row calls adapter.setChecked. Selection
 * is kept on each bean's selected flag, and getCheckedIds reads it back when export is pressed.
 * The list loads once on open and again on each pull-to-refresh. The same load updates the status
 * layout and the count label.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentTagAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetEquipmentListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 批量二维码标签输出（设备标签管理）
 */
public class ExportEquipmentTagActivity extends BaseActivity implements StatusAction {

    private TextView tvTips;
    private RecyclerView rvEquipmentTag;
    private Button btnExport;
    private EquipmentTagAdapter adapter;
    private SmartRefreshLayout srlEquipmentTag;
    private StatusLayout slEquipmentTag;

    @Override
    protected void initView() {
        setTitle("批量输出二维码标签");
        tvTips = findViewById(R.id.tv_tips);
        rvEquipmentTag = findViewById(R.id.rv_equipment_tag);
        btnExport = findViewById(R.id.btn_export);
        srlEquipmentTag = findViewById(R.id.srl_equipment_tag);
        slEquipmentTag = findViewById(R.id.sl_equipment_tag);
    }

    @Override
    protected void initData() {
        adapter = new EquipmentTagAdapter();
        rvEquipmentTag.setAdapter(adapter);
        rvEquipmentTag.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Selection state is kept in the adapter's beans rather than in this activity, so
                // getCheckedIds has to scan the adapter's list.
                adapter.setChecked(position);
            }
        });
        //打印二维码
        btnExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no rows checked, only a toast is shown and nothing is opened. getCheckedIds
                // builds a new list on each call.
                if(getCheckedIds().size()==0){
                    ToastUtils.show("请选择要导出的设备");
                    return;
                }
                Intent intent=new Intent(getActivityContext(),QRCodeTemplateActivity.class);
                // The receiving screen gets the ids as a string ArrayList under the key
                // equipment_ids, in adapter order.
                intent.putStringArrayListExtra("equipment_ids",getCheckedIds());
                startActivity(intent);

            }
        });

        getEquipmentQRCodeList();

        srlEquipmentTag.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEquipmentQRCodeList();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_equipment_tag;
    }

    private void getEquipmentQRCodeList() {
        EasyHttp.get(this)
                .api(new GetEquipmentListApi())
                .request(new HttpCallback<BaseListResponse<EquipmentDetailsBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<EquipmentDetailsBean> result) {
                        // Only a successful, non-null, non-empty list replaces the adapter data
                        // and updates the label. Otherwise the empty view is shown and the label
                        // keeps its previous text.
                        if (result.getSuccess() && result.getData() !=null && result.getData().size() != 0) {
                            showComplete();
                            adapter.setEquipmentListBeans(result.getData());
                            // The count is the list size. For example, 12 items reads 共12条设备标签数据.
                            tvTips.setText(String.format("共%s条设备标签数据", result.getData().size()));
                        } else {
                            showEmpty();
                        }
                        srlEquipmentTag.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs when the request finishes, including after onFail, so the
                        // refresh spinner stops on failures as well.
                        srlEquipmentTag.finishRefresh();
                    }
                });

    }

    /**
     * Returns a new list of the selected beans' equipment ids in display order. It is empty when
     * nothing is selected or the adapter has no list yet.
     */
    private ArrayList<String> getCheckedIds() {
        ArrayList<String> ids=new ArrayList<>();
        if (adapter.getEquipmentListBeans() != null) {
            for (EquipmentDetailsBean detailsBean : adapter.getEquipmentListBeans()) {
                if(detailsBean.isSelected()){
                    ids.add(detailsBean.getEquipmentId());
                }
            }
        }
        return ids;

    }

    @Override
    public StatusLayout getStatusLayout() {
        return slEquipmentTag;
    }
}
