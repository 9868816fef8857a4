/*
 * Lists plain strings as text rows inflated from item_equipment_maintain, with no click handling.
 * setInspections replaces the list and triggers a full redraw. getItemCount returns 0 for a null
 * list, so onBindViewHolder is never called before data arrives.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;

import java.util.List;

public class EquipmentMaintainAdapter extends RecyclerView.Adapter {

    /**
     * Stored by reference, so edits made to this list elsewhere appear only after the next
     * notifyDataSetChanged.
     */
    private List<String> inspections;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentMaintainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_maintain,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentMaintainViewHolder){
            ((EquipmentMaintainViewHolder) holder).tvInspectionName.setText(inspections.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return inspections == null ? 0 : inspections.size();
    }

    public List<String> getInspections() {
        return inspections;
    }

    public void setInspections(List<String> inspections) {
        this.inspections = inspections;
        notifyDataSetChanged();
    }

    class EquipmentMaintainViewHolder extends RecyclerView.ViewHolder {

        private TextView tvInspectionName;

        public EquipmentMaintainViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvInspectionName = (TextView) itemView.findViewById(R.id.tv_inspection_name);
        }
    }
}
