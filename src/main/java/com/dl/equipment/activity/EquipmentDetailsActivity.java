/*
 * Hosts four tabs for one equipment item: its details and its inspection, check and maintenance
 * item lists, each a fragment given the equipment id. init reads the id and, if it is empty, shows
 * a toast and finishes; initView builds the fragment list and binds it to the tabs through a
 * TabLayoutMediator.
 */
package com.dl.equipment.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentAddVpAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.fragment.EquipmentDetailsFragment;
import com.dl.equipment.fragment.EquipmentItemListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//包括设备的详情Fragment和巡检点检保养项
public class EquipmentDetailsActivity extends BaseActivity {

    //装在fragment的viewPager
    private ViewPager2 vpEquipment;

    private TabLayout tbEquipment;

    /**
     * The add order sets the page positions: 0 is details, 1 type 3 (inspection), 2 type 1
     * (check), 3 type 5 (maintenance), matching the titles given in onConfigureTab.
     */
    private List<Fragment> fragments = new ArrayList<>();

    //fragment的适配器
    private EquipmentAddVpAdapter equipmentAddVpAdapter;

    private String equipment_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_details;
    }

    @Override
    protected void init() {
        super.init();

        equipment_id = getIntent().getStringExtra("equipment_id");
        if (StringUtils.isEmpty(equipment_id)) {
            ToastUtils.show("获取设备信息出错，请重试");
            finish();
        }
    }

    @Override
    protected void initView() {
        setTitle("设备详情 ");
        tbEquipment = findViewById(R.id.tb_equipment);
        vpEquipment = findViewById(R.id.vp_equipment);
        fragments.add(EquipmentDetailsFragment.newInstance(equipment_id));
        //设备巡检
        fragments.add(EquipmentItemListFragment.newInstance(equipment_id, 3));
        //设备点检
        fragments.add(EquipmentItemListFragment.newInstance(equipment_id, 1));
        //设备保养
        fragments.add(EquipmentItemListFragment.newInstance(equipment_id, 5));

        equipmentAddVpAdapter = new EquipmentAddVpAdapter(this, fragments);
        vpEquipment.setAdapter(equipmentAddVpAdapter);
        // Titles are set by position, so they must stay in step with the order in which fragments
        // are added above; a position beyond 3 gets no title.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tbEquipment, vpEquipment, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText("设备信息");
                        break;
                    case 1:
                        tab.setText("巡检项目");
                        break;
                    case 2:
                        tab.setText("点检项目");
                        break;
                    case 3:
                        tab.setText("保养项目");
                        break;
                    default:
                        break;
                }
            }
        });
        // attach builds the tabs from the adapter and keeps tab selection and page swipes in sync.
        tabLayoutMediator.attach();

    }

    /**
     * No data is loaded at activity level.
     */
    @Override
    protected void initData() {

    }
}
