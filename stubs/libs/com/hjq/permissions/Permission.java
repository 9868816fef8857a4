package com.hjq.permissions;

/** Stand-in for XXPermissions' Permission (com.hjq.permissions): the permission names the app passes. */
public final class Permission {

    public static final String CAMERA = "android.permission.CAMERA";

    /** Below API 30 it stands for READ + WRITE_EXTERNAL_STORAGE; from 30 on it is the all-files access page. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
