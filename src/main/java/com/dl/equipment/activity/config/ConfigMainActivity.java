/*
 * Shows a configuration menu as a list of actions and opens the screen that each action's code
 * maps to.
 */
package com.dl.equipment.activity.config;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dl.equipment.R;
import com.dl.equipment.adapter.MenuActionAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.MenuActionBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ConfigMainActivity extends BaseActivity {

    private SmartRefreshLayout srfConfig;
    private RecyclerView rvConfigAction;
    /**
     * Built in initData with one entry and handed to the adapter. The click switch looks items up
     * through the adapter's list, not through this field.
     */
    private List<MenuActionBean> menuActionBeans = new ArrayList<>();
    private MenuActionAdapter actionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_main;
    }

    @Override
    protected void initView() {
        setTitle("配置");
        srfConfig = findViewById(R.id.srf_config);
        rvConfigAction = findViewById(R.id.rv_config_action);
    }

    @Override
    protected void initData() {
        actionAdapter = new MenuActionAdapter();
        rvConfigAction.setAdapter(actionAdapter);
        rvConfigAction.setLayoutManager(new LinearLayoutManager(this));
        actionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Dispatch is by the item's code string, and a code with no matching case does
                // nothing. Example: tapping the row built with "btn_equipment_status" opens
                // EquipmentStatusActivity.
                switch (actionAdapter.getMenuActionBeans().get(position).getCode()) {
                    case "btn_equipment_status":
                        //设备状态
                        ActivityUtils.startActivity(EquipmentStatusActivity.class);
                        break;
                }
            }
        });
        // The string "btn_equipment_status" passed here is the code the click switch matches, so
        // it must stay equal to the case label above.
        menuActionBeans.add(new MenuActionBean("设备状态", "btn_equipment_status", "设置设备状态"));
        actionAdapter.setMenuActionBeans(menuActionBeans);
    }
}
