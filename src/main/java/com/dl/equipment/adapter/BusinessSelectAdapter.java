/*
 * Lists organizations for the user to choose one. Each row shows logo, name and organization
 * number, a button whose label and enabled state follow the audit state, and an admin badge when
 * is_admin is 1. The caller supplies the list and a shared OnItemClickListener. Only the button is
 * wired, and it passes taps to OnItemClick with the adapter position read at tap time. Setting
 * either the list or the listener rebinds all rows.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.bean.TenantListBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BusinessSelectAdapter extends RecyclerView.Adapter {
    private List<TenantListBean> tenantListBeans;
    private OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BusinessViewHolder){
            // bean is the same element that the repeated get(position) calls below return.
            TenantListBean bean = tenantListBeans.get(position);
            BusinessViewHolder viewHolder = (BusinessViewHolder) holder;
            viewHolder.tvBusinessName.setText(tenantListBeans.get(position).getTenant_name());
            viewHolder.tvBusinessId.setText(String.format("组织编号：%s",tenantListBeans.get(position).getTenantNo()));
            Glide.with(viewHolder.itemView).load(tenantListBeans.get(position).getLogo()).error(R.mipmap.ic_org_default).into(viewHolder.rivBusiness);
            // Audit state 1 gives an enabled "select" button, and 0 gives a disabled "under
            // review" one. Any other value, for example 2 or -1, gives a disabled "not approved"
            // one. Every branch sets both text and enabled state, so a recycled holder keeps
            // nothing from its previous row.
            if (tenantListBeans.get(position).getAudit_state() == 1){
                viewHolder.btnConfirm.setText("选择");
                viewHolder.btnConfirm.setEnabled(true);
            }else if (tenantListBeans.get(position).getAudit_state() == 0){
                viewHolder.btnConfirm.setText("审核中");
                viewHolder.btnConfirm.setEnabled(false);
            }else {
                viewHolder.btnConfirm.setText("未通过");
                viewHolder.btnConfirm.setEnabled(false);
            }
            // The admin badge shows only when is_admin is 1 and is otherwise hidden with GONE, so
            // it takes no space. This also clears a badge left on a recycled holder.
            if (bean.getIs_admin() == 1){
                viewHolder.tvAdmin.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tvAdmin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setBusinessListBeans is called.
        return tenantListBeans == null?0:tenantListBeans.size();
    }

    public List<TenantListBean> getBusinessListBeans() {
        return tenantListBeans;
    }

    /**
     * Keeps the caller's list reference and rebinds every row.
     */
    public void setBusinessListBeans(List<TenantListBean> tenantListBeans) {
        this.tenantListBeans = tenantListBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    class BusinessViewHolder extends RecyclerView.ViewHolder{
        private RoundedImageView rivBusiness;
        private TextView tvBusinessName;
        private TextView tvBusinessId;
        private Button btnConfirm;
        private TextView tvAdmin;

        public BusinessViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            // Only the button takes taps, so a tap elsewhere on the row does nothing. A disabled
            // button, on rows under review or not approved, produces no callback.
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null){
                        onItemClickListener.OnItemClick(view,getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView){
            rivBusiness = itemView.findViewById(R.id.riv_user);
            tvBusinessName = itemView.findViewById(R.id.tv_user_name);
            tvBusinessId = itemView.findViewById(R.id.tv_user_no);
            btnConfirm = itemView.findViewById(R.id.btn_confirm);
            tvAdmin=itemView.findViewById(R.id.icon_admin);
        }
    }
}
