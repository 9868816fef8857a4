/*
 * Sets up the repair record screen. It looks up time, user and status text views plus a list, and
 * attaches a fresh repair record adapter with a vertical layout. No text or rows are supplied by
 * this class itself.
 */
package com.dl.equipment.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentRepairRecordAdapter;
import com.dl.equipment.base.BaseFragment;

public class EquipmentRepairRecordFragment extends BaseFragment {

    private RecyclerView rvEquipmentRepairRecord;
    private TextView tvRepairTime;
    private TextView tvRepairUser;
    private TextView tvRepairStatus;

    private EquipmentRepairRecordAdapter adapter;

    public static EquipmentRepairRecordFragment newInstance() {
        EquipmentRepairRecordFragment fragment = new EquipmentRepairRecordFragment();
        return fragment;
    }

    @Override
    public void initView() {
        tvRepairTime = findViewById(R.id.tv_repair_time);
        tvRepairUser = findViewById(R.id.tv_repair_user);
        tvRepairStatus = findViewById(R.id.tv_repair_status);
        rvEquipmentRepairRecord = findViewById(R.id.rv_equipment_repair_record);
    }

    @Override
    public void initData() {
        // The list field is set only in initView, so this method must run after it or the next
        // call fails on null.
        adapter = new EquipmentRepairRecordAdapter();
        rvEquipmentRepairRecord.setAdapter(adapter);
        // The records are laid out as a single vertical column.
        rvEquipmentRepairRecord.setLayoutManager(new LinearLayoutManager(getMContext()));
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equipment_repair_record;
    }
}
