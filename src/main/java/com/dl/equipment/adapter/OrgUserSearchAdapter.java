/*
 * Shows organization user search results in a RecyclerView, one row per OrgUserSearchBean with
 * avatar, name and user number. The caller passes the list in through setUserSearchBeans, which
 * redraws every row, and rows are built from item_user and bound by position. Only the confirm
 * button in each row reports a tap, not the row itself. The tap hands the row's current adapter
 * position to the OnItemClickListener when one is set.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.bean.OrgUserSearchBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrgUserSearchAdapter extends RecyclerView.Adapter {
    /**
     * Optional; while it is null, confirm button taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference, not copied, and null until setUserSearchBeans is called; getItemCount
     * treats null as zero rows.
     */
    private List<OrgUserSearchBean> userSearchBeans;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrgUserSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrgUserSearchViewHolder) {
            OrgUserSearchViewHolder viewHolder = (OrgUserSearchViewHolder) holder;
            // A null or empty name is replaced by fixed fallback text, so the name view is never
            // left blank.
            viewHolder.tvUserName.setText(StringUtils.isEmpty(userSearchBeans.get(position).getName()) ? "未设置昵称" : userSearchBeans.get(position).getName());
            // String.format prints a null user number as the text null rather than throwing.
            viewHolder.tvUserNo.setText(String.format("ID：%s", userSearchBeans.get(position).getUserNo()));

            // Glide loads the avatar asynchronously, tied to the image view, and shows the default
            // portrait resource if the load fails.
            Glide.with(viewHolder.rivUser).load(userSearchBeans.get(position).getAvatar()).error(R.mipmap.ic_portrait_default_blue).into(viewHolder.rivUser);
        }
    }

    @Override
    public int getItemCount() {
        return userSearchBeans == null ? 0 : userSearchBeans.size();
    }

    class OrgUserSearchViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView rivUser;
        private TextView tvUserName;
        private TextView tvUserNo;
        private Button btnConfirm;

        public OrgUserSearchViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, so it matches the row's current
                        // place in the list even after inserts or removals. It can be NO_POSITION
                        // (-1) while the row is being removed.
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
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

    public List<OrgUserSearchBean> getUserSearchBeans() {
        return userSearchBeans;
    }

    public void setUserSearchBeans(List<OrgUserSearchBean> userSearchBeans) {
        // Replaces the whole data set and triggers a full rebind; no finer-grained change
        // notification is sent.
        this.userSearchBeans = userSearchBeans;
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
