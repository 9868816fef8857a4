/*
 * Shows a list of other apps, with a rounded icon, a name and a description in each row. The host
 * sets the list and a click listener, and each setter redraws all rows. A row click passes the
 * view and the row's adapter position to the listener. Glide loads each icon from whatever
 * getIconRes returns.
 */
package com.dl.equipment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.bean.OtherAppBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OtherAppAdapter extends RecyclerView.Adapter {
    /**
     * Null until setOtherAppBeans is called. getItemCount treats null as zero rows, so nothing is
     * bound before then.
     */
    private List<OtherAppBean> otherAppBeans;

    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OtherAppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OtherAppViewHolder) {
            OtherAppViewHolder viewHolder = (OtherAppViewHolder) holder;
            // Name and description are passed to setText as returned, with no fallback for missing
            // values.
            viewHolder.tvName.setText(otherAppBeans.get(position).getName());
            viewHolder.tvDesc.setText(otherAppBeans.get(position).getDesc());

            // Glide.with(itemView) ties the request to the row view's lifecycle, and into()
            // replaces any earlier request on a recycled image view. No error image is set.
            Glide.with(viewHolder.itemView).load(otherAppBeans.get(position).getIconRes()).into(viewHolder.ivLogo);
        }
    }

    @Override
    public int getItemCount() {
        return otherAppBeans == null ? 0 : otherAppBeans.size();
    }

    public List<OtherAppBean> getOtherAppBeans() {
        return otherAppBeans;
    }

    public void setOtherAppBeans(List<OtherAppBean> otherAppBeans) {
        this.otherAppBeans = otherAppBeans;
        // Redraws every row, because the old positions may no longer match the new list.
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // The click handler reads this field at click time, so existing rows use the new listener
        // without rebinding.
        notifyDataSetChanged();
    }

    class OtherAppViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivLogo;
        private TextView tvName;
        private TextView tvDesc;
        private ImageView ivEnter;

        public OtherAppViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position can be RecyclerView.NO_POSITION (-1) while the row is being
                        // removed. It is passed on unchanged.
                        onItemClickListener.OnItemClick(v, getBindingAdapterPosition());
                    }
                }
            });
        }

        /**
         * Looks up the child views once per holder, so binding a recycled holder needs no further
         * view searches.
         */
        private void initView(@NonNull View itemView) {
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            ivEnter = itemView.findViewById(R.id.iv_enter);
        }
    }
}
