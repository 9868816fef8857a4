/*
 * Lists equipment by name, one row per EquipmentDetailsBean, and forwards row taps to an
 * OnItemClickListener. The list comes in through setEquipmentDetailsBeans, and the position
 * reported on a tap indexes the same list that getEquipmentDetailsBeans returns.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class EquipmentListAdapter extends RecyclerView.Adapter {

    /**
     * Null until set; getItemCount then returns 0, so onBindViewHolder never runs against a null
     * list.
     */
    private List<EquipmentDetailsBean> equipmentDetailsBeans;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_list, parent, false);
        holder = new EquipmentListViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentListViewHolder) {
            EquipmentListViewHolder viewHolder = (EquipmentListViewHolder) holder;
            // Position indexes the list directly, so the list must not shrink without a notify
            // call, or get would throw.
            viewHolder.tvEquName.setText(equipmentDetailsBeans.get(position).getEquipmentName());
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

        public EquipmentListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // Set once per holder, this listener looks up onItemClickListener at tap time, so a
            // listener set after rows exist still gets taps. The position is the holder's current
            // one, which is NO_POSITION (-1) while the row is being removed.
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
        }
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Setting the listener also rebinds all rows.
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }
}
