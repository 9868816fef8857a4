package com.ocnyang.cartlayout.viewholder;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.bean.ICartItem;

/**
 * Stand-in for CartLayout's CartViewHolder (com.ocnyang.cartlayout.viewholder): a row holder with
 * its check box (found by id) and the item CartAdapter bound to it.
 */
public class CartViewHolder extends RecyclerView.ViewHolder {

    public CheckBox mCheckBox;
    public ICartItem mICartItem;

    public CartViewHolder(View itemView, int checkBoxId) {
        super(itemView);
        mCheckBox = itemView.findViewById(checkBoxId);
    }
}
