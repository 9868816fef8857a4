/*
 * Binds each EquipmentStatusBean to a row that shows its state name inside a ShadowLayout card.
 * setStatusBeans replaces the list and rebinds everything. The click listener is stored without a
 * rebind because each holder reads it only when tapped.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.EquipmentStatusBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.lihang.ShadowLayout;

import java.util.List;

/**
 * Shows equipment state names. A tap on a row reports its position to the OnItemClickListener,
 * when one is set.
 */
public class EquipmentStatusAdapter extends RecyclerView.Adapter {

    /**
     * Null until setStatusBeans runs; getItemCount returns 0 for null, so no bind touches it.
     */
    private List<EquipmentStatusBean> statusBeans;
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equ_status, parent, false);
        holder = new EquipmentStatusViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentStatusViewHolder) {
            EquipmentStatusViewHolder viewHolder = (EquipmentStatusViewHolder) holder;
            // Position indexes the list directly, so the list must not shrink without a notify
            // call.
            viewHolder.tvEquStatusName.setText(statusBeans.get(position).getStateName());
        }
    }

    @Override
    public int getItemCount() {
        return statusBeans == null ? 0 : statusBeans.size();
    }

    public List<EquipmentStatusBean> getStatusBeans() {
        return statusBeans;
    }

    public void setStatusBeans(List<EquipmentStatusBean> statusBeans) {
        this.statusBeans = statusBeans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // No notify is needed here: the holder's lambda reads this field on each tap, so rows
        // created before this call pick up the new listener.
        this.onItemClickListener = onItemClickListener;
    }

    class EquipmentStatusViewHolder extends RecyclerView.ViewHolder {

        private ShadowLayout slContent;
        private TextView tvEquStatusName;

        public EquipmentStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // Registered once per holder; the position is read at tap time and is NO_POSITION (-1)
            // for a row that is being removed.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                }
            });
        }

        private void initView(View itemView) {
            slContent = itemView.findViewById(R.id.sl_content);
            tvEquStatusName = itemView.findViewById(R.id.tv_equ_status_name);
        }
    }
}
