/*
 * Shows the options of one choice item as a vertical list with a radio or checkbox icon per
 * option, keeping the current selection in a list of option beans. onBindViewHolder marks a row as
 * checked when its option id appears in that selection. A row click changes the selection, rebinds
 * all rows and then notifies the OnItemClickListener, which reads the result through
 * getSelectData. Selection is matched by option id rather than object identity, so option beans
 * rebuilt elsewhere still show as checked. setSelectData stores the given list itself, and later
 * clicks change that list in place.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.TaskDetailsItemBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TemplateDataRadioCheckAdapter extends RecyclerView.Adapter {

    private List<TaskDetailsItemBean.ItemControlDataSourceList> dataSourceLists;

    //是否是多选框
    private boolean isCheckBox = false;

    /**
     * Starts empty, so no row is checked until setSelectData or a click adds an option.
     */
    private List<TaskDetailsItemBean.ItemControlDataSourceList> selectData = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TemplateDataRadioCheckViewHolder viewHolder = new TemplateDataRadioCheckViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_radio_option, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TemplateDataRadioCheckViewHolder) {
            TemplateDataRadioCheckViewHolder viewHolder = (TemplateDataRadioCheckViewHolder) holder;
            viewHolder.tvContent.setText(dataSourceLists.get(position).getOption_content());
            // The unchecked icon is set first so a recycled row never keeps the checked icon of
            // the option it showed before, including when the selection is empty and the loop
            // below doesn't run.
            if (isCheckBox) {
                viewHolder.ivSelect.setImageResource(R.drawable.checkbox_normal_ic);
            } else {
                viewHolder.ivSelect.setImageResource(R.drawable.radiobutton_normal_ic);
            }

            //判断该条目是否被选中
            for (TaskDetailsItemBean.ItemControlDataSourceList data : selectData) {
                if (StringUtils.equals(dataSourceLists.get(position).getCheck_task_item_control_data_source_id(), data.getCheck_task_item_control_data_source_id())) {
                    if (isCheckBox) {
                        viewHolder.ivSelect.setImageResource(R.drawable.checkbox_checked_ic);
                    } else {
                        viewHolder.ivSelect.setImageResource(R.drawable.radiobutton_checked_ic);
                    }
                    return;
                } else {
                    if (isCheckBox) {
                        viewHolder.ivSelect.setImageResource(R.drawable.checkbox_normal_ic);
                    } else {
                        viewHolder.ivSelect.setImageResource(R.drawable.radiobutton_normal_ic);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // An unset option list shows no rows.
        return dataSourceLists == null ? 0 : dataSourceLists.size();
    }

    public List<TaskDetailsItemBean.ItemControlDataSourceList> getDataSourceLists() {
        return dataSourceLists;
    }

    public void setDataSourceLists(List<TaskDetailsItemBean.ItemControlDataSourceList> dataSourceLists) {
        this.dataSourceLists = dataSourceLists;
        // Replacing the options doesn't clear the selection; selected entries whose ids aren't
        // among the new options simply match no row.
        notifyDataSetChanged();
    }

    public boolean isCheckBox() {
        return isCheckBox;
    }

    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
        notifyDataSetChanged();
    }

    public List<TaskDetailsItemBean.ItemControlDataSourceList> getSelectData() {
        return selectData;
    }

    public void setSelectData(List<TaskDetailsItemBean.ItemControlDataSourceList> selectData) {
        // The list is held by reference, so later row clicks add to and remove from the caller's
        // list.
        this.selectData = selectData;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    class TemplateDataRadioCheckViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSelect;
        private TextView tvContent;

        public TemplateDataRadioCheckViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In radio mode the list is cleared first, so it holds at most one option. In
                    // checkbox mode the click toggles the option in the existing selection.
                    int position = getBindingAdapterPosition();
                    TaskDetailsItemBean.ItemControlDataSourceList clicked = dataSourceLists.get(position);
                    if (!isCheckBox) {
                        selectData.clear();
                        selectData.add(clicked);
                    } else if (!removeSelected(clicked)) {
                        selectData.add(clicked);
                    }

                    // Every row is rebound because in radio mode the previously checked row,
                    // wherever it is, must switch back to unchecked.
                    notifyDataSetChanged();

                    if (onItemClickListener != null) {
                        // The listener runs after the selection has been updated, so getSelectData
                        // already reflects this click.
                        onItemClickListener.OnItemClick(view, position);
                    }
                }
            });
        }

        /**
         * Removes the first selected entry with the same option id and reports whether one was
         * found. E.g. selection [A, B]: clicking B removes it, leaving [A], and returns true;
         * clicking C returns false, so the caller appends C, giving [A, C].
         */
        private boolean removeSelected(TaskDetailsItemBean.ItemControlDataSourceList option) {
            for (int i = 0; i < selectData.size(); i++) {
                if (StringUtils.equals(option.getCheck_task_item_control_data_source_id(), selectData.get(i).getCheck_task_item_control_data_source_id())) {
                    selectData.remove(i);
                    return true;
                }
            }
            return false;
        }

        private void initView(@NonNull View itemView) {
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
