/*
 * A bottom popup that shows a department list with a close button. onCreate finds the views,
 * attaches a new DepartmentSelectAdapter to the RecyclerView with a vertical linear layout, and
 * makes the close icon dismiss the popup.
 */
package com.dl.equipment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.DepartmentSelectAdapter;
import com.dl.equipment.widget.StatusLayout;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class DepartmentSelectDialog extends BottomPopupView {

    private ImageView ivClose;
    private StatusLayout slDepartment;
    private RecyclerView rvDepartment;
    private List<String> departments = new ArrayList<>();

    private DepartmentSelectAdapter adapter;

    public DepartmentSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run first: rvDepartment and ivClose stay null until found, and the next lines use
        // both.
        initView();
        adapter = new DepartmentSelectAdapter();
        rvDepartment.setAdapter(adapter);
        rvDepartment.setLayoutManager(new LinearLayoutManager(getContext()));
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        slDepartment = findViewById(R.id.sl_department);
        rvDepartment = findViewById(R.id.rv_department);
    }

    @Override
    protected int getImplLayoutId() {
        // BottomPopupView inflates this layout, so it must contain the iv_close, sl_department and
        // rv_department ids that initView looks up.
        return R.layout.dialog_department_select;
    }

}
