/*
 * Static helpers for reading app resources through the application context, converting between dp
 * and pixels with the display density, and reading screen and status bar sizes. They also adjust
 * an activity's window (status bar, brightness) and turn image URIs from a picker into file-system
 * paths. Both handleImageOfKitKat overloads choose a branch by URI authority or scheme, and both
 * send content queries to getImagePath, which reads the MediaStore DATA column of the first row.
 */
package com.dl.equipment.webview.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 功能描述：资源工具类
 */
public class ResourceUtil {

    public static String getString(Context context, int res) {
        return context.getApplicationContext().getResources().getString(res);
    }

    public static InputStream getRaw(Context context, int res) {
        return context.getApplicationContext().getResources().openRawResource(res);
    }

    public static int getColor(Context context, int colorres) {
        return context.getApplicationContext().getResources().getColor(colorres);
    }

    public static int[] getIntegerArray(Context context, int intArrayRes) {
        return context.getApplicationContext().getResources().getIntArray(intArrayRes);
    }

    public static String[] getStringArray(Context context, int arrayRes) {
        return context.getApplicationContext().getResources().getStringArray(arrayRes);
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened, so callers must check
     * before reading.
     */
    public static InputStream getAssets(Context context, String key) {
        try {
            return context.getApplicationContext().getAssets().open(key);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the cast rounds to nearest for non-negative values: 10 dp at
            // density 2.75 gives 27.5 + 0.5, which becomes 28 px.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading the density throws; the input is then returned truncated, as
        // if the density were 1.
        return (int) (dpValue);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, which
            // truncates to 10 dp.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) (pxValue);
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     */
    public static int getStatusBarHight(Context context) {
        // The height comes from the framework's own dimension resource, looked up by name in the
        // "android" package, and is returned already in pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     */
    public static int getWindowHight(Context context) {
        // 获得屏幕信息
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     */
    public static int getWindowWidth(Context context) {
        // 获得屏幕信息
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    /**
     * 隐藏状态栏
     *
     * @param activity
     */
    public static void statusBarHide(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            // These layout flags let content extend under the status bar with stable insets;
            // together with the transparent colour below, the bar stays on screen but shows the
            // content behind it.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // On 4.4 only, where the status bar colour cannot be set, the translucent-status flag
        // gives a see-through bar instead; below 4.4 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 利用 window 的 attributes 的设置的 screenBrightness 的参数
     * (范围0~255) 该参数与应用进程有关
     */
    public static void setLight(Activity context, int progress) {
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        // Maps 0..255 linearly onto the 0..1 brightness range the window uses, so 128 gives about
        // 0.502; values outside 0..255 are passed through unclamped.
        float tmpFloat = (float) progress * (1f / 255);
        wl.screenBrightness = tmpFloat;
        // 设置后wl亮度后，也相应设置窗口的属性
        context.getWindow().setAttributes(wl);
    }

    /**
     * 4.4及以上调用图库后照片的处理
     *
     * @param context
     * @param data
     */
    public static String handleImageOfKitKat(Context context, Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Document URIs are split by provider authority, other content URIs are queried directly,
        // and file and any other schemes fall back to the URI path.
        if (Build.VERSION.SDK_INT >= 19) {
            //4.4及以上系统使用这个方法处理照片
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // Document URIs from providers other than media and downloads match neither check,
                // so this overload returns null for them.
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media document ids have the form type:id, for example "image:42", so index 1
                    // is the row id, used in an _ID selection against external images.
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // 通过URI格式内容处理。首先通过下载中存储这个URI的类型
                    try {
                        // A download id that parses as a number is appended to the public
                        // downloads content URI; a non-numeric id throws NumberFormatException,
                        // and the original URI is queried instead.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getImagePath(context, contentUri, null);
                    } catch (NumberFormatException e) {
                        imagePath = getImagePath(context, uri, null);
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                imagePath = getImagePath(context, uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                imagePath = uri.getPath();
            } else {
                imagePath = uri.getPath();
            }
        } else {
            //4.4以下系统使用该方法处理照片
            imagePath = data.getData().getPath();
        }
        return imagePath;
    }

    /**
     * 4.4及以上调用图库后照片的处理
     *
     * @param mActivity
     * @param paths
     */
    public static String handleImageOfKitKat(Context mActivity, String paths) {
        // Unlike the Intent overload, the result starts as the input string, so below API 19, and
        // for schemes other than content and file, the string comes back unchanged; document URIs
        // from other providers yield null.
        String imagePath = paths;
        Uri uri = Uri.parse(paths);
        if (Build.VERSION.SDK_INT >= 19) {
            //4.4以上系统使用这个方法处理照片
            if (DocumentsContract.isDocumentUri(mActivity, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(mActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    //通过uri格式内容的处理，首先放在下载中存储此URI的类型
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getImagePath(mActivity, contentUri, null);
                    } catch (NumberFormatException e) {
                        imagePath = getImagePath(mActivity, uri, null);
                    }
                } else {
                    imagePath = null;
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                imagePath = getImagePath(mActivity, uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                imagePath = uri.getPath();
            }
        }
        return imagePath;
    }

    /**
     * @param context
     * @param uri
     * @param selection 通过Uri和selection获取真实路径
     */
    public static String getImagePath(Context context, Uri uri, String selection) {
        String path = null;
        // A null projection asks for all columns; a null selection takes whatever rows the URI
        // itself points to.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            // Only the first row is read. An empty cursor or a missing DATA column leaves the
            // result null, and the cursor is closed on both paths.
            if (cursor.moveToFirst()) {
                try {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                } catch (IllegalArgumentException e) {
                    LogUtils.e("ResourceUtil", "query image path error" + e.getMessage());
                }
            }
            cursor.close();
        }
        return path;
    }
}
