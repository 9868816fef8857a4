/*
 * Shows the add-department form; tapping the parent-department row opens a DepartmentSelectDialog
 * through XPopup. A popup callback catches the back press, shows a toast and reports the press as
 * handled.
 */
package com.dl.equipment.activity;

import android.view.View;
import android.widget.EditText;

import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.dialog.DepartmentSelectDialog;
import com.dl.equipment.widget.SettingBar;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * @className: DepartmentAddActivity
 * @description:添加部门
 **/

public class DepartmentAddActivity extends BaseActivity {

    private EditText etDepartmentName;

    private SettingBar sbDepartmentParent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_add;
    }

    @Override
    protected void initView() {
        setTitle("添加部门");
        etDepartmentName = findViewById(R.id.et_department_name);
        sbDepartmentParent = findViewById(R.id.sb_department_parent);
        // A new dialog instance is built on every tap, so each opening starts from a fresh
        // DepartmentSelectDialog object.
        sbDepartmentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getActivityContext())
                        .setPopupCallback(new SimpleCallback(){

                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                ToastUtils.show("返回上一级");
                                return true;
                            }
                        })
                        .asCustom(new DepartmentSelectDialog(getActivityContext())).show();

            }
        });
    }

    @Override
    protected void initData() {

    }
}
