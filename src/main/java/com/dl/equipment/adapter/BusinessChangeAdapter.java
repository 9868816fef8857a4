/*
 * Shows the organizations the user can switch between, one row each with logo, name, organization
 * number and a button. The button's label and state depend on two things: whether the row's tenant
 * id equals the one stored under "tenant_id" in shared preferences, and the row's audit state. The
 * caller supplies the list and an OnManageClickListener. Each holder sends taps on the button to
 * OnChangeClick and taps elsewhere on the row to OnManageClick, passing the adapter position read
 * at tap time. Both setters call notifyDataSetChanged, so every row is rebound.
 */
package com.dl.equipment.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.bean.TenantListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BusinessChangeAdapter extends RecyclerView.Adapter {
    /**
     * Rows to show. The field is null until setBusinessListBeans is called, and getItemCount
     * treats that as zero rows.
     */
    private List<TenantListBean> businessListBeans;
    private OnManageClickListener onManageClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessChangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_change, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BusinessChangeViewHolder){
            BusinessChangeViewHolder viewHolder = (BusinessChangeViewHolder) holder;
            viewHolder.tvUserName.setText(businessListBeans.get(position).getTenant_name());
            viewHolder.tvUserNo.setText(String.format("组织编号：%s", businessListBeans.get(position).getTenantNo()));
            // Glide loads the logo into the rounded image and shows the default organization icon
            // if loading fails.
            Glide.with(viewHolder.itemView).load(businessListBeans.get(position).getLogo()).error(R.mipmap.ic_org_default).into(viewHolder.rivUser);
            // The row matching the saved tenant gets a disabled "current selection" button on a
            // white background with blue text, so the organization already in use cannot be chosen
            // again.
            if (businessListBeans.get(position).getTenantId().equals(SPStaticUtils.getString("tenant_id"))){
                viewHolder.btnConfirm.setText("当前选择");
                viewHolder.btnConfirm.setBackgroundResource(R.drawable.bg_white_fillet_4dp);
                viewHolder.btnConfirm.setEnabled(false);
                viewHolder.btnConfirm.setTextColor(Color.parseColor("#2C81E4"));
            }else {
                // For any other row, audit state 1 gives an enabled "switch" button, and every
                // other value gives a disabled "under review" button. Background and text color
                // are set again in both cases because a recycled holder may still carry the white
                // background and blue text of a current row.
                if (businessListBeans.get(position).getAudit_state() == 1) {
                    viewHolder.btnConfirm.setText("切换");
                    viewHolder.btnConfirm.setBackgroundResource(R.drawable.selector_btn_blue);
                    viewHolder.btnConfirm.setEnabled(true);
                } else {
                    viewHolder.btnConfirm.setText("审核中");
                    viewHolder.btnConfirm.setBackgroundResource(R.drawable.selector_btn_blue);
                    viewHolder.btnConfirm.setEnabled(false);
                }
                viewHolder.btnConfirm.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before a list is set.
        return businessListBeans == null?0:businessListBeans.size();
    }

    public List<TenantListBean> getBusinessListBeans() {
        return businessListBeans;
    }

    /**
     * Keeps the caller's list reference itself and rebinds every row. Later changes to that list
     * appear only after another notify.
     */
    public void setBusinessListBeans(List<TenantListBean> businessListBeans) {
        this.businessListBeans = businessListBeans;
        notifyDataSetChanged();
    }

    public OnManageClickListener getOnManageClickListener() {
        return onManageClickListener;
    }

    public void setOnManageClickListener(OnManageClickListener onManageClickListener) {
        this.onManageClickListener = onManageClickListener;
        notifyDataSetChanged();
    }

    public interface OnManageClickListener{
        void OnManageClick(View view,int position);

        void OnChangeClick(View view,int position);
    }

    class BusinessChangeViewHolder extends RecyclerView.ViewHolder{
        private RoundedImageView rivUser;
        private TextView tvUserName;
        private TextView tvUserNo;
        private Button btnConfirm;

        public BusinessChangeViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            // The enabled state set in onBindViewHolder stops this from firing on the current row
            // and on rows under review.
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onManageClickListener != null){
                        // The position is read when the tap happens rather than captured at bind
                        // time, so it follows rows that have moved. It can be
                        // RecyclerView.NO_POSITION while the row is being removed.
                        onManageClickListener.OnChangeClick(view,getBindingAdapterPosition());
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onManageClickListener != null){
                        onManageClickListener.OnManageClick(view,getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View itemView) {
            rivUser = itemView.findViewById(R.id.riv_user);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserNo = itemView.findViewById(R.id.tv_user_no);
            btnConfirm = itemView.findViewById(R.id.btn_confirm);
        }
    }
}
