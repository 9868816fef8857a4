/*
 * Hosts the add-equipment screen as a tabbed ViewPager2 whose pages come from the fragments list,
 * which holds one EquipmentInfoFragment. A TabLayoutMediator links the tabs to the pager and names
 * each tab by its position.
 */
package com.dl.equipment.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentAddVpAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.fragment.EquipmentInfoFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class EquipmentAddActivity extends BaseActivity {

    private List<Fragment> fragments = new ArrayList<>();
    private TabLayout tbEquipment;
    private ViewPager2 vpEquipment;

    private EquipmentAddVpAdapter equipmentAddVpAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_add;
    }

    @Override
    protected void initView() {
        setTitle("添加设备");
        tbEquipment = findViewById(R.id.tb_equipment);
        vpEquipment = findViewById(R.id.vp_equipment);

        fragments.add(EquipmentInfoFragment.newInstance());

        equipmentAddVpAdapter = new EquipmentAddVpAdapter(this, fragments);
        vpEquipment.setAdapter(equipmentAddVpAdapter);
        // Swiping between pages is disabled, so the page changes only through the tabs or in code.
        vpEquipment.setUserInputEnabled(false);

        // attach must come after setAdapter, because the mediator builds its tabs from the pager's
        // adapter.
        new TabLayoutMediator(tbEquipment, vpEquipment, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Labels positions 0 to 3; a tab at any other position gets no text.
                switch (position) {
                    case 0:
                        tab.setText("设备信息");
                        break;
                    case 1:
                        tab.setText("巡检设置");
                        break;
                    case 2:
                        tab.setText("点检设置");
                        break;
                    case 3:
                        tab.setText("保养设置");
                        break;
                }
            }
        }).attach();
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }
}
