package com.ocnyang.cartlayout.bean;

/**
 * Stand-in for CartLayout's ICartItem (com.ocnyang.cartlayout.bean): a checkable row of a cart
 * list; its item type is TYPE_NORMAL, TYPE_GROUP (a header) or TYPE_CHILD (a row under the
 * header before it).
 */
public interface ICartItem {

    int TYPE_NORMAL = 0;
    int TYPE_GROUP = 1;
    int TYPE_CHILD = 2;

    boolean isChecked();

    void setChecked(boolean checked);

    int getItemType();

    void setItemType(int itemType);
}
