/*
 * Centered popup for editing a list of choice items shown in a RecyclerView. The dialog keeps the
 * items in itemBeans and passes that list to the adapter. A plus icon appends a blank bean at the
 * end, and the adapter's delete callback removes the bean at the position it reports. Each change
 * is made in itemBeans first and then announced to the adapter for that single position.
 */
package com.dl.equipment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.DianJianChooseItemAdapter;
import com.dl.equipment.bean.DianJianChooseItemBean;
import com.dl.equipment.widget.ClearEditText;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

public class DianJianChooseItemDialog extends CenterPopupView {
    private ClearEditText etContent;
    private TextView btnCancel, btnConfirm;
    private RecyclerView rvChooseItem;
    private ImageView ivAddChooseItem;
    private RadioGroup rgChooseType;
    private AppCompatRadioButton rbSingle, rbMultiple;
    private DianJianChooseItemAdapter adapter;

    private List<DianJianChooseItemBean> itemBeans = new ArrayList<>();

    public DianJianChooseItemDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initView();

        // This listener reads adapter only when clicked, and by then onCreate has already assigned
        // it below.
        ivAddChooseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DianJianChooseItemBean bean = new DianJianChooseItemBean();
                itemBeans.add(bean);
                // After the add, size - 1 is the new item's index: a list of 2 grows to 3, and
                // position 2 is reported as inserted.
                adapter.notifyItemInserted(itemBeans.size() - 1);
            }
        });

        adapter = new DianJianChooseItemAdapter();
        adapter.setItemBeans(itemBeans);
        adapter.setOnDeleteClickListener(new DianJianChooseItemAdapter.OnDeleteClickListener() {
            @Override
            public void OnDeleteClick(View view, int position) {
                // The position comes from the adapter. Removing by index shifts later items down
                // by one, which notifyItemRemoved tells the view to apply.
                itemBeans.remove(position);
                adapter.notifyItemRemoved(position);
            }
        });
        rvChooseItem.setAdapter(adapter);
        rvChooseItem.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Binds the dialog_dianjian_choose_item views; it must run before any listener or adapter is
     * attached to them.
     */
    private void initView() {
        etContent = findViewById(R.id.et_content);
        ivAddChooseItem = findViewById(R.id.iv_add_choose_item);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        rgChooseType = findViewById(R.id.rg_choose_type);
        rbSingle = findViewById(R.id.rb_single);
        rbMultiple = findViewById(R.id.rb_multiple);
        rvChooseItem = findViewById(R.id.rv_choose_item);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_dianjian_choose_item;
    }
}
