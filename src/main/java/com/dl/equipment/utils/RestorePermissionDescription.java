/*
 * Shows and hides the same explanation banner as CameraPermissionDescription, through
 * PermissionDescription, with the same string resources. The banner goes onto the fragment's root
 * view when a permission is described. On dismiss, it is found by its tag and removed.
 */
package com.dl.equipment.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dl.equipment.R;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;

public class RestorePermissionDescription implements OnPermissionDescriptionListener {
    @Override
    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
        View rootView = fragment.requireView();
        // Roots that are not ViewGroups cannot hold the banner and get none.
        if (rootView instanceof ViewGroup) {
            addPermissionDescription((ViewGroup) rootView, permissionArray);
        }
    }

    @Override
    public void onDismiss(Fragment fragment) {
        ViewGroup rootView = (ViewGroup) fragment.requireView();
        removePermissionDescription(rootView);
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
        // Both resource IDs are fixed, so the text is the same whatever permissions the array
        // holds.
        PermissionDescription.addPermissionDescription(rootView,R.string.permission_desc_xctitle,R.string.permission_desc_xc_xiufu);
    }

}
