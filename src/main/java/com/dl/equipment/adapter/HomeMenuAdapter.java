/*
 * Renders home menu entries from permission beans. Each known menu code maps to a fixed label and
 * icon; an unknown code shows the raw code as its label with a default icon. One adapter-wide
 * hasUnRead flag decides whether the unread marker appears, and it appears only on the "org_user"
 * entry. Setting the menus, the listener or the flag rebinds every row, and row taps go to the
 * listener with the position.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.HomeIndexPermissionBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter {

    private List<HomeIndexPermissionBean> menus;
    private OnItemClickListener onItemClickListener;
    /**
     * The flag applies to the whole adapter, not to each item. It starts false, so no marker
     * appears until setHasUnRead(true) is called.
     */
    private boolean hasUnRead = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeMenuViewHolder) {
            HomeMenuViewHolder homeMenuViewHolder = (HomeMenuViewHolder) holder;
            HomeIndexPermissionBean menuBean = menus.get(position);
            // A switch on a String matches with equals and is case-sensitive, so "ORG_USER" goes
            // to the default branch. A null menu code throws NullPointerException here.
            switch (menuBean.getMenuCode()) {
                case "org_equ":
                    homeMenuViewHolder.tvMenuName.setText("设备管理");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_shebeiguanli);
                    break;
                case "org_scheme":
                    homeMenuViewHolder.tvMenuName.setText("检查方案");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_inspection_project);
                    break;
                case "org_item":
                    homeMenuViewHolder.tvMenuName.setText("检查项目");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_inspection_item);
                    break;
                case "org_repair":
                    homeMenuViewHolder.tvMenuName.setText("报修维修");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_report);
                    break;
                case "org_plan":
                    homeMenuViewHolder.tvMenuName.setText("检查计划");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_inspection_plan);
                    break;
                case "org_patrol":
                    homeMenuViewHolder.tvMenuName.setText("巡检");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_xunjian);
                    break;
                case "org_daily":
                    homeMenuViewHolder.tvMenuName.setText("点检");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_spotcheck);
                    break;
                case "org_maintenance":
                    homeMenuViewHolder.tvMenuName.setText("保养");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_maintain);
                    break;
                case "org_equ_type":
                    homeMenuViewHolder.tvMenuName.setText("设备类型");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_shebeileixing);
                    break;
                case "org_equ_qrcode":
                    homeMenuViewHolder.tvMenuName.setText("设备标签");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_qr_code);
                    break;
                case "org_location":
                    homeMenuViewHolder.tvMenuName.setText("位置管理");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_weizhi);
                    break;
                case "org_user":
                    homeMenuViewHolder.tvMenuName.setText("用户管理");
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_zuzhi);
                    break;
                // The default branch shows the raw code as the label. For example, the code
                // "org_x" shows "org_x" with the same icon as "org_equ_type".
                default:
                    homeMenuViewHolder.tvMenuName.setText(menuBean.getMenuCode());
                    homeMenuViewHolder.ivMenuIcon.setImageResource(R.mipmap.ic_shebeileixing);
                    break;
            }
            // Visibility is set in every branch so a recycled holder never carries a marker over
            // from another row. For example, with hasUnRead true and rows "org_equ" and
            // "org_user", only the "org_user" row shows the marker.
            if (hasUnRead) {
                // The code is already known to be non-null here, because the switch above would
                // have thrown on null.
                if (menuBean.getMenuCode().equals("org_user")) {
                    homeMenuViewHolder.vUnRead.setVisibility(View.VISIBLE);
                } else {
                    homeMenuViewHolder.vUnRead.setVisibility(View.GONE);
                }
            } else {
                homeMenuViewHolder.vUnRead.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return menus == null ? 0 : menus.size();
    }

    public List<HomeIndexPermissionBean> getMenus() {
        return menus;
    }

    public void setMenus(List<HomeIndexPermissionBean> menus) {
        this.menus = menus;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public boolean isHasUnRead() {
        return hasUnRead;
    }

    public void setHasUnRead(boolean hasUnRead) {
        this.hasUnRead = hasUnRead;
        // Every row is rebound because the flag changes the marker on whichever position holds
        // "org_user", and this adapter does not track which position that is.
        notifyDataSetChanged();
    }

    class HomeMenuViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivMenuIcon;
        private TextView tvMenuName;
        private View vUnRead;

        public HomeMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            // The listener is attached once per holder and reads the position at tap time, which
            // may be NO_POSITION after removal.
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
            ivMenuIcon = itemView.findViewById(R.id.iv_menu_icon);
            tvMenuName = itemView.findViewById(R.id.tv_menu_name);
            vUnRead = itemView.findViewById(R.id.v_unread);
        }
    }
}
