/*
 * Shows the inspection record screen. It sets the title and layout but loads no data.
 */
package com.dl.equipment.activity;

import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;

public class InspectionRecordDetailsActivity extends BaseActivity {


    @Override
    protected void initView() {
        setTitle("巡检记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_record_details;
    }

    @Override
    protected void initData() {

    }
}
