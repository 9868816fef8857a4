/*
 * Sets up the maintenance record screen. It finds the time, user and status text views and a list,
 * then attaches a newly created record adapter with a vertical layout. This class sets no text on
 * the three views and gives the adapter no rows.
 */
package com.dl.equipment.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentMaintainRecordAdapter;
import com.dl.equipment.base.BaseFragment;

public class EquipmentMaintainRecordFragment extends BaseFragment {

    private RecyclerView rvEquipmentMaintainRecord;
    private TextView tvMaintainTime;
    private TextView tvMaintainUser;
    private TextView tvMaintainStatus;

    private EquipmentMaintainRecordAdapter adapter;

    public static EquipmentMaintainRecordFragment newInstance() {
        EquipmentMaintainRecordFragment fragment = new EquipmentMaintainRecordFragment();
        return fragment;
    }

    @Override
    public void initView() {
        tvMaintainTime = findViewById(R.id.tv_maintain_time);
        tvMaintainUser = findViewById(R.id.tv_maintain_user);
        tvMaintainStatus = findViewById(R.id.tv_maintain_status);
        rvEquipmentMaintainRecord = findViewById(R.id.rv_equipment_maintain_record);
    }

    @Override
    public void initData() {
        // initData dereferences the list found in initView. If initView has not run first, this
        // line throws a NullPointerException.
        adapter = new EquipmentMaintainRecordAdapter();
        rvEquipmentMaintainRecord.setAdapter(adapter);
        // A vertical LinearLayoutManager makes records stack top to bottom, one per row.
        rvEquipmentMaintainRecord.setLayoutManager(new LinearLayoutManager(getMContext()));
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equipment_maintain_record;
    }
}
