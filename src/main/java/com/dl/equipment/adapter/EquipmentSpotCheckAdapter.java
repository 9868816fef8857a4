/*
 * Lists plain strings as rows from item_equipment_spotcheck and passes row taps to an optional
 * listener. setInspections stores the list and redraws all rows, and getItemCount returns 0 while
 * the list is null, so nothing is bound before data arrives. The click handler is installed once
 * per holder and reads the listener field at tap time, so a listener set after rows exist still
 * receives taps.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class EquipmentSpotCheckAdapter extends RecyclerView.Adapter{
    /**
     * Kept by reference, so outside edits to this list appear only after the next
     * notifyDataSetChanged.
     */
    private List<String> inspections;

    private OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentSpotCheckViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_spotcheck,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentSpotCheckViewHolder){
            ((EquipmentSpotCheckViewHolder) holder).tvInspectionName.setText(inspections.get(position));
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

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    class EquipmentSpotCheckViewHolder extends RecyclerView.ViewHolder {

        private TextView tvInspectionName;

        public EquipmentSpotCheckViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        // The reported position is the row's current adapter index, or
                        // RecyclerView.NO_POSITION (-1) if the row is no longer bound, and it is
                        // passed on as it is.
                        onItemClickListener.OnItemClick(v,getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            tvInspectionName = (TextView) itemView.findViewById(R.id.tv_inspection_name);
        }
    }
}
