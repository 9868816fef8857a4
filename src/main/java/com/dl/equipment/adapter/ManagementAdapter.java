/*
 * Shows organization members, each with a name, an "ID：" line built from the user number, an
 * avatar loaded by Glide and an admin badge. Taps on a row go to OnItemClickListener with the
 * row's current adapter position. A null list shows no rows.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.bean.OrgUserBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ManagementAdapter extends RecyclerView.Adapter {

    private List<OrgUserBean> userBeans;
    private OnItemClickListener onItemClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManagementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_management, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ManagementViewHolder) {
            ManagementViewHolder viewHolder = (ManagementViewHolder) holder;
            viewHolder.tvUserName.setText(userBeans.get(position).getUserName());
            // Example: user_no "1024" is shown as "ID：1024", using the full-width colon from the
            // format string.
            viewHolder.tvUserId.setText(String.format("ID：%s", userBeans.get(position).getUser_no()));
            // Glide ties the request to the row view, so binding a recycled view replaces its
            // earlier load. When the avatar fails to load, the default portrait is shown.
            Glide.with(viewHolder.itemView)
                    .load(userBeans.get(position).getAvatar())
                    .error(R.mipmap.ic_portrait_default_blue)
                    .into(viewHolder.ivUserPortrait);
            // Only isAdmin == 1 shows the badge. Every other value hides it with GONE, which also
            // frees its space, and both branches are needed so recycled rows don't keep a stale
            // badge.
            if (userBeans.get(position).getIsAdmin() == 1) {
                viewHolder.tvUserIdentity.setVisibility(View.VISIBLE);

            }else {
                viewHolder.tvUserIdentity.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return userBeans == null ? 0 : userBeans.size();
    }

    class ManagementViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView ivUserPortrait;
        private TextView tvUserName;
        private TextView tvUserIdentity;
        private TextView tvUserId;

        public ManagementViewHolder(View itemView) {
            super(itemView);

            initView(itemView);

            // The listener field is read at tap time, and the position can be NO_POSITION (-1)
            // while the row is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(view, getBindingAdapterPosition());
                    }
                }
            });

        }

        private void initView(View itemView) {
            ivUserPortrait = itemView.findViewById(R.id.iv_user_portrait);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserIdentity = itemView.findViewById(R.id.tv_user_identity);
            tvUserId = itemView.findViewById(R.id.tv_user_id);

        }
    }

    public List<OrgUserBean> getUserBeans() {
        return userBeans;
    }

    public void setUserBeans(List<OrgUserBean> userBeans) {
        this.userBeans = userBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }
}
