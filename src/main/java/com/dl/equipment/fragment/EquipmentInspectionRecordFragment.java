/*
 * Sets up the inspection record screen. It finds the header text views for time, user and status
 * and attaches a new adapter to a vertical list. This class fills in no text and no list data.
 */
package com.dl.equipment.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentInspectionRecordAdapter;
import com.dl.equipment.base.BaseFragment;

public class EquipmentInspectionRecordFragment extends BaseFragment {
    private TextView tvInspectionTime;
    private TextView tvInspectionUser;
    private TextView tvInspectionStatus;
    private RecyclerView rvEquipmentInspectionRecord;

    private EquipmentInspectionRecordAdapter adapter;

    public EquipmentInspectionRecordFragment() { }

    public static EquipmentInspectionRecordFragment newInstance() {
        return new EquipmentInspectionRecordFragment();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equipment_inspection_record;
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
        // The adapter starts with no data passed in here. It needs the RecyclerView found in
        // initView, so initView must run first.
        adapter = new EquipmentInspectionRecordAdapter();
        rvEquipmentInspectionRecord.setAdapter(adapter);
        rvEquipmentInspectionRecord.setLayoutManager(new LinearLayoutManager(getMContext()));
    }
}
