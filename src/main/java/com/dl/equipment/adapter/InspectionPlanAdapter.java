/*
 * Shows inspection plans as a list of SettingBar rows labelled with each plan's name. A tap on the
 * bar and a tap on its option icon are reported separately through OnOptionClickListener. The row
 * position is looked up when the click happens. The list is held by reference, and setting a new
 * one rebinds every row.
 */
package com.dl.equipment.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.InspectionPlanDetailsBean;
import com.dl.equipment.widget.SettingBar;

import java.util.List;

public class InspectionPlanAdapter extends RecyclerView.Adapter {
    /**
     * Null until setInspectionPlanDetailsBeans is called, and getItemCount then reports zero rows.
     */
    private List<InspectionPlanDetailsBean> inspectionPlanDetailsBeans;
    private OnOptionClickListener onOptionClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InspectionPlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspection_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InspectionPlanViewHolder) {
            InspectionPlanViewHolder inspectionProjectViewHolder = (InspectionPlanViewHolder) holder;
            // Only the plan name is bound; the option icon keeps its layout appearance on every
            // row.
            inspectionProjectViewHolder.sbProjectTitle.setLeftText(inspectionPlanDetailsBeans.get(position).getPlanName());
        }
    }

    @Override
    public int getItemCount() {
        return inspectionPlanDetailsBeans == null ? 0 : inspectionPlanDetailsBeans.size();
    }

    public OnOptionClickListener getOnOptionClickListener() {
        return onOptionClickListener;
    }

    /**
     * Click handlers read this field on each click, so a new listener takes effect for rows that
     * already exist.
     */
    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    public List<InspectionPlanDetailsBean> getInspectionPlanDetailsBeans() {
        return inspectionPlanDetailsBeans;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setInspectionPlanDetailsBeans(List<InspectionPlanDetailsBean> inspectionPlanDetailsBeans) {
        this.inspectionPlanDetailsBeans = inspectionPlanDetailsBeans;
        notifyDataSetChanged();
    }

    class InspectionPlanViewHolder extends RecyclerView.ViewHolder {
        private SettingBar sbProjectTitle;
        private ImageView ivOption;

        public InspectionPlanViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // Both handlers do nothing while no listener is set; the position is read at click
            // time so it follows the row after moves or recycling.
            sbProjectTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOptionClickListener != null) {
                        onOptionClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
            ivOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOptionClickListener != null) {
                        onOptionClickListener.OnOptionClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            sbProjectTitle = itemView.findViewById(R.id.sb_project_title);
            ivOption = itemView.findViewById(R.id.iv_option);
        }


    }

    /**
     * OnItemClick fires for the bar itself and OnOptionClick for the icon beside it, and both
     * receive the row's adapter position.
     */
    public interface OnOptionClickListener {
        void OnItemClick(View v, int position);

        void OnOptionClick(View v, int position);
    }
}
