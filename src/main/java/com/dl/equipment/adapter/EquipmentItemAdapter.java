/*
 * Lists equipment items as single text rows, showing each bean's item content in tv_item_name.
 * setEquipmentItemBeans replaces the list and redraws every row, and a null list gives zero rows,
 * so nothing is bound before data is set. Rows have no click handling.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.EquipmentItemBean;

import java.util.List;

public class EquipmentItemAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so the adapter shows whatever this list holds at the last notify.
     */
    private List<EquipmentItemBean> equipmentItemBeans;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_item_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so get(position) stays in range as
        // long as the list is not changed without a notify call.
        if (holder instanceof EquipmentItemViewHolder){
            ((EquipmentItemViewHolder) holder).tvItemName.setText(equipmentItemBeans.get(position).getItemContent());
        }
    }

    @Override
    public int getItemCount() {
        return equipmentItemBeans==null?0:equipmentItemBeans.size();
    }

    public List<EquipmentItemBean> getEquipmentItemBeans() {
        return equipmentItemBeans;
    }

    public void setEquipmentItemBeans(List<EquipmentItemBean> equipmentItemBeans) {
        this.equipmentItemBeans = equipmentItemBeans;
        notifyDataSetChanged();
    }

    class EquipmentItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvItemName;

        public EquipmentItemViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
        }
    }
}
