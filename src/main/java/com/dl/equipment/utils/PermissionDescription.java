/*
 * Adds and removes a banner that explains why a permission is requested. Adding inflates a layout,
 * fills its title and text from string resource IDs, and places it below the status bar in the
 * given root. Removing finds the banner again by a fixed tag, so both calls must receive the same
 * root view.
 */
package com.dl.equipment.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.dl.equipment.R;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.widget.MediumBoldTextView;

public class PermissionDescription {

    public static void addPermissionDescription(ViewGroup rootView, int descTitleID, int descInfoID) {
        // 15 dp converted to pixels for the current screen density, used as both side margins.
        int margin = DensityUtil.dip2px(rootView.getContext(), 15);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Pushes the banner below the status bar by the bar height plus 10 px. For example, a 72
        // px bar gives an 82 px top margin.
        layoutParams.topMargin = BarUtils.getStatusBarHeight() + 10;
        // 0 is ConstraintLayout's parent ID, so the banner's left edge is tied to the parent's
        // left edge.
        layoutParams.leftToLeft = 0;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        // Inflated without a parent, so its layout comes only from the params built above.
        View permissionDescView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.view_permission_desc, null);
        // removePermissionDescription searches for this tag, so the two strings must stay equal.
        permissionDescView.setTag("marry_permission_desc");
        MediumBoldTextView tvDescTitle = permissionDescView.findViewById(R.id.tv_desc_titile);
        tvDescTitle.setText(descTitleID);
        MediumBoldTextView tvDescInfo = permissionDescView.findViewById(R.id.tv_desc_info);
        tvDescInfo.setText(descInfoID);
        rootView.addView(permissionDescView, layoutParams);
    }


    public static void removePermissionDescription(ViewGroup rootView) {
        // findViewWithTag returns the first match. If the banner was added twice, each call
        // removes only one copy.
        View descriptionView = rootView.findViewWithTag("marry_permission_desc");
        rootView.removeView(descriptionView);
    }
}
