/*
 * Renders repair tasks as cards. Each card shows the task number, equipment name and location,
 * fault description, applicant with apply time, and a status badge. Data comes from
 * setRepairTaskBeans, which rebinds every card. Each bind reads one RepairTaskDetailsBean and
 * turns its step code into a status label and background drawable. A tap on a card passes its
 * current adapter position to the optional OnItemClickListener, so the caller can look the task up
 * in getRepairTaskBeans.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.RepairTaskDetailsBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.SettingBar;

import java.util.List;

public class RepairTaskListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener onItemClickListener;
    /**
     * Null until data is set; getItemCount then reports zero cards.
     */
    private List<RepairTaskDetailsBean> repairTaskBeans;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepairTaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RepairTaskViewHolder) {
            RepairTaskViewHolder viewHolder = (RepairTaskViewHolder) holder;

            RepairTaskDetailsBean bean = repairTaskBeans.get(position);

            viewHolder.sbTaskId.setRightText(bean.getMaintenanceNo());
            viewHolder.sbEquipmentName.setRightText(bean.getEquipment_name());
            // A null or empty location name is swapped for fixed fallback text before it is placed
            // after the location prefix, so the prefix is never followed by nothing.
            viewHolder.sbEquipmentLocation.setRightText(String.format("位置：%s", StringUtils.isEmpty(bean.getLocation_name()) ? "未设置" : bean.getLocation_name()));

            // Each listed step code picks both a label and a matching background drawable, and 40
            // and 90 fall through to the same pair. A code that matches no case leaves the status
            // view unchanged, which on a recycled card means it still shows the previous task's
            // status.
            switch (bean.getStepCode()) {
                case 10:
                    viewHolder.tvTaskStatus.setText("未受理");
                    viewHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_task_status_no_accepted);
                    break;
                case 20:
                    viewHolder.tvTaskStatus.setText("维修中");
                    viewHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_task_status_accepted);
                    break;
                case 30:
                    viewHolder.tvTaskStatus.setText("待确认");
                    viewHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_task_status_to_confirm);
                    break;
                case 40:
                case 90:
                    viewHolder.tvTaskStatus.setText("已完成");
                    viewHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_task_status_complete);
                    break;
            }

            // The fault description is set as is, with no fallback for an empty value.
            viewHolder.sbFaultDesc.setRightText(bean.getFaultDescription());
            // Applicant name and apply time are joined by a single space; for example, user A and
            // time T give A T, and a null value prints as null.
            viewHolder.tvUserTime.setText(String.format("%s %s", bean.getApplyUserName(), bean.getApplyDateTime()));
        }
    }

    @Override
    public int getItemCount() {
        return repairTaskBeans == null ? 0 : repairTaskBeans.size();
    }

    class RepairTaskViewHolder extends RecyclerView.ViewHolder {
        private SettingBar sbTaskId;
        private SettingBar sbEquipmentName;
        private SettingBar sbEquipmentLocation;
        private SettingBar sbFaultDesc;
        private TextView tvUserTime;
        private TextView tvTaskRemind;
        private TextView tvTaskStatus;

        public RepairTaskViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            // The listener is attached once per holder and looks up onItemClickListener at click
            // time, so replacing the listener later needs no new holders.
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
            sbTaskId = itemView.findViewById(R.id.sb_task_id);
            sbEquipmentName = itemView.findViewById(R.id.sb_equipment_name);
            sbEquipmentLocation = itemView.findViewById(R.id.sb_equipment_location);
            sbFaultDesc = itemView.findViewById(R.id.sb_fault_desc);
            tvUserTime = itemView.findViewById(R.id.tv_user_time);
            tvTaskRemind = itemView.findViewById(R.id.tv_task_remind);
            tvTaskStatus = itemView.findViewById(R.id.tv_task_status);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public List<RepairTaskDetailsBean> getRepairTaskBeans() {
        return repairTaskBeans;
    }

    public void setRepairTaskBeans(List<RepairTaskDetailsBean> repairTaskBeans) {
        // The list is stored by reference. Changes the caller makes to it afterwards show only
        // after another notify call, such as calling this setter again.
        this.repairTaskBeans = repairTaskBeans;
        notifyDataSetChanged();
    }
}
