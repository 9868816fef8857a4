/*
 * Shows inspection items as a checklist. Each row's checkbox is bound both ways to its bean's
 * selected flag, so the beans always hold the current choice. setAllCheck and getCheckCounts work
 * on the same beans. A tap on the row and a tap on the option icon go to the two methods of
 * OnItemChangeListener, each with the row's position.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.InspectionItemDetailsBean;

import java.util.List;

public class InspectionItemListAdapter extends RecyclerView.Adapter {

    private List<InspectionItemDetailsBean> inspectionItemDetailsBeans;
    private OnItemChangeListener onItemChangeListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InspectionItemListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspection_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InspectionItemListViewHolder) {
            InspectionItemListViewHolder inspectionItemListViewHolder = (InspectionItemListViewHolder) holder;
            inspectionItemListViewHolder.tvItemTitle.setText(inspectionItemDetailsBeans.get(position).getItem_content());
            final InspectionItemDetailsBean bean = inspectionItemDetailsBeans.get(position);
            // The old listener must be cleared before setChecked. A recycled holder's listener
            // still holds the previous row's bean, and setChecked would fire it and overwrite that
            // bean's flag with this row's state.
            inspectionItemListViewHolder.cbSelected.setOnCheckedChangeListener(null);
            inspectionItemListViewHolder.cbSelected.setChecked(bean.isSelected());
            // The new listener holds this row's bean, so a user toggle writes straight to the bean
            // without any notify call. The state survives recycling because the next bind reads
            // bean.isSelected().
            inspectionItemListViewHolder.cbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    bean.setSelected(isChecked);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return inspectionItemDetailsBeans == null ? 0 : inspectionItemDetailsBeans.size();
    }

    public List<InspectionItemDetailsBean> getInspectionItemDetailsBeans() {
        return inspectionItemDetailsBeans;
    }

    public void setInspectionItemDetailsBeans(List<InspectionItemDetailsBean> inspectionItemDetailsBeans) {
        this.inspectionItemDetailsBeans = inspectionItemDetailsBeans;
        notifyDataSetChanged();
    }

    public OnItemChangeListener getOnItemChangeListener() {
        return onItemChangeListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
        notifyDataSetChanged();
    }

    /**
     * Sets every bean to the same state and then rebinds all rows. A null list throws
     * NullPointerException; an empty list changes nothing.
     */
    public void setAllCheck(boolean isSelected) {
        for (InspectionItemDetailsBean bean : inspectionItemDetailsBeans) {
            bean.setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts from the beans, which the checkbox listener keeps current. For example, 3 of 5 items
     * ticked returns 3, and an empty list returns 0. A null list throws NullPointerException.
     */
    public int getCheckCounts() {
        int count = 0;
        for (InspectionItemDetailsBean bean : inspectionItemDetailsBeans) {
            if (bean.isSelected()) {
                count++;
            }
        }
        return count;
    }

    class InspectionItemListViewHolder extends RecyclerView.ViewHolder {

        private AppCompatCheckBox cbSelected;
        private TextView tvItemTitle;
        private TextView tvItemType;
        private ImageView ivOption;

        public InspectionItemListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // ivOption has its own click listener, so Android gives a tap on the icon to
            // onOptionClick, and the row's onItemClick is not called.
            ivOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChangeListener != null) {
                        onItemChangeListener.onOptionClick(getBindingAdapterPosition());
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChangeListener != null) {
                        onItemChangeListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            cbSelected = itemView.findViewById(R.id.cb_selected);
            tvItemTitle = itemView.findViewById(R.id.tv_item_title);
            tvItemType = itemView.findViewById(R.id.tv_item_type);
            ivOption = itemView.findViewById(R.id.iv_option);
        }
    }

    /**
     * Both callbacks receive getBindingAdapterPosition(), which can be NO_POSITION (-1) when the
     * row is no longer bound. Receivers should check the value before indexing the list.
     */
    public interface OnItemChangeListener {
        void onItemClick(int position);

        void onOptionClick(int position);
    }
}
