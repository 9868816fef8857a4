/*
 * Draws a vertical log of task steps, each row showing a step time and description, with the final
 * row marked differently from the rows before it. setLogBeans replaces the list and redraws every
 * row, and a null list gives zero rows. The holder looks up its status icon, connector view and
 * text views once in initView.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.TaskLogBean;

import java.util.List;

public class EquipmentRepairTaskLogAdapter extends RecyclerView.Adapter {
    /**
     * List order is display order, and the entry at the last index is the one treated as the final
     * step.
     */
    private List<TaskLogBean> logBeans;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentRepairTaskLogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_log,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches set the icon and connector visibility because a recycled holder may last
        // have shown the final row. With 3 entries, positions 0 and 1 get bg_task_over with view2
        // visible, and position 2 gets the checked icon with view2 gone.
        if (holder instanceof EquipmentRepairTaskLogViewHolder){
            ((EquipmentRepairTaskLogViewHolder) holder).tvTime.setText(logBeans.get(position).getStepDateTime());
            ((EquipmentRepairTaskLogViewHolder) holder).tvTitle.setText(logBeans.get(position).getStepDescription());
            // The last entry gets the checked icon and no connector line below it
            if (position==logBeans.size()-1){
                ((EquipmentRepairTaskLogViewHolder) holder).ivStatus.setImageResource(R.drawable.radiobutton_checked_ic);
                ((EquipmentRepairTaskLogViewHolder) holder).view2.setVisibility(View.GONE);
            }else {
                ((EquipmentRepairTaskLogViewHolder) holder).ivStatus.setImageResource(R.drawable.bg_task_over);
                ((EquipmentRepairTaskLogViewHolder) holder).view2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while no log list has been set.
        return logBeans==null?0:logBeans.size();
    }

    public List<TaskLogBean> getLogBeans() {
        return logBeans;
    }

    public void setLogBeans(List<TaskLogBean> logBeans) {
        this.logBeans = logBeans;
        notifyDataSetChanged();
    }

    class EquipmentRepairTaskLogViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivStatus;
        private View view2;
        private TextView tvTitle, tvTime;

        public EquipmentRepairTaskLogViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            view2 = (View) itemView.findViewById(R.id.view2);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
