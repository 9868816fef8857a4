/*
 * Lists equipment by name and marks the selected entry with an icon. The selection is kept as an
 * EquipmentDetailsBean and matched by equipment id during binding, so it does not depend on row
 * positions. Row taps only report a position to the OnItemClickListener; the mark moves only when
 * the caller passes a bean to setSelectPos, which rebinds every row.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class EquipmentListSelectAdapter extends RecyclerView.Adapter {

    private List<EquipmentDetailsBean> equipmentDetailsBeans;
    /**
     * Holds the selected bean, not an index; null means no row shows the mark.
     */
    private EquipmentDetailsBean selectPos;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_list_select, parent, false);
        holder = new EquipmentListViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentListViewHolder) {
            EquipmentListViewHolder viewHolder = (EquipmentListViewHolder) holder;
            viewHolder.tvEquName.setText(equipmentDetailsBeans.get(position).getEquipmentName());
            // Rows match by id, not by object identity, so a bean from another list with the same
            // id still marks the row; StringUtils.equals is null-safe and counts two null ids as
            // equal. Example: a selected id "7" against rows with ids "3" and "7" shows the icon
            // only on the second row.
            if (selectPos != null && StringUtils.equals(selectPos.getEquipmentId(), equipmentDetailsBeans.get(position).getEquipmentId())) {
                viewHolder.ivSelect.setVisibility(View.VISIBLE);
            } else {
                // GONE must be set explicitly because holders are recycled, and a holder that
                // showed the mark for another row would otherwise keep it.
                viewHolder.ivSelect.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return equipmentDetailsBeans == null ? 0 : equipmentDetailsBeans.size();
    }

    public List<EquipmentDetailsBean> getEquipmentDetailsBeans() {
        return equipmentDetailsBeans;
    }

    public void setEquipmentDetailsBeans(List<EquipmentDetailsBean> equipmentDetailsBeans) {
        this.equipmentDetailsBeans = equipmentDetailsBeans;
        notifyDataSetChanged();
    }

    class EquipmentListViewHolder extends RecyclerView.ViewHolder {

        private TextView tvEquName;
        private ImageView ivSelect;

        public EquipmentListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            tvEquName = itemView.findViewById(R.id.tv_equ_name);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }


    public EquipmentDetailsBean getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(EquipmentDetailsBean selectPos) {
        // The full rebind clears the mark on the old row and shows it on the new one.
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }
}
