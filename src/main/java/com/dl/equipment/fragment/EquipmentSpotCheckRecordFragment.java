/*
 * Sets up the spot-check record screen. It finds the inspection time, user and status text views
 * and a list, then attaches an empty record adapter laid out vertically. Nothing in this class
 * writes to the text views or supplies rows.
 */
package com.dl.equipment.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentSpotCheckRecordAdapter;
import com.dl.equipment.base.BaseFragment;

public class EquipmentSpotCheckRecordFragment extends BaseFragment {

    private RecyclerView rvEquipmentInspectionRecord;
    private TextView tvInspectionTime;
    private TextView tvInspectionUser;
    private TextView tvInspectionStatus;

    private EquipmentSpotCheckRecordAdapter adapter;

    public static EquipmentSpotCheckRecordFragment newInstance() {
        EquipmentSpotCheckRecordFragment fragment = new EquipmentSpotCheckRecordFragment();
        return fragment;
    }

    @Override
    public void initView() {
        tvInspectionTime = findViewById(R.id.tv_inspection_time);
        tvInspectionUser = findViewById(R.id.tv_inspection_user);
        tvInspectionStatus = findViewById(R.id.tv_inspection_status);
        rvEquipmentInspectionRecord = findViewById(R.id.rv_equipment_inspection_record);
    }

    @Override
    public void initData() {
        // Relies on rvEquipmentInspectionRecord having been assigned in initView. Called earlier,
        // the following line would throw a NullPointerException.
        adapter = new EquipmentSpotCheckRecordAdapter();
        rvEquipmentInspectionRecord.setAdapter(adapter);
        // The vertical LinearLayoutManager places one record per row, top to bottom.
        rvEquipmentInspectionRecord.setLayoutManager(new LinearLayoutManager(getMContext()));
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equipment_spotcheck_record;
    }
}
