/*
 * Binds a MenuActionBean list to item_action rows, filling both text views by position. The list
 * and the listener are set from outside and may each be null: a null list shows no rows, and a
 * null listener makes taps do nothing. Each holder looks up the listener when a tap happens, so
 * one set after binding still gets taps.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.bean.MenuActionBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

/**
 * Rows of a local action menu: each shows the entry's name and description; a tap reports the
 * row's position.
 */
public class MenuActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MenuActionBean> menuActionBeans;
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        return new MenuActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        MenuActionViewHolder viewHolder = (MenuActionViewHolder) holder;
        viewHolder.tvName.setText(menuActionBeans.get(position).getName());
        viewHolder.tvDesc.setText(menuActionBeans.get(position).getDesc());
    }

    @Override
    public int getItemCount() {
        return menuActionBeans == null ? 0 : menuActionBeans.size();
    }

    /**
     * Returns the held list itself, so a click listener can map the reported position to its
     * entry.
     */
    public List<MenuActionBean> getMenuActionBeans() {
        return menuActionBeans;
    }

    public void setMenuActionBeans(List<MenuActionBean> menuActionBeans) {
        this.menuActionBeans = menuActionBeans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MenuActionViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvDesc;

        MenuActionViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at tap time and can be RecyclerView.NO_POSITION
                        // (-1) while the row is being removed.
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }
    }
}
