/*
 * Shows customers one per row with name, contact and phone. A tap on the row is reported through
 * the shared OnItemClickListener with the adapter position read at tap time. The caller owns the
 * list and passes it to setCustomerListBeans, which rebinds every row.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.CustomerListBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.DrawableTextView;

import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter {
    private List<CustomerListBean> customerListBeans;
    private OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CustomerListViewHolder){
            CustomerListViewHolder viewHolder = (CustomerListViewHolder) holder;
            CustomerListBean bean = customerListBeans.get(position);
            viewHolder.tvCustomerName.setText(bean.getCustomerName());
            // StringUtils.isEmpty is true for both null and "", so a missing contact or phone
            // shows as "not filled in". For example, a customer whose phone is null shows the
            // placeholder in the phone field, while name and contact appear as stored.
            viewHolder.tvCustomerContact.setText(StringUtils.isEmpty(bean.getContact())?"未填写":bean.getContact());
            viewHolder.tvCustomerPhone.setText(StringUtils.isEmpty(bean.getPhone())?"未填写":bean.getPhone());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until setCustomerListBeans is called.
        return customerListBeans==null?0:customerListBeans.size();
    }

    public List<CustomerListBean> getCustomerListBeans() {
        return customerListBeans;
    }

    /**
     * Keeps the caller's list reference and rebinds every row. Later edits to that list appear
     * only after another notify.
     */
    public void setCustomerListBeans(List<CustomerListBean> customerListBeans) {
        this.customerListBeans = customerListBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public class CustomerListViewHolder extends RecyclerView.ViewHolder{
        private DrawableTextView tvCustomerName;
        private DrawableTextView tvCustomerContact;
        private DrawableTextView tvCustomerPhone;
        private ImageView ivEnter;

        public CustomerListViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            // Taps anywhere on the row call OnItemClick with the position read at tap time, which
            // can be RecyclerView.NO_POSITION while the row is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null){
                        onItemClickListener.OnItemClick(v,getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView){
            // item_customer_list must declare these ids with views of the field types, because
            // findViewById's result is cast to the type of the field it is assigned to.
            tvCustomerName = itemView.findViewById(R.id.tv_sale_no);
            tvCustomerContact = itemView.findViewById(R.id.tv_sale_time);
            tvCustomerPhone = itemView.findViewById(R.id.tv_purchase_amount);
            ivEnter = itemView.findViewById(R.id.iv_enter);
        }
    }
}
