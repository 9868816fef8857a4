/*
 * Shows a list of location records. Each row has the location name and a completed or
 * not-completed status, whose text and colour follow the record's completed status.
 * setTaskEquListBeans swaps in the list and redraws all rows. Binding reads the record at the
 * row's position, and a click passes the current adapter position to the optional listener.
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
import com.dl.equipment.bean.TaskLocalListBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.DrawableTextView;

import java.util.List;

public class TaskLocalListAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference. While it is null, getItemCount returns 0, which keeps
     * onBindViewHolder from indexing into it.
     */
    private List<TaskLocalListBean> taskEquListBeans;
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

            viewHolder.tvName.setText(taskEquListBeans.get(position).getLocation_name());
            // Only the value 1 shows the completed text with the first colour. Every other value,
            // including 0 or an unknown code, shows the not-completed text with the second colour.
            // Both branches set text and colour, so a recycled row never keeps the previous
            // record's state.
            if (taskEquListBeans.get(position).getCompleted_status() == 1) {
                viewHolder.tvStatus.setText("已完成");
                viewHolder.tvStatus.setTextColor(Color.parseColor("#2C81E4"));
            } else {
                viewHolder.tvStatus.setText("未完成");
                viewHolder.tvStatus.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (taskEquListBeans == null) {
            return 0;
        } else {
            return taskEquListBeans.size();
        }
    }

    public List<TaskLocalListBean> getTaskEquListBeans() {
        return taskEquListBeans;
    }

    public void setTaskEquListBeans(List<TaskLocalListBean> taskEquListBeans) {
        this.taskEquListBeans = taskEquListBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
                        // The position is read when the click happens, so a recycled holder
                        // reports the row it currently shows.
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvStatus = (DrawableTextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
