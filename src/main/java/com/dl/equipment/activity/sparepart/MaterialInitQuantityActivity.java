/*
 * Lets the user set an opening stock quantity and a warehouse, and hands both back through a
 * BusUtils event. init copies the warehouse id, name and quantity from the launching Intent into
 * fields and into configBean, and initView shows them and wires the two clicks. Tapping the
 * warehouse bar opens WarehouseSelectActivity, and its "warehouse_select" event reaches
 * checkWarehouse, which updates the bar, the bean and wareHouseId. Save parses the quantity into
 * the bean, posts it as "init_quantity_warehouse" and closes the page.
 */
package com.dl.equipment.activity.sparepart;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.InitQuantityConfigBean;
import com.dl.equipment.bean.WarehouseListBean;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.SettingBar;

/**
 * desc   :设置期初库存
 */
public class MaterialInitQuantityActivity extends BaseActivity {


    private SettingBar sbCollectNo;
    private ClearEditText etSourceNo;
    private SettingBar sbInRepertoryWarehouse;

    private String wareHouseId;
    private String wareHouseName;
    private int initQuantity;
    private Button btnSave;
    /**
     * The one object posted on save: it is seeded from the Intent, changed by checkWarehouse, and
     * given its final quantity only in the Save handler.
     */
    private InitQuantityConfigBean configBean = new InitQuantityConfigBean();


    @Override
    protected void init() {
        super.init();
        wareHouseId = getIntent().getStringExtra("wareHouseId");
        wareHouseName = getIntent().getStringExtra("wareHouseName");
        // A missing extra gives 0, which initView then treats as nothing to prefill.
        initQuantity = getIntent().getIntExtra("initQuantity", 0);
        configBean.setInitQuantity(initQuantity);
        configBean.setWareHouseId(wareHouseId);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_init_quantity;
    }

    @Override
    protected void initView() {
        setTitle("设置期初库存");
        sbCollectNo = (SettingBar) findViewById(R.id.sb_collect_no);
        etSourceNo = (ClearEditText) findViewById(R.id.et_source_no);
        sbInRepertoryWarehouse = (SettingBar) findViewById(R.id.sb_in_repertory_warehouse);
        btnSave = (Button) findViewById(R.id.btn_save);

        sbInRepertoryWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), WarehouseSelectActivity.class);
                // Sends the current id, which checkWarehouse keeps up to date, so a second trip to
                // the selector gets the latest choice.
                intent.putExtra("id", wareHouseId);
                startActivity(intent);
            }
        });
        sbInRepertoryWarehouse.setRightText(wareHouseName);
        // An empty incoming name leaves the bean's name as the bean's own default.
        if (!StringUtils.isEmpty(wareHouseName)) {
            configBean.setWareHouseName(wareHouseName);
        }
        // A quantity of 0 leaves the field blank, and saving a blank field writes 0 back, so the
        // round trip keeps 0.
        if (initQuantity != 0) {
            etSourceNo.setText(String.valueOf(initQuantity));
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Empty text becomes 0 and "25" becomes 25. Text such as "12a", or a number
                    // beyond int range, makes parseInt throw, which skips the post and finish
                    // below, so the screen stays open.
                    configBean.setInitQuantity(StringUtils.isEmpty(etSourceNo.getEditableText().toString()) ? 0 : Integer.parseInt(etSourceNo.getEditableText().toString()));
                    BusUtils.post("init_quantity_warehouse", configBean);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Delivered on the main thread, so the SettingBar can be updated directly here.
     */
    @BusUtils.Bus(tag = "warehouse_select", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkWarehouse(WarehouseListBean warehouseListBean) {
        // An empty id clears the shown name and both bean fields; otherwise the id and name are
        // copied from the event.
        if (StringUtils.isEmpty(warehouseListBean.getWarehouseId())) {
            sbInRepertoryWarehouse.setRightText("");
            configBean.setWareHouseId("");
            configBean.setWareHouseName("");
        } else {
            sbInRepertoryWarehouse.setRightText(warehouseListBean.getWarehouseName());
            configBean.setWareHouseId(warehouseListBean.getWarehouseId());
            configBean.setWareHouseName(warehouseListBean.getWarehouseName());
        }
         this.wareHouseId = warehouseListBean.getWarehouseId();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart until the unregister in onDestroy, the span in which
        // checkWarehouse can receive the selector's event.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }
}
