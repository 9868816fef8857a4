package com.ocnyang.cartlayout.listener;

import com.ocnyang.cartlayout.bean.ICartItem;

import java.util.List;

/**
 * Stand-in for CartLayout's OnCheckChangeListener (com.ocnyang.cartlayout.listener): CartAdapter
 * reports a tapped check box with onCheckedChanged; onCalculateChanged asks for the totals again.
 */
public interface OnCheckChangeListener {

    void onCheckedChanged(List<ICartItem> beans, int position, boolean isChecked, int itemType);

    void onCalculateChanged(ICartItem cartItem);
}
