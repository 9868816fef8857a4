/*
 * Lists spot-check tasks and opens the spot-check screen when a row is tapped. initView locates
 * the list view. initData then sets the adapter, a vertical layout and the click handler, so it
 * depends on initView having run first.
 */
package com.dl.equipment.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.EquipmentSpotCheckActivity;
import com.dl.equipment.adapter.EquipmentSpotCheckListAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.utils.OnItemClickListener;

public class EquipmentSpotCheckListFragment extends BaseFragment {

    private RecyclerView rvEquipmentInspection;
    private EquipmentSpotCheckListAdapter adapter;

    public static EquipmentSpotCheckListFragment newInstance() {
        EquipmentSpotCheckListFragment fragment = new EquipmentSpotCheckListFragment();
        return fragment;
    }

    @Override
    public void initView() {
        rvEquipmentInspection = findViewById(R.id.rv_equipment_inspection);
    }

    @Override
    public void initData() {
        adapter = new EquipmentSpotCheckListAdapter();
        rvEquipmentInspection.setAdapter(adapter);
        rvEquipmentInspection.setLayoutManager(new LinearLayoutManager(getMContext()));
        // Any row starts the same activity. Neither the view nor the position reaches it, so the
        // opened screen cannot tell from extras which row was tapped.
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void OnItemClick(View view, int position) {
                ActivityUtils.startActivity(EquipmentSpotCheckActivity.class);
            }
        });
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equipment_spotcheck_list;
    }
}
