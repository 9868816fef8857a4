/*
 * Shows a fixed five rows inflated from item_equipment_repair_record, binding no data into them,
 * so every row looks exactly as its layout defines it.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;

public class EquipmentRepairRecordAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentRepairRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_repair_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentRepairRecordViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Constant count that does not depend on any data, so five identical rows are always
        // shown.
        return 5;
    }

    class EquipmentRepairRecordViewHolder extends RecyclerView.ViewHolder {


        public EquipmentRepairRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
