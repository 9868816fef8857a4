/*
 * Lists plain strings in a RecyclerView, one row each from item_equipment_inspection, and passes
 * row taps to an optional listener. setInspections stores the list and redraws every row, and
 * getItemCount returns 0 while the list is null, so no row is bound before data arrives. Each view
 * holder sets its click handler once when it is created and reads the listener field only when
 * tapped, so a listener set later still takes effect.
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

public class EquipmentInspectionAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so changes made to this list elsewhere appear only after the
     * next notifyDataSetChanged.
     */
    private List<String> inspections;
    private OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentInspectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_inspection,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentInspectionViewHolder){
            ((EquipmentInspectionViewHolder) holder).tvInspectionName.setText(inspections.get(position));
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

    class EquipmentInspectionViewHolder extends RecyclerView.ViewHolder {

        private TextView tvInspectionName;

        public EquipmentInspectionViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        // getBindingAdapterPosition gives the row's current index, or
                        // RecyclerView.NO_POSITION (-1) when the row is no longer bound, and the
                        // listener receives that value as it is.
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
