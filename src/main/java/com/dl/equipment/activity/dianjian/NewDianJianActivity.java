/*
 * Screen that only supplies the activity_new_dianjian layout as its content; no views are bound
 * and no data is loaded.
 */
package com.dl.equipment.activity.dianjian;

import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;

public class NewDianJianActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_dianjian;
    }

    @Override
    protected void initData() {

    }
}
