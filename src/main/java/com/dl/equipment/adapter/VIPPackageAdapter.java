/*
 * Shows purchasable VIP packages as cards with title, current price and struck-through original
 * price, highlighting the card at selectPos. Clicks only report the position to the
 * OnItemClickListener. Moving the highlight is left to setSelectPos, which rebinds every card, and
 * until it is called the first card stays highlighted.
 */
package com.dl.equipment.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.VIPProductListBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.lihang.ShadowLayout;

import java.util.List;

public class VIPPackageAdapter extends RecyclerView.Adapter {

    private List<VIPProductListBean> productListBeans;

    private OnItemClickListener onItemClickListener;

    /**
     * Starts at 0, so the first package is highlighted as soon as data is bound; with an empty
     * list no row matches.
     */
    private int selectPos = 0;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VIPPackageViewHolder viewHolder = new VIPPackageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_package, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VIPPackageViewHolder) {
            VIPPackageViewHolder viewHolder = (VIPPackageViewHolder) holder;
            viewHolder.tvVipPackageName.setText(productListBeans.get(position).getProductTitle());
            // SpanUtils applies a style to the segment appended just before it, so only the price
            // number gets the 20 dp font size (the true flag selects dp units), while the currency
            // sign and the per-year unit keep the view's own size.
            SpanUtils.with(viewHolder.tvVipPackagePrice).append("¥")
                    .append(String.valueOf(productListBeans.get(position).getAndroidSalesPrice())).setFontSize(20, true)
                    .append("元/年").create();
            // Same three segments for the original price; setStrikethrough also follows the number
            // segment, so the currency sign and unit aren't struck through.
            SpanUtils.with(viewHolder.tvVipPackagePriceOld)
                    .append("¥")
                    .append(String.valueOf(productListBeans.get(position).getAndroidOriginalPrice()))
                    .setStrikethrough()
                    .append("元/年")
                    .create();

            // Both branches set stroke width, stroke color and background, so a recycled card
            // always fully gains or loses the highlight; a zero stroke width hides the border of
            // unselected cards.
            if (selectPos == position) {
                viewHolder.slContent.setStrokeWidth(5);
                viewHolder.slContent.setStrokeColor(Color.parseColor("#2C81E4"));
                viewHolder.slContent.setLayoutBackground(Color.parseColor("#E9F0FA"));
            } else {
                viewHolder.slContent.setStrokeWidth(0);
                viewHolder.slContent.setStrokeColor(Color.parseColor("#FFFFFF"));
                viewHolder.slContent.setLayoutBackground(Color.parseColor("#FFFFFF"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return productListBeans == null ? 0 : productListBeans.size();
    }

    public List<VIPProductListBean> getProductListBeans() {
        return productListBeans;
    }

    public void setProductListBeans(List<VIPProductListBean> productListBeans) {
        this.productListBeans = productListBeans;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Unlike the other setters this doesn't rebind, which is enough because the click handler
        // reads the field only when a click happens.
        this.onItemClickListener = onItemClickListener;
    }

    class VIPPackageViewHolder extends RecyclerView.ViewHolder {

        private ShadowLayout slContent;
        private TextView tvVipPackageName;
        private TextView tvVipPackagePrice;
        private TextView tvVipPackagePriceOld;

        public VIPPackageViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, so it follows list changes made
                        // after binding.
                        onItemClickListener.OnItemClick(view, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(@NonNull View itemView) {
            slContent = itemView.findViewById(R.id.sl_content);
            tvVipPackageName = itemView.findViewById(R.id.tv_vip_package_name);
            tvVipPackagePrice = itemView.findViewById(R.id.tv_vip_package_price);
            tvVipPackagePriceOld = itemView.findViewById(R.id.tv_vip_package_price_old);
        }
    }
}
