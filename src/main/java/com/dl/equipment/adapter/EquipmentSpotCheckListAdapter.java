/*
 * Binds a list of check-task beans into RecyclerView rows. Each row shows the equipment name, the
 * task number, a completion badge and an image that Glide loads from the bean's file URL. Row taps
 * go to a shared OnItemClickListener with the row's current adapter position. Callers pass in the
 * list and the listener through setters, and each setter rebinds every row. A null list gives zero
 * rows.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.bean.EquipmentCheckTaskBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class EquipmentSpotCheckListAdapter extends RecyclerView.Adapter {

    /**
     * The setter stores the caller's list by reference and binding reads it by position, so any
     * change made to it from outside needs a notify call before rows update.
     */
    private List<EquipmentCheckTaskBean> checkTaskBeans;
    private OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EquipmentSpotCheckListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_spotcheck_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentSpotCheckListViewHolder) {
            EquipmentSpotCheckListViewHolder spotCheckListViewHolder = (EquipmentSpotCheckListViewHolder) holder;
            spotCheckListViewHolder.tvEquipmentName.setText(checkTaskBeans.get(position).getEquipmentName());
            spotCheckListViewHolder.tvEquipmentId.setText(String.format("任务编号：%s", checkTaskBeans.get(position).getTaskNo()));
            // Only the value 1 counts as completed. Any other value, for example 0 or 2, shows
            // "未完成" with the to-confirm background.
            if (checkTaskBeans.get(position).getIsCompleted() == 1) {
                spotCheckListViewHolder.tvIsComplete.setText("已完成");
                spotCheckListViewHolder.tvIsComplete.setBackgroundResource(R.drawable.bg_task_status_complete);
            } else {
                spotCheckListViewHolder.tvIsComplete.setText("未完成");
                spotCheckListViewHolder.tvIsComplete.setBackgroundResource(R.drawable.bg_task_status_to_confirm);
            }
            // Glide ties the load to the row view, so a recycled holder's earlier request is
            // replaced. The error drawable appears when the URL fails to load.
            Glide.with(spotCheckListViewHolder.itemView).load(checkTaskBeans.get(position).getEquipment_file_url()).error(R.mipmap.ic_image_error).into(spotCheckListViewHolder.rivEquipment);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with a null list.
        return checkTaskBeans == null ? 0 : checkTaskBeans.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public List<EquipmentCheckTaskBean> getCheckTaskBeans() {
        return checkTaskBeans;
    }

    public void setCheckTaskBeans(List<EquipmentCheckTaskBean> checkTaskBeans) {
        this.checkTaskBeans = checkTaskBeans;
        notifyDataSetChanged();
    }

    /**
     * The holder is a non-static inner class so its click handler can read the adapter's
     * onItemClickListener field at the moment of the tap.
     */
    class EquipmentSpotCheckListViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView rivEquipment;
        private TextView tvEquipmentName;
        private TextView tvEquipmentId;
        private TextView tvEquipmentLocation;
        private ImageView ivEnter;
        private TextView tvIsComplete;

        public EquipmentSpotCheckListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // The listener is attached once when the holder is created, not on each bind. The
            // position is read at click time, so a recycled holder reports the row it shows now.
            // If the row is no longer bound, getBindingAdapterPosition returns NO_POSITION (-1),
            // and that value is passed on as is.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        /**
         * The child views are looked up once here so onBindViewHolder does not repeat findViewById
         * for every row.
         */
        private void initView(View itemView) {
            rivEquipment = itemView.findViewById(R.id.riv_equipment);
            tvEquipmentName = itemView.findViewById(R.id.tv_equipment_name);
            tvEquipmentId = itemView.findViewById(R.id.tv_equipment_id);
            tvEquipmentLocation = itemView.findViewById(R.id.tv_equipment_location);
            ivEnter = itemView.findViewById(R.id.iv_enter);
            tvIsComplete = itemView.findViewById(R.id.tv_is_complete);
        }
    }
}
