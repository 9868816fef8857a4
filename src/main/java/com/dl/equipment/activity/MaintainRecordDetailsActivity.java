/*
 * Shows the maintain-record details layout through BaseActivity; initView and initData are empty,
 * so no views are bound and no data loads.
 */
package com.dl.equipment.activity;

import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;

/**
 * @Description 维护记录详情
 */
public class MaintainRecordDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_record_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
