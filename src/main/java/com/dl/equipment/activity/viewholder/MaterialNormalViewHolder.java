/*
 * Row holder that binds the same three views by the same ids as the group holder, passing the
 * checkbox id to its base; only tvGroupName is exposed for setting text.
 */
package com.dl.equipment.activity.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.equipment.R;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

public class MaterialNormalViewHolder extends CartViewHolder {
    private LinearLayout item;
    private CheckBox cbSelect;
    public TextView tvGroupName;

    public MaterialNormalViewHolder(View itemView, int chekbox_id) {
        super(itemView, chekbox_id);

        initView(itemView);

    }

    private void initView(View itemView) {
        item = itemView.findViewById(R.id.item);
        cbSelect = itemView.findViewById(R.id.cb_select);
        tvGroupName = itemView.findViewById(R.id.tv_group_name);
    }
}
