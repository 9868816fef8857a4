/*
 * Hooks into the XXPermissions request flow. When a request starts, it runs the default launch and
 * then shows a popup explaining camera and storage access. When the request finishes, it runs the
 * default finish and closes that popup. The two calls share the popup through one field.
 */
package com.dl.equipment.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;
import com.dl.equipment.R;
import com.dl.equipment.widget.PermissionDescDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

public class PermissionInterceptor implements OnPermissionInterceptor {

    /**
     * Holds the popup from launch to finish; each new launch replaces the reference.
     */
    private BasePopupView mDescDialog;
    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        // The default launch runs first, and the popup is shown after it.
        OnPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
        // The popup is offset by the status-bar height plus 10 px, so it sits below the bar.
        mDescDialog = new XPopup.Builder(activity)
                .offsetY(BarUtils.getStatusBarHeight() + 10)
                .asCustom(new PermissionDescDialog(activity,"相机和存储权限说明",activity.getString(R.string.permission_desc))).show();
    }


    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        OnPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);
        // Null when finish arrives on an instance that never launched a request.
        if (mDescDialog != null) {
            mDescDialog.dismiss();
        }
    }
}
