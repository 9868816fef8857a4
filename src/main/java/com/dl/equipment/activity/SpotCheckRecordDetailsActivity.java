/*
 * Screen for a spot-check record's details that only supplies its layout, with initView and
 * initData left empty.
 */
package com.dl.equipment.activity;

import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;

public class SpotCheckRecordDetailsActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_spotcheck_record_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
