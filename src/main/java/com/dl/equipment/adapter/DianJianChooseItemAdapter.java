/*
 * Shows one row per DianJianChooseItemBean, each inflated with a ClearEditText and a delete icon,
 * and passes delete taps to a listener the caller supplies. The list and the listener are both set
 * from outside, and each setter triggers a full rebind. A tap on the delete icon reports the row's
 * current adapter position, and the adapter leaves the list as it is, so any change to it comes
 * back through setItemBeans.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.DianJianChooseItemBean;
import com.dl.equipment.widget.ClearEditText;

import java.util.List;

public class DianJianChooseItemAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until setItemBeans is called; getItemCount treats null as an empty list.
     */
    private List<DianJianChooseItemBean> itemBeans;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dianjian_choose_item, parent, false);
        holder = new DianJianChooseItemViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DianJianChooseItemViewHolder) {
            DianJianChooseItemViewHolder viewHolder = (DianJianChooseItemViewHolder) holder;

        }
    }

    @Override
    public int getItemCount() {
        return itemBeans == null ? 0 : itemBeans.size();
    }

    public List<DianJianChooseItemBean> getItemBeans() {
        return itemBeans;
    }

    public void setItemBeans(List<DianJianChooseItemBean> itemBeans) {
        // The adapter keeps the list object it is given, so changes the caller makes to it appear
        // after the next notify call.
        this.itemBeans = itemBeans;
        notifyDataSetChanged();
    }

    class DianJianChooseItemViewHolder extends RecyclerView.ViewHolder {

        private ClearEditText etContent;
        private ImageView ivDelete;

        public DianJianChooseItemViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // Attached once per holder instead of on each bind, so the position is read at tap
            // time; getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row
            // is being removed.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.OnDeleteClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            etContent = itemView.findViewById(R.id.et_content);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    private OnDeleteClickListener onDeleteClickListener;

    public interface OnDeleteClickListener {
        void OnDeleteClick(View view, int pos);
    }

    public OnDeleteClickListener getOnDeleteClickListener() {
        return onDeleteClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
        notifyDataSetChanged();
    }
}
