/*
 * Shows suppliers as tappable rows with a name, a contact person and a phone number. An empty
 * contact or phone is shown as 未填写 (not filled in). The host sets the list and a click listener,
 * and each setter redraws all rows. A click reports the view and the row's adapter position, which
 * is an index into the list returned by getSupplierListBeans.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.SupplierListBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.DrawableTextView;

import java.util.List;

public class SupplierListAdapter extends RecyclerView.Adapter {
    /**
     * Null until setSupplierListBeans is called. getItemCount treats null as zero rows.
     */
    private List<SupplierListBean> supplierListBeans;

    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SupplierListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SupplierListViewHolder) {
            SupplierListViewHolder viewHolder = (SupplierListViewHolder) holder;
            // One lookup of the bean serves all three text fields.
            SupplierListBean bean = supplierListBeans.get(position);
            viewHolder.tvSupplierName.setText(bean.getSupplierName());
            // StringUtils.isEmpty is true for both null and "", so either shows 未填写. A string of
            // spaces is not empty and is shown as it is.
            viewHolder.tvSupplierContact.setText(StringUtils.isEmpty(bean.getContact())?"未填写":bean.getContact());
            viewHolder.tvSupplierPhone.setText(StringUtils.isEmpty(bean.getPhone())?"未填写":bean.getPhone());
        }
    }

    @Override
    public int getItemCount() {
        return supplierListBeans == null ? 0 : supplierListBeans.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // The click handler reads this field at click time, so existing holders use the new
        // listener without needing a redraw.
        notifyDataSetChanged();
    }

    public List<SupplierListBean> getSupplierListBeans() {
        return supplierListBeans;
    }

    public void setSupplierListBeans(List<SupplierListBean> supplierListBeans) {
        this.supplierListBeans = supplierListBeans;
        // Replaces the list reference and redraws all rows. Later changes made directly to the
        // same list object show only after another notify.
        notifyDataSetChanged();
    }

    class SupplierListViewHolder extends RecyclerView.ViewHolder {
        private DrawableTextView tvSupplierName;
        private DrawableTextView tvSupplierContact;
        private DrawableTextView tvSupplierPhone;

        private ImageView ivEnter;

        public SupplierListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position can be RecyclerView.NO_POSITION (-1) while a row is being
                        // removed. It is passed on unchanged.
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(@NonNull View itemView) {
            // The supplier fields are bound to views with the ids tv_sale_no, tv_sale_time and
            // tv_purchase_amount in item_supplier_list, so renaming those ids in the layout means
            // changing them here too.
            tvSupplierName = itemView.findViewById(R.id.tv_sale_no);
            tvSupplierContact = itemView.findViewById(R.id.tv_sale_time);
            tvSupplierPhone = itemView.findViewById(R.id.tv_purchase_amount);
            ivEnter = itemView.findViewById(R.id.iv_enter);
        }

    }
}
