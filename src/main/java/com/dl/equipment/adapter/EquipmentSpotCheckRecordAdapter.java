/*
 * Inflates spot-check record rows from item_equipment_spotcheck_record without binding any data,
 * so each row shows the layout exactly as it was inflated.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;

public class EquipmentSpotCheckRecordAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EquipmentInspectionRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_spotcheck_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder is cast, but no view in it is set, so recycled rows need no reset.
        if (holder instanceof EquipmentInspectionRecordViewHolder) {
            EquipmentInspectionRecordViewHolder recordViewHolder = (EquipmentInspectionRecordViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the constant 5 and does not depend on any data, so the list always shows
        // five rows.
        return 5;
    }

    class EquipmentInspectionRecordViewHolder extends RecyclerView.ViewHolder {

        public EquipmentInspectionRecordViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
