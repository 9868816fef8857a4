/*
 * Lists equipment type beans, one SettingBar per row with the type name as its left text. A tap on
 * the SettingBar goes to an OnItemClickListener with the row position. Setting the list or the
 * listener rebinds every row, and a null list gives zero rows.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.EquipmentTypeBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.SettingBar;

import java.util.List;

public class EquipmentTypeSelectAdapter extends RecyclerView.Adapter {

    private List<EquipmentTypeBean> equipmentTypeBeans;
    private OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EquipmentTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_type_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentTypeViewHolder) {
            EquipmentTypeViewHolder equipmentTypeViewHolder = (EquipmentTypeViewHolder) holder;
            // Only the name is bound, so each row differs only by its left text.
            equipmentTypeViewHolder.sbEquipmentType.setLeftText(equipmentTypeBeans.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        return equipmentTypeBeans == null ? 0 : equipmentTypeBeans.size();
    }

    public List<EquipmentTypeBean> getEquipmentTypeBeans() {
        return equipmentTypeBeans;
    }

    public void setEquipmentTypeBeans(List<EquipmentTypeBean> equipmentTypeBeans) {
        this.equipmentTypeBeans = equipmentTypeBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    /**
     * The holder is an inner class so the click handler reads the adapter's current listener
     * field.
     */
    class EquipmentTypeViewHolder extends RecyclerView.ViewHolder {

        private SettingBar sbEquipmentType;

        public EquipmentTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // The click listener sits on the SettingBar found in the layout, not on itemView. A
            // NO_POSITION value is passed on unchecked when the row is no longer bound.
            sbEquipmentType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            sbEquipmentType = itemView.findViewById(R.id.sb_equipment_type);
        }
    }
}
