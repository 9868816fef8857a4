/*
 * Lists the equipment items of a task, showing each item's name and a completion status label. A
 * status of 1 shows 已完成 (completed) in one colour, and every other value shows 未完成 (not completed)
 * in another colour. The host sets the list and a click listener, and each setter redraws all
 * rows. A click reports the view and the row's adapter position.
 */
package com.dl.equipment.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.TaskEquListBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.DrawableTextView;

import java.util.List;

public class TaskEquLocalListAdapter extends RecyclerView.Adapter {
    /**
     * Null until setTaskEquListBeans is called. getItemCount treats null as zero rows.
     */
    private List<TaskEquListBean> taskEquListBeans;

    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskEquLocalListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_equ_local, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskEquLocalListViewHolder) {
            TaskEquLocalListViewHolder viewHolder = (TaskEquLocalListViewHolder) holder;
            viewHolder.tvName.setText(taskEquListBeans.get(position).getEquipment_name());

            // Only the exact value 1 counts as completed; 0, 2 or any other status takes the
            // not-completed branch. Both branches set the text and the colour, so a recycled row
            // never keeps the previous row's status.
            if (taskEquListBeans.get(position).getCompleted_status() == 1) {
                viewHolder.tvStatus.setText("已完成");
                // Color.parseColor accepts the #RRGGBB form used in both branches. A malformed
                // string would throw IllegalArgumentException at bind time.
                viewHolder.tvStatus.setTextColor(Color.parseColor("#2C81E4"));
            } else {
                viewHolder.tvStatus.setText("未完成");
                viewHolder.tvStatus.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return taskEquListBeans == null ? 0 : taskEquListBeans.size();
    }

    public List<TaskEquListBean> getTaskEquListBeans() {
        return taskEquListBeans;
    }

    public void setTaskEquListBeans(List<TaskEquListBean> taskEquListBeans) {
        this.taskEquListBeans = taskEquListBeans;
        // Replaces the list reference and redraws every row. Changes made later to the same list
        // object show only after another notify.
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // The click handler reads this field at click time, so existing holders use the new
        // listener without rebinding.
        notifyDataSetChanged();
    }

    class TaskEquLocalListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvType;
        private DrawableTextView tvStatus;

        public TaskEquLocalListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position can be RecyclerView.NO_POSITION (-1) while the row is being
                        // removed. It is passed on unchanged.
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        /**
         * Looks up the child views once per holder, so binding a recycled row needs no further
         * view searches.
         */
        private void initView(@NonNull View itemView) {
            tvName = itemView.findViewById(R.id.tv_name);
            tvType = itemView.findViewById(R.id.tv_type);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
