/*
 * A supplier picker list. Each row shows a name, a contact and a phone number, with 未填写 (not
 * filled in) for an empty contact or phone, plus a check mark on the row whose supplier id equals
 * the chosen id. The host sets the list, the chosen id and a click listener, and every setter
 * redraws all rows. A click only passes the view and the adapter position to the listener; the
 * adapter does not change supplierId itself.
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

public class SupplierSelectAdapter extends RecyclerView.Adapter {
    private List<SupplierListBean> supplierListBeans;

    private OnItemClickListener onItemClickListener;
    /**
     * Id of the chosen supplier. The empty default means no row is marked.
     */
    private String supplierId = "";

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SupplierSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SupplierSelectViewHolder) {
            SupplierSelectViewHolder viewHolder = (SupplierSelectViewHolder) holder;
            SupplierListBean bean = supplierListBeans.get(position);
            viewHolder.tvSupplierName.setText(bean.getSupplierName());
            // StringUtils.isEmpty is true for null and "", so either shows 未填写. Whitespace-only
            // text is shown as it is.
            viewHolder.tvSupplierContact.setText(StringUtils.isEmpty(bean.getContact()) ? "未填写" : bean.getContact());
            viewHolder.tvSupplierPhone.setText(StringUtils.isEmpty(bean.getPhone()) ? "未填写" : bean.getPhone());
            // The empty check comes first, so a null or empty id marks nothing and equals is never
            // called on null. Example: with supplierId "7", only rows whose getSupplierId()
            // returns "7" show the mark, and a row with a null id stays unmarked.
            if (!StringUtils.isEmpty(supplierId) && supplierId.equals(supplierListBeans.get(position).getSupplierId())) {
                viewHolder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                // Hiding must be explicit, because a recycled holder may still show the mark from
                // an earlier row.
                viewHolder.ivSelected.setVisibility(View.GONE);
            }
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
        // listener without rebinding.
        notifyDataSetChanged();
    }

    public List<SupplierListBean> getSupplierListBeans() {
        return supplierListBeans;
    }

    public void setSupplierListBeans(List<SupplierListBean> supplierListBeans) {
        this.supplierListBeans = supplierListBeans;
        notifyDataSetChanged();
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
        // Redraws every row, so the previously marked row loses its mark and the newly matching
        // row gains it.
        notifyDataSetChanged();
    }

    class SupplierSelectViewHolder extends RecyclerView.ViewHolder {
        private DrawableTextView tvSupplierName;
        private DrawableTextView tvSupplierContact;
        private DrawableTextView tvSupplierPhone;

        private ImageView ivSelected;

        public SupplierSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position can be RecyclerView.NO_POSITION (-1) during removal. It is
                        // passed on unchanged.
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(@NonNull View itemView) {
            // Uses the same view ids as the supplier list rows, so item_supplier_select must
            // define tv_sale_no, tv_sale_time, tv_purchase_amount and iv_selected.
            tvSupplierName = itemView.findViewById(R.id.tv_sale_no);
            tvSupplierContact = itemView.findViewById(R.id.tv_sale_time);
            tvSupplierPhone = itemView.findViewById(R.id.tv_purchase_amount);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }
}
