/*
 * Builds an equipment inspection setup. The cycle picked from a bottom list is only shown in its
 * setting bar. Each inspection item entered in an input dialog is appended to a local list, and
 * the whole list is passed to the adapter again every time.
 */
package com.dl.equipment.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentInspectionAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.dialog.InputDialog;
import com.dl.equipment.widget.SettingBar;
import com.dl.equipment.widget.SwitchButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

public class EquipmentInspectionConfigFragment extends BaseFragment {
    private RecyclerView rvInspection;
    private Button btnInspectionAdd;
    private SwitchButton swInspectionText;
    private SwitchButton swInspectionImage;
    private SwitchButton swInspectionVideo;
    private SettingBar sbInspectionCycle;
    private SettingBar sbEquipmentRate;
    private EditText etInspectionRate;
    private SettingBar sbEquipmentInterval;
    private EditText etInspectionInterval;
    private Button btnConfirm;

    /**
     * The backing list for the adapter. The fragment owns it and hands the same instance to the
     * adapter after each addition.
     */
    private List<String> inspections = new ArrayList<>();
    private EquipmentInspectionAdapter adapter;


    public EquipmentInspectionConfigFragment() {
    }

    public static EquipmentInspectionConfigFragment newInstance() {
        return new EquipmentInspectionConfigFragment();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equipment_inspection;
    }

    @Override
    public void initView() {
        rvInspection = findViewById(R.id.rv_inspection);
        btnInspectionAdd = findViewById(R.id.btn_inspection_add);
        swInspectionText = findViewById(R.id.sw_inspection_text);
        swInspectionImage = findViewById(R.id.sw_inspection_image);
        swInspectionVideo = findViewById(R.id.sw_inspection_video);
        sbInspectionCycle = findViewById(R.id.sb_inspection_cycle);
        sbEquipmentRate = findViewById(R.id.sb_equipment_rate);
        etInspectionRate = findViewById(R.id.et_inspection_rate);
        sbEquipmentInterval = findViewById(R.id.sb_equipment_interval);
        etInspectionInterval = findViewById(R.id.et_inspection_interval);
        btnConfirm = findViewById(R.id.btn_confirm);

        // 检查周期
        sbInspectionCycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four fixed cycle options. Only the chosen text is kept, as the bar's right-hand
                // text; the position is ignored.
                new XPopup.Builder(getContext()).asBottomList("选择检查周期", new String[]{"每天", "每周", "每月", "每季度"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                sbInspectionCycle.setRightText(text);
                            }
                        })
                        .show();
            }
        });

        // 添加巡检项目
        btnInspectionAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getMContext()).asCustom(new InputDialog(getMContext())
                        .setTitle("设置巡检项")
                        .setHint("请输入巡检项")
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(InputDialog dialog, String content) {
                                // This handler appends whatever content it receives, duplicates
                                // included, in the order entered.
                                inspections.add(content);
                                // The adapter is created in initData, so it must exist before the
                                // first confirm reaches this line.
                                adapter.setInspections(inspections);
                                dialog.dismiss();
                            }
                        })).show();
            }
        });
    }

    @Override
    public void initData() {
        adapter = new EquipmentInspectionAdapter();
        rvInspection.setAdapter(adapter);
        rvInspection.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
