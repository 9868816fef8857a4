/*
 * Acts as the spare-part hub: each menu row opens the list, add, bill-create, claim-create or
 * record screen. The create and record screens receive a "type" extra, with the in-warehouse rows
 * passing 1, the out-warehouse rows 3 and the claim record row 5. The header counts items with
 * stock state 1 and 3 from MaterialListApi, loaded in initData and again on pull-to-refresh.
 * Tapping a count opens SpareListActivity narrowed to that same state, so its length matches the
 * number shown when both requests see the same data.
 */
package com.dl.equipment.activity.sparepart;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.sparepart.wmsbilloutin.ClaimCreateActivity;
import com.dl.equipment.activity.sparepart.wmsbilloutin.WMSBillOutInCreateActivity;
import com.dl.equipment.activity.sparepart.wmsbilloutin.WMSBillOutInListActivity;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.MaterialListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.MaterialListApi;
import com.dl.equipment.widget.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

/**
 * 描述: 备件管理
 */
public class SparePartActivity extends BaseActivity {

    private SettingBar tvSpareList, tvSpareAdd, tvInWarehouseAdd, tvOutWarehouseAdd, tvInWarehouseRecord, tvOutWarehouseRecord, tvClaimAdd, tvSpareClaim;

    private TextView tvWarehouseOver, tvWarehouseLack;
    private SmartRefreshLayout srfSpare;
    private LinearLayout llLack, llOver;

    /**
     * overCount counts items in stock state 1 and underCount those in state 3. Both are recomputed
     * on each successful response.
     */
    private int overCount = 0, underCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_part;
    }

    @Override
    protected void initView() {
        setTitle("备件");
        tvWarehouseLack = findViewById(R.id.tv_warehouse_lack);
        tvWarehouseOver = findViewById(R.id.tv_warehouse_over);
        tvSpareList = findViewById(R.id.tv_spare_list);
        tvSpareAdd = findViewById(R.id.tv_spare_add);
        tvInWarehouseAdd = findViewById(R.id.tv_in_warehouse_add);
        tvOutWarehouseAdd = findViewById(R.id.tv_out_warehouse_add);
        tvClaimAdd = findViewById(R.id.tv_claim_add);
        tvInWarehouseRecord = findViewById(R.id.tv_in_warehouse_record);
        tvOutWarehouseRecord = findViewById(R.id.tv_out_warehouse_record);
        tvSpareClaim = findViewById(R.id.tv_spare_claim);
        srfSpare = findViewById(R.id.srf_spare);
        llLack = findViewById(R.id.ll_lack);
        llOver = findViewById(R.id.ll_over);



        tvSpareList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(SpareListActivity.class);
            }
        });
        tvSpareAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(MaterialAddActivity.class);
            }
        });
        tvInWarehouseAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Create and record screens for one direction receive the same type code (1 here
                // and in the in-warehouse record list), so both screens agree on the bill kind.
                Intent intent = new Intent(getActivityContext(), WMSBillOutInCreateActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        tvOutWarehouseAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 3 pairs with the out-warehouse record list.
                Intent intent = new Intent(getActivityContext(), WMSBillOutInCreateActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });
        tvClaimAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Claim creation uses its own activity with no type extra, while the claim record
                // list reuses WMSBillOutInListActivity with type 5.
                ActivityUtils.startActivity(ClaimCreateActivity.class);
            }
        });
        tvInWarehouseRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivityContext(), WMSBillOutInListActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        tvOutWarehouseRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivityContext(), WMSBillOutInListActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });
        tvSpareClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivityContext(), WMSBillOutInListActivity.class);
                intent.putExtra("type",5);
                startActivity(intent);
            }
        });
        srfSpare.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMaterialList();
            }
        });
        llLack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 3 is the state counted into underCount and shown in tvWarehouseLack.
                Intent intent = new Intent(getActivityContext(), SpareListActivity.class);
                intent.putExtra("is_stock_state",3);
                startActivity(intent);
            }
        });
        llOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivityContext(), SpareListActivity.class);
                // State 1 matches overCount shown in tvWarehouseOver.
                intent.putExtra("is_stock_state",1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getMaterialList();
    }
    /**
     * Downloads the full material list only to count it; no rows are kept. Example: items in
     * states 1, 3, 3 and 0 give over 1 and lack 2.
     */
    private void getMaterialList(){
        EasyHttp.get(this)
                .api(new MaterialListApi())
                .request(new HttpCallback<BaseListResponse<MaterialListBean>>(this) {
                    @Override
                    public void onSucceed(BaseListResponse<MaterialListBean> response) {
                        // A null or empty response shows zero for both counters.
                        overCount = 0;
                        underCount = 0;
                        if (response.getData() != null && response.getData().size() != 0) {
                            overCount = (int) response.getData().stream().filter(sub -> sub.getIs_stock_state()==1).count();
                            underCount = (int) response.getData().stream().filter(sub -> sub.getIs_stock_state()==3).count();
                        }
                        tvWarehouseOver.setText(String.valueOf(overCount));
                        tvWarehouseLack.setText(String.valueOf(underCount));
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the counters keep their previous values; only the base
                        // callback's handling runs.
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Ends the pull-to-refresh for both outcomes, since onEnd follows success
                        // and failure.
                        srfSpare.finishRefresh();
                    }
                });
    }
}
