/*
 * Shows a fixed five rows, each inflated from item_equipment_inspection_record with no data bound
 * into it, so every row looks exactly as the layout defines it.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;

public class EquipmentInspectionRecordAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentInspectionRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_inspection_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentInspectionRecordViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Constant row count that does not depend on any data, so the list always shows five
        // copies of the layout.
        return 5;
    }

    class EquipmentInspectionRecordViewHolder extends RecyclerView.ViewHolder {


        public EquipmentInspectionRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
