package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/** Stand-in for XXPermissions' OnPermissionInterceptor (com.hjq.permissions): hooks around the system request. */
public interface OnPermissionInterceptor {

    /** Starts the system request; the result goes to callback, then to finishPermissionRequest. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, this, callback);
    }

    /** Runs once the request is over; skipRequest is true when everything was already granted. */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
    }
}
