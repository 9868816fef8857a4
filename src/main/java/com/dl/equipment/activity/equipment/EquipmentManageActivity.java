/*
 * Equipment management menu that binds five entry rows by id. Only the manage row gets a click
 * handler, which opens EquipmentListActivity.
 */
package com.dl.equipment.activity.equipment;

import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;

public class EquipmentManageActivity extends BaseActivity {

    private LinearLayout llEquManage,llEquTag,llEquStatus,llEquLocation,llEquExtraInfo;

    @Override
    protected void initView() {
        setTitle("设备管理");
        llEquManage = findViewById(R.id.ll_equ_manage);
        llEquTag = findViewById(R.id.ll_equ_tag);
        llEquStatus = findViewById(R.id.ll_equ_status);
        llEquLocation = findViewById(R.id.ll_equ_location);
        llEquExtraInfo = findViewById(R.id.ll_equ_extra_info);
        // ActivityUtils.startActivity launches from the topmost tracked activity, so no context is
        // passed here.
        llEquManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(EquipmentListActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_manage;
    }

    @Override
    protected void initData() {

    }
}
