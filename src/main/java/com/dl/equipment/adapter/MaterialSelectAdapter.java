/*
 * Shows a grouped material picker built on the cart-layout library's CartAdapter. Category rows
 * show a category name. Material rows show a name, a reference price, an optional stock line, the
 * selected count, an image and a part number. Two public mode fields change what the material rows
 * show, and their setters redraw every row. Each material row holder sends its recalculation
 * callback to the inherited onCheckChangeListener, passing null.
 */
package com.dl.equipment.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.activity.viewholder.MaterialChildViewHolder;
import com.dl.equipment.activity.viewholder.MaterialGroupViewHolder;
import com.dl.equipment.activity.viewholder.MaterialNormalViewHolder;
import com.dl.equipment.bean.MaterialChildBean;
import com.dl.equipment.bean.MaterialGroupBean;
import com.ocnyang.cartlayout.CartAdapter;
import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

import java.util.List;

public class MaterialSelectAdapter extends CartAdapter<CartViewHolder> {

    /**
     * Chooses which price material rows show: 0 shows the purchase reference price, and any other
     * value shows the sales reference price. Assigning the field directly does not redraw rows,
     * but setPriceMode does.
     */
    public int priceMode = 0;

    /**
     * Controls the stock line: 0 hides it, and any other value shows the stock quantity and unit.
     * The default of 1 means stock is shown unless this is changed.
     */
    public int selectMode = 1;
    public MaterialSelectAdapter(Context context, List<ICartItem> data) {
        super(context, data);

    }

    @Override
    protected int getChildItemLayout() {
        return R.layout.item_material_select_child;
    }

    @Override
    protected int getGroupItemLayout() {
        return R.layout.item_material_select_group;
    }

    /**
     * Plain, ungrouped items reuse the group row layout but get their own holder type from
     * getNormalViewHolder.
     */
    @Override
    protected int getNormalItemLayout() {
        return R.layout.item_material_select_group;
    }

    @Override
    protected CartViewHolder getNormalViewHolder(View view) {
        return new MaterialNormalViewHolder(view, R.id.cb_select);
    }

    @Override
    protected CartViewHolder getGroupViewHolder(View view) {
        return new MaterialGroupViewHolder(view, R.id.cb_select);
    }

    @Override
    protected CartViewHolder getChildViewHolder(View view) {
        // The anonymous subclass lets each child holder reach the adapter's inherited
        // onCheckChangeListener when it needs a recalculation. If no listener is set, nothing
        // happens.
        return new MaterialChildViewHolder(view, R.id.cb_select) {
            @Override
            public void onNeedCalculate() {
                if (MaterialSelectAdapter.this.onCheckChangeListener != null) {
                    MaterialSelectAdapter.this.onCheckChangeListener.onCalculateChanged(null);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
        // The superclass bind runs first, and the branches below then fill in the
        // material-specific text and image fields.
        super.onBindViewHolder(holder, position);
        if (holder instanceof MaterialChildViewHolder) {
            MaterialChildViewHolder childViewHolder = (MaterialChildViewHolder) holder;
            // The cast assumes that every position bound to a child holder holds a
            // MaterialChildBean; any other ICartItem at that position throws ClassCastException.
            MaterialChildBean childBean = (MaterialChildBean) mData.get(position);
            childViewHolder.tvName.setText(childBean.getMaterialName());
            if (priceMode == 0) {
                // Example: with priceMode 0 and a purchase price of 12.5, the text reads
                // 采购参考价格：¥12.5 (purchase reference price). Any other mode uses the sales price
                // with its own label.
                childViewHolder.tvPrice.setText(String.format("采购参考价格：¥%s", childBean.getPurchasePrice()));
            } else {
                childViewHolder.tvPrice.setText(String.format("销售参考价格：¥%s", childBean.getSalesPrice()));
            }
            if (selectMode == 0) {
                childViewHolder.tvReserve.setVisibility(View.GONE);
            } else {
                childViewHolder.tvReserve.setVisibility(View.VISIBLE);
                // The unit falls back to 件 (piece) when it is null or empty, so a quantity of 3
                // with no unit reads 库存数量：3   件.
                childViewHolder.tvReserve.setText(String.format("库存数量：%s   %s", childBean.getQuantity(), StringUtils.isEmpty(childBean.getUnit())?"件":childBean.getUnit()));
            }
            childViewHolder.tvNum.setText(String.valueOf(childBean.getCounts()));
            // Glide ties the request to the row's view and loads the attachment URL, showing the
            // default mipmap image if the load fails.
            Glide.with(childViewHolder.itemView).load(childBean.getMaterial_attachment_url()).error(R.mipmap.ic_org_default).into(childViewHolder.drawGoods);
            // Shows the part number, or 未填写 (not filled in) when it is null or empty.
            childViewHolder.tvType.setText(String.format("备件编号：%s", StringUtils.isEmpty(childBean.getMatnr()) ? "未填写" : childBean.getMatnr()));
        } else if (holder instanceof MaterialGroupViewHolder) {
            MaterialGroupViewHolder groupViewHolder = (MaterialGroupViewHolder) holder;
            MaterialGroupBean groupBean = (MaterialGroupBean) mData.get(position);
            groupViewHolder.tvGroupName.setText(groupBean.getMaterialCategoryName());
        }
    }

    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
        // Redraws all rows, because every material row's price text depends on this mode.
        notifyDataSetChanged();
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        // Redraws all rows, because every material row's stock line visibility depends on this
        // mode.
        notifyDataSetChanged();
    }
}
