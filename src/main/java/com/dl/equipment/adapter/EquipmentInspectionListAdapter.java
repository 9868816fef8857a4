/*
 * Shows check tasks as cards, each with the equipment name, the task number, a completion badge
 * and an equipment image loaded through Glide, and passes card taps to an optional listener.
 * setCheckTaskBeans swaps in a new list and redraws every row, and a null list shows no rows.
 * onBindViewHolder reads every field from the bean at the bound position each time, because
 * holders are recycled and must overwrite whatever the previous row left. The holder looks up its
 * views once in initView and reads the listener field only when a card is tapped.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.bean.EquipmentCheckTaskBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class EquipmentInspectionListAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller by reference, and both the row count and the row content come
     * straight from this list.
     */
    private List<EquipmentCheckTaskBean> checkTaskBeans;

    private OnItemClickListener onItemClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentInspectionListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_inspection_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentInspectionListViewHolder){
            ((EquipmentInspectionListViewHolder) holder).tvEquipmentName.setText(checkTaskBeans.get(position).getEquipmentName());
            ((EquipmentInspectionListViewHolder) holder).tvEquipmentId.setText(String.format("任务编号：%s",checkTaskBeans.get(position).getTaskNo()));
            // Only a value of exactly 1 counts as completed. 0, or any other value such as 2,
            // takes the else branch and gets the not-completed text and background.
            if(checkTaskBeans.get(position).getIsCompleted()==1){
                ((EquipmentInspectionListViewHolder) holder).tvIsComplete.setText("已完成");
                ((EquipmentInspectionListViewHolder) holder).tvIsComplete.setBackgroundResource(R.drawable.bg_task_status_complete);
            }else {
                ((EquipmentInspectionListViewHolder) holder).tvIsComplete.setText("未完成");
                ((EquipmentInspectionListViewHolder) holder).tvIsComplete.setBackgroundResource(R.drawable.bg_task_status_to_confirm);
            }
            // Glide ties the load to the row view and shows ic_image_error if the load fails. A
            // new load into the same ImageView when a row is rebound replaces the request left
            // from the recycled row.
            Glide.with(((EquipmentInspectionListViewHolder) holder).itemView)
                    .load(checkTaskBeans.get(position).getEquipment_file_url())
                    .error(R.mipmap.ic_image_error)
                    .into(((EquipmentInspectionListViewHolder) holder).rivEquipment);
        }
    }

    @Override
    public int getItemCount() {
        return checkTaskBeans==null?0:checkTaskBeans.size();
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

    class EquipmentInspectionListViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView rivEquipment;
        private TextView tvEquipmentName, tvEquipmentId, tvEquipmentLocation,tvIsComplete;
        private ImageView ivEnter;

        public EquipmentInspectionListViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        // The position can be RecyclerView.NO_POSITION (-1) if the card was
                        // removed before the tap is handled, and it is passed on unchecked.
                        onItemClickListener.OnItemClick(v,getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            rivEquipment = (RoundedImageView) itemView.findViewById(R.id.riv_equipment);
            tvEquipmentName = (TextView) itemView.findViewById(R.id.tv_equipment_name);
            tvEquipmentId = (TextView) itemView.findViewById(R.id.tv_equipment_id);
            tvEquipmentLocation = (TextView) itemView.findViewById(R.id.tv_equipment_location);
            ivEnter = (ImageView) itemView.findViewById(R.id.iv_enter);
            tvIsComplete = (TextView) itemView.findViewById(R.id.tv_is_complete);
        }
    }
}
