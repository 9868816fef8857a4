/*
 * Displays the inspection list in a vertical RecyclerView. The adapter is created without any data
 * here, and tapping any row opens the check task screen.
 */
package com.dl.equipment.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.EquipmentCheckTaskActivity;
import com.dl.equipment.adapter.EquipmentInspectionListAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.utils.OnItemClickListener;

public class EquipmentInspectionListFragment extends BaseFragment {
    private RecyclerView rvEquipmentInspection;
    private EquipmentInspectionListAdapter adapter;


    public EquipmentInspectionListFragment() { }

    public static EquipmentInspectionListFragment newInstance() {
        return new EquipmentInspectionListFragment();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equipment_inpsection_list;
    }

    @Override
    public void initView() {
        rvEquipmentInspection = findViewById(R.id.rv_equipment_inspection);
    }

    @Override
    public void initData() {
        adapter = new EquipmentInspectionListAdapter();
        rvEquipmentInspection.setAdapter(adapter);
        rvEquipmentInspection.setLayoutManager(new LinearLayoutManager(getMContext()));

        // The position is ignored, so every row opens the same screen and passes no extras.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                ActivityUtils.startActivity(EquipmentCheckTaskActivity.class);
            }
        });
    }
}
