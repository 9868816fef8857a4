/*
 * Lists organizations found by a search, each row showing logo, name and organization number plus
 * a "join" button. The caller supplies the list and an OnSearchResultClickListener. The holder
 * sends taps on the row to onItemClick and taps on the button to onJoinClick, both with the
 * adapter position read at tap time. Every row's button looks the same, and its enabled state is
 * never changed here.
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BusinessSearchAdapter extends RecyclerView.Adapter {
    private List<TenantListBean> tenantListBeans;
    private OnSearchResultClickListener onSearchResultClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchOrgListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchOrgListViewHolder){
            SearchOrgListViewHolder viewHolder = (SearchOrgListViewHolder) holder;
            // The label is set on every bind and does not depend on the row's data, so all rows
            // offer the same join action.
            viewHolder.btnConfirm.setText("加入");
            viewHolder.tvBusinessName.setText(tenantListBeans.get(position).getTenant_name());
            viewHolder.tvBusinessId.setText(String.format("组织编号：%s",tenantListBeans.get(position).getTenantNo()));
            // Glide loads the logo and shows the default organization icon if loading fails.
            Glide.with(viewHolder.itemView).load(tenantListBeans.get(position).getLogo()).error(R.mipmap.ic_org_default).into(viewHolder.rivBusiness);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until setOrgListBeans is called.
        return tenantListBeans == null?0:tenantListBeans.size();
    }

    public List<TenantListBean> getOrgListBeans() {
        return tenantListBeans;
    }

    /**
     * Keeps the caller's list reference and rebinds every row.
     */
    public void setOrgListBeans(List<TenantListBean> tenantListBeans) {
        this.tenantListBeans = tenantListBeans;
        notifyDataSetChanged();
    }

    public OnSearchResultClickListener getOnSearchResultClickListener() {
        return onSearchResultClickListener;
    }

    public void setOnSearchResultClickListener(OnSearchResultClickListener onSearchResultClickListener) {
        this.onSearchResultClickListener = onSearchResultClickListener;
        notifyDataSetChanged();
    }

    /**
     * Two callbacks let the screen tell a tap on the row (onItemClick) from a tap on the join
     * button (onJoinClick). Both receive the tapped view and the adapter position at tap time.
     */
    public interface OnSearchResultClickListener{
        void onItemClick(View view,int position);

        void onJoinClick(View view,int position);
    }

    private class SearchOrgListViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView rivBusiness;
        private TextView tvBusinessName;
        private TextView tvBusinessId;
        private Button btnConfirm;

        public SearchOrgListViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSearchResultClickListener != null){
                        onSearchResultClickListener.onItemClick(view,getBindingAdapterPosition());
                    }
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSearchResultClickListener != null){
                        onSearchResultClickListener.onJoinClick(view,getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView){
            // The row layout must declare these ids, shared with the switch-list row, and each
            // id's view must have the type of its field, because findViewById's result is cast to
            // that type.
            rivBusiness = itemView.findViewById(R.id.riv_user);
            tvBusinessName = itemView.findViewById(R.id.tv_user_name);
            tvBusinessId = itemView.findViewById(R.id.tv_user_no);
            btnConfirm = itemView.findViewById(R.id.btn_confirm);
        }
    }
}
