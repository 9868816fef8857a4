/*
 * Shows inspection scheme items as checkable rows, each with its content text and a checkbox image
 * that reflects the bean's select flag. Row taps go to the shared OnItemClickListener. The caller
 * flips the flag with setCheck, which rebinds that row, and getCheckItemIds later collects the ids
 * of the flagged items. The selection lives in the beans themselves, so it survives rebinding and
 * scrolling.
 */
package com.dl.equipment.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.InspectionSchemeItemBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class InspectionProjectItemListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener onItemClickListener;
    private List<InspectionSchemeItemBean> inspectionSchemeItemBeans;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InspectionProjectItemListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InspectionProjectItemListViewHolder) {
            InspectionProjectItemListViewHolder inspectionProjectItemListViewHolder = (InspectionProjectItemListViewHolder) holder;
                    inspectionProjectItemListViewHolder.tvItemName.setText(inspectionSchemeItemBeans.get(position).getItemContent());
            // Both branches set the image so a recycled holder never shows a stale check.
            if (inspectionSchemeItemBeans.get(position).isSelect()) {
                inspectionProjectItemListViewHolder.ivSelected.setImageResource(R.drawable.checkbox_checked_ic);
            } else {
                inspectionProjectItemListViewHolder.ivSelected.setImageResource(R.drawable.checkbox_normal_ic);
            }
        }
    }

    @Override
    public int getItemCount() {
        return inspectionSchemeItemBeans == null ? 0 : inspectionSchemeItemBeans.size();
    }

    /**
     * Returns selected item ids in list order; for items A (selected), B and C (selected) it gives
     * the ids of A and C. A list that was never set gives an empty list.
     */
    public List<String> getCheckItemIds() {
        List<String> list = new ArrayList<>();
        if (inspectionSchemeItemBeans != null) {
            for (InspectionSchemeItemBean inspectionSchemeItemBean : inspectionSchemeItemBeans) {
                if (inspectionSchemeItemBean.isSelect()) {
                    list.add(inspectionSchemeItemBean.getItemId());
                }
            }
        }
        return list;
    }

    /**
     * Flips the flag rather than setting it, so two taps on one row cancel out; position must
     * index the current list.
     */
    public void setCheck(int position) {
        InspectionSchemeItemBean itemBean = inspectionSchemeItemBeans.get(position);
        itemBean.setSelect(!itemBean.isSelect());
        notifyItemChanged(position);
    }

    public List<InspectionSchemeItemBean> getInspectionSchemeItemBeans() {
        return inspectionSchemeItemBeans;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setInspectionSchemeItemBeans(List<InspectionSchemeItemBean> inspectionSchemeItemBeans) {
        this.inspectionSchemeItemBeans = inspectionSchemeItemBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Handlers read this field when clicked, so setting it after rows exist still works.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    class InspectionProjectItemListViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivSelected;
        private TextView tvItemName;

        public InspectionProjectItemListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // The entire row is clickable, and the position is read at click time so it follows
            // moves and recycling.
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
            ivSelected = itemView.findViewById(R.id.iv_selected);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
        }
    }
}
