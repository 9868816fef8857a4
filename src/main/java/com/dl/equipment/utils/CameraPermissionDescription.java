/*
 * Implements the picture library's permission-description listener. When a permission is
 * described, it overlays an explanation banner on the fragment's root view; on dismiss, it removes
 * that banner again. Both steps go through PermissionDescription, which tags the banner so it can
 * be found later.
 */
package com.dl.equipment.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dl.equipment.R;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;

public class CameraPermissionDescription implements OnPermissionDescriptionListener {
    @Override
    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
        View rootView = fragment.requireView();
        // Only a ViewGroup can host the added banner; a root of any other type gets no
        // description.
        if (rootView instanceof ViewGroup) {
            addPermissionDescription((ViewGroup) rootView, permissionArray);
        }
    }

    @Override
    public void onDismiss(Fragment fragment) {
        ViewGroup rootView = (ViewGroup) fragment.requireView();
        // Removal finds the banner by tag, so it needs the same root the banner was added to.
        removePermissionDescription(rootView );
    }

    /**
     * remove permission description
     */
    private void removePermissionDescription(ViewGroup rootView) {
        PermissionDescription.removePermissionDescription(rootView);
    }

    /**
     * add permission description
     */
    private void addPermissionDescription(ViewGroup rootView, String[] permissionArray) {
        // Title and text come from two fixed string resources, the same for every permission in
        // the array.
        PermissionDescription.addPermissionDescription(rootView,R.string.permission_desc_xctitle,R.string.permission_desc_xc_xiufu );
    }
}
