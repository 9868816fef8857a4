/*
 * Builds a spot-check configuration form. A bottom sheet chooses the check cycle and writes the
 * picked text into the cycle setting bar. An input dialog appends inspection items to an in-memory
 * list, and the whole list is re-sent to the adapter after each addition. The list starts empty
 * and belongs to this fragment instance only. The add handler uses the adapter made in initData,
 * so initData must have run before the button is used.
 */
package com.dl.equipment.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentSpotCheckAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.dialog.InputDialog;
import com.dl.equipment.widget.SettingBar;
import com.dl.equipment.widget.SwitchButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

public class EquipmentSpotCheckConfigFragment extends BaseFragment {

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

    private EquipmentSpotCheckAdapter adapter;

    /**
     * Holds each confirmed entry in the order entered, duplicates included. Nothing here removes
     * entries.
     */
    private List<String> inspections = new ArrayList<>();

    public static EquipmentSpotCheckConfigFragment newInstance() {
        EquipmentSpotCheckConfigFragment fragment = new EquipmentSpotCheckConfigFragment();
        return fragment;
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
        sbInspectionCycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the selected text is written to the bar; the index is discarded. Later
                // readers of the cycle therefore depend on the displayed wording, such as "每月".
                new XPopup.Builder(getContext()).asBottomList("选择检查周期", new String[]{"每天", "每周", "每月", "每季度"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                sbInspectionCycle.setRightText(text);
                            }
                        }).show();
            }
        });
        btnInspectionAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new dialog, so earlier input is not carried over.
                new XPopup.Builder(getMContext()).asCustom(new InputDialog(getMContext())
                        .setTitle("设置巡检项").setHint("请输入巡检项").setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(InputDialog dialog, String content) {
                                // The content is stored unchecked, so blank or repeated entries
                                // are kept. The full list then goes back to the adapter, which
                                // redraws all rows. For example, the third confirm sends a list of
                                // size 3.
                                inspections.add(content);
                                adapter.setInspections(inspections);
                                // Closed only after the item has been stored and shown.
                                dialog.dismiss();
                            }
                        })).show();
            }
        });
    }

    @Override
    public void initData() {
        // The adapter starts empty; rows appear only after the first confirmed entry.
        adapter = new EquipmentSpotCheckAdapter();
        rvInspection.setAdapter(adapter);
        rvInspection.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equipment_spotcheck;
    }
}
