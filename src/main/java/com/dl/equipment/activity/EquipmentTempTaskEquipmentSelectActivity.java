/*
 * Offers two ways to pick equipment for a temporary task: scanning a QR code after a camera
 * permission check, or choosing from EquipmentListSelectActivity. When an EquipmentDetailsBean
 * arrives on the "repair_equipment_add" bus tag, it opens EquipmentTempTaskActivity with that bean
 * and this screen's task type. The bus subscription is active from onStart until onDestroy.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.widget.DrawableTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class EquipmentTempTaskEquipmentSelectActivity extends BaseActivity {
    private DrawableTextView tvScan;
    private DrawableTextView tvSelect;
    private int task_biz_type;

    @Override
    protected void init() {
        super.init();
        // Defaults to 1 and is only passed on to EquipmentTempTaskActivity.
        task_biz_type = getIntent().getIntExtra("task_biz_type", 1);
    }

    @Override
    protected void initView() {
        setTitle("选择操作");
        tvScan = (DrawableTextView) findViewById(R.id.tv_scan);
        tvSelect = (DrawableTextView) findViewById(R.id.tv_select);
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission held or just granted, the scanner opens with scanMode 1; a
                // refusal only shows a toast.
                if (XXPermissions.isGranted(EquipmentTempTaskEquipmentSelectActivity.this, Permission.CAMERA)) {
                    //如果权限已经授予
                    Intent intent = new Intent(getActivityContext(), QRCodeActivity.class);
                    intent.putExtra("scanMode", 1);
                    startActivity(intent);
                } else {
                    XXPermissions.with(EquipmentTempTaskEquipmentSelectActivity.this)
                            .permission(Permission.CAMERA).request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            Intent intent = new Intent(getActivityContext(), QRCodeActivity.class);
                            intent.putExtra("scanMode", 1);
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            ToastUtils.show("您拒绝了权限，无法使用！");
                        }
                    });
                }
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(EquipmentListSelectActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Runs on the main thread for each bean posted under this tag while the screen is registered,
     * and starts a new task screen each time.
     */
    @BusUtils.Bus(tag = "repair_equipment_add", threadMode = BusUtils.ThreadMode.MAIN)
    public void getEquipment(EquipmentDetailsBean bean) {
        Intent intent = new Intent(getActivityContext(), EquipmentTempTaskActivity.class);
        intent.putExtra("task_biz_type", task_biz_type);
        intent.putExtra("equipment", bean);
        startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_temp_task_equipment_select;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens in onStart and is undone in onDestroy, so events are still received
        // while this screen sits in the background under another activity.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }
}
