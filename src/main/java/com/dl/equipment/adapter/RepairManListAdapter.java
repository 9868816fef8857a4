/*
 * Lists organization users, showing only each OrgUserBean's user name. The list is set through
 * setOrgUserBeans, which rebinds all rows. A tap anywhere on a row passes the row's current
 * adapter position to the optional OnItemClickListener, so a caller can index back into
 * getOrgUserBeans.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.OrgUserBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class RepairManListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener onItemClickListener;
    private List<OrgUserBean> orgUserBeans;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepairManListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair_man, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RepairManListViewHolder) {
            RepairManListViewHolder viewHolder = (RepairManListViewHolder) holder;

            // The name goes straight to setText, with no fallback text for an empty or null value.
            viewHolder.tvManName.setText(orgUserBeans.get(position).getUserName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data is set.
        return orgUserBeans == null ? 0 : orgUserBeans.size();
    }

    class RepairManListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvManName;
        private TextView tvManStatus;

        public RepairManListViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            // The click listener is attached once per holder at creation, not on each bind. It
            // reads onItemClickListener from the adapter at click time, so a listener set later
            // still takes effect.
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
            tvManName = itemView.findViewById(R.id.tv_man_name);
            tvManStatus = itemView.findViewById(R.id.tv_man_status);
        }
    }

    public List<OrgUserBean> getOrgUserBeans() {
        return orgUserBeans;
    }

    public void setOrgUserBeans(List<OrgUserBean> orgUserBeans) {
        // Held by reference; any change to the list triggers a full rebind only when it goes
        // through this setter.
        this.orgUserBeans = orgUserBeans;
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
