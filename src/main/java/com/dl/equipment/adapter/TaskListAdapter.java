/*
 * Shows a list of task records as rows, each with a name line tagged by a type label, the task
 * number, a status text and a start-to-end time range. The caller passes in the list with
 * setTaskListBeans, which redraws every row. onCreateViewHolder inflates a row and
 * onBindViewHolder fills it from the record at that position. Row clicks go to the optional
 * listener field, which is read only when the click happens, so a listener set after rows exist
 * still receives clicks.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.TaskListBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference and not copied. While it is null, getItemCount returns 0, so
     * no row is bound until a list is set. Changes made to this list outside setTaskListBeans are
     * not shown until the adapter is notified.
     */
    private List<TaskListBean> taskListBeans;
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskListViewHolder) {
            TaskListViewHolder viewHolder = (TaskListViewHolder) holder;
            TaskListBean taskBean = taskListBeans.get(position);
            String wotype = "";
            String woTypeDesc = "";
            // Maps the numeric business type to a fixed label. Codes 1, 3, 5 and 7 each have their
            // own label, and any other value falls through to the default label.
            switch (taskBean.getTask_biz_type()) {
                case 1:
                    wotype = "点检工单";
                    break;
                case 3:
                    wotype = "巡检工单";
                    break;
                case 5:
                    wotype = "保养工单";
                    break;
                case 7:
                    wotype = "报修维修工单";
                    break;
                default:
                    wotype = "其他工单";
                    break;
            }
            // Joins the name and the label with full-width brackets. For example, name "A" with
            // type 3 becomes "A（", then the label for 3, then "）". A null name prints as "null".
            woTypeDesc = String.format("%s（%s）", taskBean.getTask_name(), wotype);

            viewHolder.tvTaskName.setText(woTypeDesc);
            viewHolder.tvTaskNo.setText(taskBean.getTask_no());
            viewHolder.tvStatusDesc.setText(taskBean.getStatus_desc());
            // Start and end are joined with a plain hyphen and shown exactly as the record returns
            // them, with no date formatting.
            viewHolder.tvTaskTime.setText(String.format("%s-%s", taskBean.getStart_date_time(), taskBean.getEnd_date_time()));
        }
    }

    @Override
    public int getItemCount() {
        if (taskListBeans == null) {
            return 0;
        } else {
            return taskListBeans.size();
        }
    }

    public List<TaskListBean> getTaskListBeans() {
        return taskListBeans;
    }

    public void setTaskListBeans(List<TaskListBean> taskListBeans) {
        this.taskListBeans = taskListBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    class TaskListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTaskName;
        private TextView tvTaskNo;
        private TextView tvStatusDesc;
        private TextView tvTaskTime;

        public TaskListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is taken at click time rather than stored when the holder
                        // is created, because a recycled holder is rebound to other rows.
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            tvTaskName = (TextView) itemView.findViewById(R.id.tv_task_name);
            tvTaskNo = (TextView) itemView.findViewById(R.id.tv_task_no);
            tvStatusDesc = (TextView) itemView.findViewById(R.id.tv_status_desc);
            tvTaskTime = (TextView) itemView.findViewById(R.id.tv_task_time);
        }
    }
}
