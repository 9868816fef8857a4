package com.ocnyang.cartlayout.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.CartAdapter;
import com.ocnyang.cartlayout.bean.ICartItem;

import java.util.List;

/**
 * Stand-in for CartLayout's CartOnCheckChangeListener (com.ocnyang.cartlayout.listener): a
 * checked group header checks or unchecks its children; a child's change checks its group when
 * all the group's children are checked and unchecks it otherwise. Then the list is redrawn and
 * onCalculateChanged is called with the tapped item.
 */
public abstract class CartOnCheckChangeListener implements OnCheckChangeListener {

    private final RecyclerView recyclerView;
    private final CartAdapter adapter;

    public CartOnCheckChangeListener(RecyclerView recyclerView, CartAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(List<ICartItem> beans, int position, boolean isChecked, int itemType) {
        if (itemType == ICartItem.TYPE_GROUP) {
            for (int i = position + 1; i < beans.size() && beans.get(i).getItemType() == ICartItem.TYPE_CHILD; i++) {
                beans.get(i).setChecked(isChecked);
            }
        } else if (itemType == ICartItem.TYPE_CHILD) {
            int group = position;
            while (group >= 0 && beans.get(group).getItemType() != ICartItem.TYPE_GROUP) {
                group--;
            }
            if (group >= 0) {
                boolean all = true;
                for (int i = group + 1; i < beans.size() && beans.get(i).getItemType() == ICartItem.TYPE_CHILD; i++) {
                    all &= beans.get(i).isChecked();
                }
                beans.get(group).setChecked(all);
            }
        }
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(adapter::notifyDataSetChanged);
        } else {
            adapter.notifyDataSetChanged();
        }
        onCalculateChanged(beans.get(position));
    }
}
