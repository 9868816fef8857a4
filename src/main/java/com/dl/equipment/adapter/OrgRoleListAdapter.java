/*
 * Shows roles as a checkbox list, using each bean's checkedCount as the checked state: 0 means
 * unchecked and any other value means checked. A row tap reports its position through
 * OnItemClickListener, and setCheck toggles one bean and rebinds just that row.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.RoleListBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class OrgRoleListAdapter extends RecyclerView.Adapter {

    private List<RoleListBean> roleListBeans;
    private OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrgRoleListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrgRoleListViewHolder) {
            OrgRoleListViewHolder viewHolder = (OrgRoleListViewHolder) holder;
            RoleListBean bean = roleListBeans.get(position);
            viewHolder.tvTitle.setText(bean.getRoleName());
            // A count of 0 shows the empty box; any non-zero count, not just 1, shows it checked.
            if (bean.getCheckedCount() == 0) {
                viewHolder.ivSelect.setImageResource(R.drawable.checkbox_normal_ic);
            }else {
                viewHolder.ivSelect.setImageResource(R.drawable.checkbox_checked_ic);
            }
        }
    }

    class OrgRoleListViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView ivSelect;

        public OrgRoleListViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            // The tap only reports the position; the row's checked state changes only if the host
            // calls setCheck.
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
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Toggling collapses counts to 0 or 1. For example, 0 becomes 1, while 1 or 5 becomes 0. pos
     * must be a valid index, so a NO_POSITION (-1) passed from a tap would throw.
     */
    public void setCheck(int pos) {
        RoleListBean bean = roleListBeans.get(pos);
        if (bean.getCheckedCount() == 0) {
            bean.setCheckedCount(1);
        } else {
            bean.setCheckedCount(0);
        }
        notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        return roleListBeans == null ? 0 : roleListBeans.size();
    }

    public List<RoleListBean> getRoleListBeans() {
        return roleListBeans;
    }

    public void setRoleListBeans(List<RoleListBean> roleListBeans) {
        this.roleListBeans = roleListBeans;
        // The caller's list is kept as is, and setCheck writes into its beans, so the host sees
        // each toggle in that same list.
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
