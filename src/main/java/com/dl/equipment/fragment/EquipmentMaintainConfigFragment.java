/*
 * Builds a maintenance configuration form. A bottom sheet picks the cycle and writes the chosen
 * text into the cycle setting bar. An input dialog appends maintenance items to an in-memory list,
 * and the whole list is pushed to the adapter after each addition. The list lives only in this
 * fragment instance and starts empty. The add button's handler uses the adapter created in
 * initData, so initData must have run before the button is tapped.
 */
package com.dl.equipment.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.EquipmentMaintainAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.dialog.InputDialog;
import com.dl.equipment.widget.SettingBar;
import com.dl.equipment.widget.SwitchButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

public class EquipmentMaintainConfigFragment extends BaseFragment {

    private RecyclerView rvMaintain;
    private Button btnMaintainAdd;
    private SwitchButton swMaintainText;
    private SwitchButton swMaintainImage;
    private SwitchButton swMaintainVideo;
    private SettingBar sbMaintainCycle;
    private SettingBar sbEquipmentRate;
    private EditText etMaintainRate;
    private SettingBar sbEquipmentInterval;
    private EditText etMaintainInterval;
    private Button btnConfirm;

    private EquipmentMaintainAdapter adapter;

    /**
     * Grows by one entry per confirmed dialog, in entry order. Nothing in this class removes
     * entries.
     */
    private List<String> maintains = new ArrayList<>();

    public static EquipmentMaintainConfigFragment newInstance() {
        EquipmentMaintainConfigFragment fragment = new EquipmentMaintainConfigFragment();
        return fragment;
    }

    @Override
    public void initView() {
        rvMaintain = findViewById(R.id.rv_maintain);
        btnMaintainAdd = findViewById(R.id.btn_maintain_add);
        swMaintainText = findViewById(R.id.sw_maintain_text);
        swMaintainImage = findViewById(R.id.sw_maintain_image);
        swMaintainVideo = findViewById(R.id.sw_maintain_video);
        sbMaintainCycle = findViewById(R.id.sb_maintain_cycle);
        sbEquipmentRate = findViewById(R.id.sb_equipment_rate);
        etMaintainRate = findViewById(R.id.et_maintain_rate);
        sbEquipmentInterval = findViewById(R.id.sb_equipment_interval);
        etMaintainInterval = findViewById(R.id.et_maintain_interval);
        btnConfirm = findViewById(R.id.btn_confirm);
        sbMaintainCycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the chosen option's text is kept, shown as the bar's right text; the
                // position is ignored. Anything that reads the cycle later has to work from that
                // displayed string, for example "每周".
                new XPopup.Builder(getContext()).asBottomList("选择保养周期", new String[]{"每天", "每周", "每月", "每季度"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                sbMaintainCycle.setRightText(text);
                            }
                        }).show();
            }
        });
        btnMaintainAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, so each addition starts with an empty input.
                new XPopup.Builder(getMContext()).asCustom(new InputDialog(getMContext())
                        .setTitle("设置保养项").setHint("请输入保养项").setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(InputDialog dialog, String content) {
                                // The text is appended exactly as entered, with no check for
                                // blanks or repeats. The full list is then passed again so the
                                // adapter can redraw every row. For example, after two confirms
                                // the adapter receives a list of size 2.
                                maintains.add(content);
                                adapter.setInspections(maintains);
                                // The dialog is dismissed only after the item is stored and the
                                // adapter updated.
                                dialog.dismiss();
                            }
                        })).show();
            }
        });
    }

    @Override
    public void initData() {
        // Starts with no rows; the first row appears once the first entry is confirmed.
        adapter = new EquipmentMaintainAdapter();
        rvMaintain.setAdapter(adapter);
        rvMaintain.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_equipment_maintain;
    }
}
