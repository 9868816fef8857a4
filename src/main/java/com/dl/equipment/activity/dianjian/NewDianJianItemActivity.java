/*
 * Form screen for adding an inspection item, with a title, a content input, a result field, four
 * add-option text views and a list. initView binds each of these by id. Only the choose option
 * gets a click handler, and that handler opens a DianJianChooseItemDialog through XPopup.
 */
package com.dl.equipment.activity.dianjian;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.dialog.DianJianChooseItemDialog;
import com.dl.equipment.widget.ClearEditText;
import com.lxj.xpopup.XPopup;

public class NewDianJianItemActivity extends BaseActivity {

    /**
     * Only tvAddChoose receives a listener; the other views are bound but no handler or data is
     * attached to them.
     */
    private TextView tvDianjianTitle,tvDianjianResult,tvAddEdit,tvAddChoose,tvAddPhoto,tvAddDrop;
    private ClearEditText etDianjianContent;
    private RecyclerView rvDianjianContent;

    @Override
    protected void initView() {
        setTitle("新增点检内容");
        tvDianjianTitle = findViewById(R.id.tv_dianjian_title);
        etDianjianContent = findViewById(R.id.et_dianjian_content);
        tvDianjianResult = findViewById(R.id.tv_dianjian_result);
        tvAddEdit = findViewById(R.id.tv_add_edit);
        tvAddChoose = findViewById(R.id.tv_add_choose);
        tvAddPhoto = findViewById(R.id.tv_add_photo);
        tvAddDrop = findViewById(R.id.tv_add_drop);
        rvDianjianContent = findViewById(R.id.rv_dianjian_content);
        tvAddChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built fresh on every click and shown as a custom XPopup view,
                // using the activity context returned by getActivityContext().
                new XPopup.Builder(getActivityContext())
                        .asCustom(new DianJianChooseItemDialog(getActivityContext()))
                        .show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_dianjian_item;
    }

    @Override
    protected void initData() {

    }
}
