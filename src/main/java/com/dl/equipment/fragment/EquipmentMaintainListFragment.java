/*
 * Lists maintenance tasks and opens the maintenance screen when a row is tapped. initView finds
 * the list view. initData then attaches the adapter, a vertical layout and the click handler, so
 * it relies on initView having run first.
 */
package com.dl.equipment.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.EquipmentMaintainActivity;
import com.dl.equipment.adapter.EquipmentMaintainListAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.utils.OnItemClickListener;

public class EquipmentMaintainListFragment extends BaseFragment {

    private RecyclerView rvEquipmentMaintain;
    private EquipmentMaintainListAdapter adapter;

    public static EquipmentMaintainListFragment newInstance() {
        EquipmentMaintainListFragment fragment = new EquipmentMaintainListFragment();
        return fragment;
    }

    @Override
    public void initView() {
        rvEquipmentMaintain = findViewById(R.id.rv_equipment_maintain);
    }

    @Override
    public void initData() {
        adapter = new EquipmentMaintainListAdapter();
        rvEquipmentMaintain.setAdapter(adapter);
        rvEquipmentMaintain.setLayoutManager(new LinearLayoutManager(getMContext()));
        // Every row opens the same activity. The tapped view and position are not passed on, so
        // the opened screen receives no extras that identify which row was chosen.
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void OnItemClick(View view, int position) {
                ActivityUtils.startActivity(EquipmentMaintainActivity.class);
            }
        });
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equipment_maintain_list;
    }
}
