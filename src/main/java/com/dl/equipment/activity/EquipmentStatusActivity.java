/*
 * Sets up the equipment status screen. It binds a clearable search input, a search button, a
 * status list and an add-status button from activity_equiment_status. It then attaches an
 * EquipmentStatusAdapter to the list, laid out by a vertical LinearLayoutManager.
 */
package com.dl.equipment.activity;

import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentStatusAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.widget.ClearEditText;

public class EquipmentStatusActivity extends BaseActivity {

    private ClearEditText etInput;
    private Button btnSearch;
    private RecyclerView rvEquipmentStatus;
    private Button btnAddStatus;

    private EquipmentStatusAdapter statusAdapter;

    @Override
    protected void initView() {
        setTitle("设备状态");

        etInput = findViewById(R.id.et_input);
        btnSearch = findViewById(R.id.btn_search);
        rvEquipmentStatus = findViewById(R.id.rv_equipment_status);
        btnAddStatus = findViewById(R.id.btn_add_status);
    }

    @Override
    protected void initData() {
        // Depends on initView having bound rvEquipmentStatus first; the adapter starts without
        // items.
        statusAdapter = new EquipmentStatusAdapter();
        rvEquipmentStatus.setAdapter(statusAdapter);
        rvEquipmentStatus.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equiment_status;
    }
}
