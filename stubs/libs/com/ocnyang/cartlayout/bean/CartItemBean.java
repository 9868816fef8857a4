package com.ocnyang.cartlayout.bean;

/**
 * Stand-in for CartLayout's CartItemBean (com.ocnyang.cartlayout.bean): a plain ICartItem that
 * keeps its checked state and item type; row beans extend it.
 */
public class CartItemBean implements ICartItem {

    private boolean isChecked;
    private int itemType;

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
