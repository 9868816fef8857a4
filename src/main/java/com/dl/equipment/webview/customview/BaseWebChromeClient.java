/*
 * WebChromeClient that updates a progress bar or title bar while a page loads, asks the user
 * before granting geolocation, and shows fullscreen web video in a black landscape overlay on the
 * window's decor view. File inputs are routed by their first accept type to a video/audio chooser,
 * an application-file chooser or an image chooser. Each shows a PopCarmeraAndAlbum popup, requests
 * permissions through XXPermissions where needed and starts a camera or picker activity under one
 * of four request codes. resultAboveL takes those activity results back and routes them by request
 * code, compressing photos with Luban before their URI is handed over. The pending WebView
 * callback lives in mUploadCallbackAboveL or mUploadMessage; every outcome, including cancel,
 * denial and errors, should answer it once and then null it, because WebView waits for that answer
 * before it will open another chooser.
 */
package com.dl.equipment.webview.customview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.dl.equipment.R;
import com.dl.equipment.dialog.PopCarmeraAndAlbum;
import com.dl.equipment.utils.PermissionInterceptor;
import com.dl.equipment.webview.utils.ResourceUtil;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BaseWebChromeClient extends WebChromeClient {
    /**
     * Request code for the gallery pick; its result is turned into a file path and compressed. The
     * four request codes used with startActivityForResult are distinct so the switch in
     * onActivityResultAboveL can tell which activity returned.
     */
    private final int FILECHOOSER_RESULTCODE=31;
    private Activity mActivity;
    private ProgressBar mProgressBar;
    /**
     * Legacy single-URI callback stored by openFileChooser; resultAboveL answers it with the raw
     * result URI and never sends it through compression.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback stored by onShowFileChooser; resultAboveL prefers it over mUploadMessage, and
     * every path that answers it sets it back to null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private TitleBar mTitleBar;
    /**
     * Output URI handed to the camera; resultAboveL gives it to the legacy callback when a photo
     * result carries no data URI.
     */
    private Uri cameraUri;
    /**
     * Non-null only while a fullscreen view is shown. openFileChooser also passes it as the popup
     * anchor, so that anchor is null unless a fullscreen view is up.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Public mirror of customView != null, set in showCustomView and cleared in hideCustomView.
     */
    public boolean isShowCustomView;
    /**
     * Absolute path of the file the camera writes to; the CODE_CAMERA_REQUEST result compresses
     * the file at this path.
     */
    private String oldpath;
    private boolean videoType=false;

    /**
     * 拍照上传  camera upload
     */
    private static final int CODE_CAMERA_REQUEST = 32;
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 33;
    /**
     * 视频上传 video upload
     */
    private static final int CODE_VIDEO_REQUEST = 34;

    /**
     * 文件上传  file upload
     */
    private static final int CODE_APPLICATION_REQUEST = 35;

    /**
     * Progress-bar variant: mTitleBar stays null, so onReceivedTitle changes nothing.
     */
    public BaseWebChromeClient(Activity activity, ProgressBar progressBar) {
        mActivity = activity;
        mProgressBar = progressBar;
    }

    /**
     * Title-bar variant: mProgressBar stays null, so onProgressChanged changes nothing.
     */
    public BaseWebChromeClient(Activity activity, TitleBar titleBar) {
        mActivity = activity;
        mTitleBar = titleBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mProgressBar != null) {
            //加载完毕后进度条也就会隐藏了
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null or empty titles leave the title bar as it is.
        if (mTitleBar != null && (!TextUtils.isEmpty(title))) {
            // A title containing "首页" removes the back icon; every other title shows the back
            // arrow.
            if (title.contains("首页")) {
                mTitleBar.setLeftIcon(null);
            } else {

                mTitleBar.setLeftIcon(R.mipmap.ic_back_black);
            }
            // Titles containing "http", such as a bare URL, keep the previous title text while the
            // icon rule above still applies.
            if (!title.contains("http")) {
                mTitleBar.setTitle(title);
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The dialog cannot be closed by back or an outside tap, so the user must choose. Both
        // buttons pass retain=false, so the decision is not remembered and the prompt returns on
        // the next request.
        new XPopup.Builder(mActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoDismiss(true)
                .asConfirm("提示", origin + " 请求获取您的位置信息", "拒绝", "允许", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                callback.invoke(origin, true, false);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                callback.invoke(origin, false, false);
                            }
                        }, false)
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        showCustomView(view,callback);
    }

    @Override
    public void onHideCustomView() {
        hideCustomView();
    }
/**
 * 获取本地图片
 *
 * @param uploadMsg
 */
        public void openFileChooser ( ValueCallback < Uri > uploadMsg, String acceptType, String capture){
            // Dispatch is by substring and in order: "audio" or "video" first, then "application",
            // else images. For example "video/mp4" opens the video chooser and "image/png" the
            // image chooser.
            mUploadMessage = uploadMsg;
            if(acceptType.contains("audio")||acceptType.contains("video")){
                openVideoChooser(acceptType, customView);
               // 启动视频选择器
            }else if(acceptType.contains("application")){
                //选择器调用系统文件管理器
                openApplicationFileChooser(acceptType,customView);
            }
            else{
                openImageChooserActivity(customView);
                // 启动图片选择器
            }
        }

        /**
         * 上传文件
         *
         * @param webView
         * @param filePathCallback
         * @param fileChooserParams
         * @return
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser (WebView webView, final ValueCallback < Uri[] > filePathCallback,
                                          FileChooserParams fileChooserParams){
            // Stored before any popup or permission request so that every later branch answers the
            // same callback.
            mUploadCallbackAboveL = filePathCallback;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if(acceptTypes.length>0)
            {
                if(acceptTypes[0].contains("audio")||acceptTypes[0].contains("video")){
                    openVideoChooser(acceptTypes[0], webView);
                    // 启动视频选择器
                }else if(acceptTypes[0].contains("application")){
                    //选择器调用系统文件管理器
                    openApplicationFileChooser(acceptTypes[0],webView);
                }
                else{
                        // With the capture attribute the camera opens directly, which needs both
                        // CAMERA and MANAGE_EXTERNAL_STORAGE; without it the gallery popup opens
                        // once storage access is granted.
                        if (fileChooserParams.isCaptureEnabled()) {
                            if (XXPermissions.isGranted(mActivity, Permission.CAMERA,Permission.MANAGE_EXTERNAL_STORAGE)) {
                                takeCamera();
                            } else {

                                XXPermissions.with(mActivity)
                                        .interceptor(new PermissionInterceptor())
                                        .permission(Permission.CAMERA,Permission.MANAGE_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                // takeCamera runs only when every requested
                                                // permission was granted, not on a partial grant.
                                                if (all) {
                                                    takeCamera();
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                // On denial the callback is answered with null right
                                                // away, while the settings dialog below is still
                                                // showing, so the page is not kept waiting on the
                                                // dialog.
                                                OnPermissionCallback.super.onDenied(permissions, never);
                                                ToastUtils.show("拒绝了权限，无法上传图片");
                                                new XPopup.Builder(mActivity)
                                                        .dismissOnBackPressed(true) // 按返回键是否关闭弹窗，默认为true
                                                        .dismissOnTouchOutside(true) // 点击外部是否关闭弹窗，默认为true
                                                        .autoDismiss(true) // 操作完是否自动关闭弹窗，默认为true
                                                        .asConfirm("提示", "读取存储权限或相机权限被拒绝，无法上传！", "取消", "去设置", new OnConfirmListener() {
                                                                    @Override
                                                                    public void onConfirm() {
                                                                        // "去设置" opens the system permission page for
                                                                        // storage; the upload is not retried after returning
                                                                        // from it.
                                                                        XXPermissions.startPermissionActivity(mActivity, new String[]{Permission.MANAGE_EXTERNAL_STORAGE});
                                                                    }
                                                                }, new OnCancelListener() {
                                                                    @Override
                                                                    public void onCancel() {
                                                                    }
                                                                }, false)
                                                        .show();
                                                mUploadCallbackAboveL.onReceiveValue(null);
                                                mUploadCallbackAboveL = null;
                                            }
                                        });
                            }
                        } else {

                            // Only storage is requested here; camera permission is asked later, if
                            // the user picks the camera in openImageChooserActivity.
                            XXPermissions.with(mActivity)
                                    .interceptor(new PermissionInterceptor())
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                openImageChooserActivity(webView);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                            ToastUtils.show("拒绝了权限，无法上传图片");

                                            new XPopup.Builder(mActivity)
                                                    .dismissOnBackPressed(true) // 按返回键是否关闭弹窗，默认为true
                                                    .dismissOnTouchOutside(true) // 点击外部是否关闭弹窗，默认为true
                                                    .autoDismiss(true) // 操作完是否自动关闭弹窗，默认为true
                                                    .asConfirm("提示", "读取存储权限被拒绝，无法上传！", "取消", "去设置", new OnConfirmListener() {
                                                                @Override
                                                                public void onConfirm() {
                                                                    XXPermissions.startPermissionActivity(mActivity, new String[]{Permission.MANAGE_EXTERNAL_STORAGE});
                                                                }
                                                            }, new OnCancelListener() {
                                                                @Override
                                                                public void onCancel() {
                                                                }
                                                            }, false)
                                                    .show();
                                            mUploadCallbackAboveL.onReceiveValue(null);
                                            mUploadCallbackAboveL = null;
                                        }
                                    });

                        }
                }
            }else {

                    // With no accept types the request is answered with null and nothing opens.
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;

            }


            // Returning true tells WebView this client owns the chooser and will call
            // filePathCallback itself.
            return true;
        }

        /**
         * 显示自定义view
         *
         * @param view
         * @param callback
         */
        public void showCustomView (View view, CustomViewCallback callback){
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                // A second fullscreen request while one is shown is dismissed at once through its
                // own callback.
                callback.onCustomViewHidden();
                return;
            }
            mActivity.getWindow().getDecorView();
            // Forces landscape; hideCustomView sets portrait afterwards rather than restoring the
            // orientation in force before.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The decor view is cast to FrameLayout so a full-size black container holding the
            // video view can be layered over the whole window.
            FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
            fullscreenContainer = new FrameLayout(mActivity);

            fullscreenContainer.addView(view, frameLayoutParams);
            fullscreenContainer.setBackgroundColor(Color.BLACK);
            decorView.addView(fullscreenContainer, frameLayoutParams);
            // These fields are set only after the view is attached; hideCustomView needs
            // fullscreenContainer to remove it and customViewCallback to notify WebView.
            customView = view;
            customViewCallback = callback;
            isShowCustomView = true;
        }

        /**
         * 隐藏自定义view
         */
        public void hideCustomView () {
        // Without a shown view this is a no-op, so a repeated onHideCustomView does nothing.
        if (customView == null) {
            return;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // WebView is told the view is gone only after the container has been removed and the
        // fields cleared.
        customViewCallback.onCustomViewHidden();
        isShowCustomView = false;

    }
        /**
         * 视频
         */
        private void openVideoChooser (String acceptTypes, View view){

        // optionIntent is the capture intent that carries the video extras; innerIntent is the
        // GET_CONTENT intent that the chooser wraps.
        Intent optionIntent = new Intent();
        Intent innerIntent = new Intent();
        String titleStr="";
        String pickStr="";
        String actionStr="";
        String acceptTypeStr="";


            // "video" is checked before "audio", so a type containing both words is handled as
            // video.
            if (acceptTypes.contains("video")) {
                videoType=true;
                titleStr = "摄像机";
                pickStr = "选择视频";
                actionStr = MediaStore.ACTION_VIDEO_CAPTURE;
                acceptTypeStr = "video/*";

                // A video recording is capped at 60 seconds and uses quality 1, the high-quality
                // setting of EXTRA_VIDEO_QUALITY.
                optionIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);//60秒，限制时长
                optionIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//0,1：（0：分辨率低，1：分辨率高）

            }else if (acceptTypes.contains("audio")) {
                titleStr = "录音机";
                pickStr = "选择音频";
                // The sound-recorder action is given as a literal string and starts the same way
                // as the other capture actions.
                actionStr = "android.provider.MediaStore.RECORD_SOUND";
                acceptTypeStr = "audio/*";
            }else {
                titleStr = "相机";
                pickStr = "照片图库";
                actionStr = MediaStore.ACTION_IMAGE_CAPTURE;
                acceptTypeStr = "image/*";

        }

        // The popup is shown first and its button labels are set afterwards.
        PopCarmeraAndAlbum popCarmeraAndAlbum = new PopCarmeraAndAlbum(mActivity);
        popCarmeraAndAlbum.show(view);
        popCarmeraAndAlbum.setCameraButtonName(titleStr);
        popCarmeraAndAlbum.setPicButtonName(pickStr);
        // Copies into locals so the anonymous listener can capture them.
        String finalActionStr = actionStr;
        String finalAcceptTypeStr = acceptTypeStr;
        popCarmeraAndAlbum.setOnClickListener(new PopCarmeraAndAlbum.CallBackListenerAlubm() {
            @Override
            public void CarmeraOnClickListener() {
                // Capture and pick both use CODE_VIDEO_REQUEST, so either result is passed
                // straight through as one URI without compression.
                optionIntent.setAction(finalActionStr);//调用记录功能
                mActivity.startActivityForResult(optionIntent, CODE_VIDEO_REQUEST);

            }

            @Override
            public void AlumbOnClickListener() {

                innerIntent.setAction(Intent.ACTION_GET_CONTENT);
                innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                innerIntent.setType(finalAcceptTypeStr);//指定获取的内容类型

                Intent wrapperIntent = new Intent(Intent.ACTION_CHOOSER);
                wrapperIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                wrapperIntent.putExtra(Intent.EXTRA_INTENT, innerIntent);

                mActivity.startActivityForResult(wrapperIntent, CODE_VIDEO_REQUEST);

            }

            // Cancelling answers whichever callback is pending with null, so WebView can open a
            // chooser again.
            @Override
            public void CancelOnClickListener() {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        });
    }

        /**
         * 应用
         */
        private void openApplicationFileChooser (String acceptTypes, View view){

        Intent innerIntent = new Intent();

        String pickStr="";
        String acceptTypeStr="";

            if (acceptTypes.contains("application")) {

                pickStr = "选择文件";

                acceptTypeStr = "application/*";

            }

        PopCarmeraAndAlbum popCarmeraAndAlbum = new PopCarmeraAndAlbum(mActivity);
        popCarmeraAndAlbum.show(view);
        // The camera button is hidden, leaving only pick and cancel for application files.
        popCarmeraAndAlbum.setCameraButtonName("");
        popCarmeraAndAlbum.popupView.findViewById(R.id.album_camera).setVisibility(View.GONE);
        popCarmeraAndAlbum.setPicButtonName(pickStr);
        String finalAcceptTypeStr = acceptTypeStr;
        popCarmeraAndAlbum.setOnClickListener(new PopCarmeraAndAlbum.CallBackListenerAlubm() {

            @Override
            public void AlumbOnClickListener() {

                innerIntent.setAction(Intent.ACTION_GET_CONTENT);
                innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                innerIntent.setType(finalAcceptTypeStr);//指定获取的内容类型

                Intent wrapperIntent = new Intent(Intent.ACTION_CHOOSER);
                wrapperIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                wrapperIntent.putExtra(Intent.EXTRA_INTENT, innerIntent);

                // The result arrives as CODE_APPLICATION_REQUEST and its data string is returned
                // as a single URI.
                mActivity.startActivityForResult(wrapperIntent, CODE_APPLICATION_REQUEST);

            }

            @Override
            public void CarmeraOnClickListener() {

            }

            @Override
            public void CancelOnClickListener() {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        });
    }

        /**
         * 选择图片
         *
         * @param
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        private void openImageChooserActivity (View view){

        // The camera button keeps the popup's default label; only the gallery label is set.
        PopCarmeraAndAlbum popCarmeraAndAlbum = new PopCarmeraAndAlbum(mActivity);
        popCarmeraAndAlbum.show(view);

        popCarmeraAndAlbum.setPicButtonName("照片图库");

        popCarmeraAndAlbum.setOnClickListener(new PopCarmeraAndAlbum.CallBackListenerAlubm() {
            @Override
            public void CarmeraOnClickListener() {
                // Same permission rule as the capture path in onShowFileChooser: camera plus
                // storage before takeCamera runs.
                if (XXPermissions.isGranted(mActivity, Permission.CAMERA,Permission.MANAGE_EXTERNAL_STORAGE)) {
                    takeCamera();
                } else {

                    XXPermissions.with(mActivity)
                            .interceptor(new PermissionInterceptor())
                            .permission(Permission.CAMERA,Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        takeCamera();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    OnPermissionCallback.super.onDenied(permissions, never);
                                    ToastUtils.show("拒绝了权限，无法上传图片");
                                    new XPopup.Builder(mActivity)
                                            .dismissOnBackPressed(true) // 按返回键是否关闭弹窗，默认为true
                                            .dismissOnTouchOutside(true) // 点击外部是否关闭弹窗，默认为true
                                            .autoDismiss(true) // 操作完是否自动关闭弹窗，默认为true
                                            .asConfirm("提示", "读取存储权限或相机权限被拒绝，无法上传！", "取消", "去设置", new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            XXPermissions.startPermissionActivity(mActivity, new String[]{Permission.MANAGE_EXTERNAL_STORAGE});
                                                        }
                                                    }, new OnCancelListener() {
                                                        @Override
                                                        public void onCancel() {
                                                        }
                                                    }, false)
                                            .show();
                                    // As in onShowFileChooser, denial answers the callback with
                                    // null immediately.
                                    mUploadCallbackAboveL.onReceiveValue(null);
                                    mUploadCallbackAboveL = null;
                                }
                            });
                }
            }

            @Override
            public void AlumbOnClickListener() {
                // Picks from external image media; the result comes back as FILECHOOSER_RESULTCODE
                // and is resolved by ResourceUtil.handleImageOfKitKat to a file path that is then
                // compressed.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                mActivity.startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            }

            @Override
            public void CancelOnClickListener() {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        });
    }

        /**
         * 拍照
         */
        private void takeCamera () {
        // 跳转到系统照相机
        try {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 设置系统相机拍照后的输出路径
                // 创建临时文件

                oldpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dingle/web_img.jpg";
                    // Target directory is the Pictures folder at the root of external storage,
                    // ending in a separator so the file name can be appended.
                    String SAVED_IMAGE_DIR_PATH =
                            Environment.getExternalStorageDirectory() + File.separator
                                    + Environment.DIRECTORY_PICTURES + File.separator;//照片路径

                    // "HH" is the 24-hour field, so 13:05:09 is written as 130509. Names are only
                    // unique to the second.
                    String mImgaeName =
                            "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))
                                    + ".jpg";//以时间命名
                    // oldpath keeps this path, replacing the value set just above, so that the
                    // CODE_CAMERA_REQUEST result can find the photo.
                    oldpath = SAVED_IMAGE_DIR_PATH + mImgaeName;// 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。

                    File mImgFile = new File(oldpath);

                    //判断文件是否已经存在，不存在则创建该文件夹

                    File fileDir = mImgFile.getParentFile();

                    // The Pictures directory is created when missing so the camera app has a place
                    // to write the file.
                    if (!fileDir.exists()) {

                        fileDir.mkdirs();

                    }
                if (Build.VERSION.SDK_INT >= 24) {
                    cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                   // 添加这一句表示对目标应用临时授权该Uri所代表的文件

                    cameraUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName()+ ".fileProvider", mImgFile);//通过FileProvider创建一个content类型的Uri

                }else {
                    cameraUri=Uri.fromFile(mImgFile);
                }
                if (cameraUri != null) {

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    // With EXTRA_OUTPUT set, the camera writes the photo to mImgFile, and the
                    // result returns as CODE_CAMERA_REQUEST.
                    mActivity.startActivityForResult(cameraIntent, CODE_CAMERA_REQUEST);
                }

        } catch (Exception e) {
            // Any failure here, such as a path the FileProvider does not map, is logged, no camera
            // opens and the pending callback is answered with null.
            e.printStackTrace();
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }


    }

        /**
         * Handles results for the array callback only, using the request code to pick between
         * compression and passing the URI through.
         */
        private void onActivityResultAboveL ( int requestCode, int resultCode, Intent data){
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The photo is read from oldpath whatever the returned data holds, because
                // EXTRA_OUTPUT told the camera to write there.
                case CODE_CAMERA_REQUEST:
                    if (data != null) {
                        if (data.getData() != null) {
                            Uri originalUri = data.getData();  //获得图片的uri
                        }
                    }

                    compression(oldpath);

                    break;
                case CODE_VIDEO_REQUEST:
                    // The content URI from the picker or recorder is returned unchanged; a null
                    // data string answers null.
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{Uri.parse(dataString)});
                        mUploadCallbackAboveL = null;
                    } else {
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                    }
                    break;
                case CODE_APPLICATION_REQUEST:
                    String dataString1 = data.getDataString();
                    if (dataString1 != null) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{Uri.parse(dataString1)});
                        mUploadCallbackAboveL = null;
                    } else {
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                    }
                    break;
                // The gallery result is resolved to a filesystem path so that Luban can compress
                // it like the camera file.
                case FILECHOOSER_RESULTCODE:
                    String path = ResourceUtil.handleImageOfKitKat(mActivity, data);

                    compression(path);


                    break;

            }
        } else {

            // Any non-OK result, such as the user backing out, answers the pending array callback
            // with null.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

        /**
         * 选择照片后结束
         *
         * @param requestCode
         * @param resultCode
         * @param data
         */
        public void resultAboveL ( int requestCode, int resultCode, Intent data){
        // With no callback pending the result is ignored, so stray results for other request codes
        // pass through harmlessly.
        if (mUploadMessage == null && mUploadCallbackAboveL == null) {
            return;
        }
        Uri uri = null;
        // A URI is taken only from an OK result that carries data; otherwise it stays null.
        if (data != null && resultCode == Activity.RESULT_OK) {
            uri = data.getData();
        }
        // The newer array callback takes precedence. The legacy callback gets the raw data URI, the
        // camera output URI when a photo returns no data, or null when the result was not OK.
        if (mUploadCallbackAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (mUploadMessage != null) {
            if (uri == null && requestCode == CODE_CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
                uri = cameraUri;
            }
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
    }
   /**
    * Compresses the image at path into a compression folder on external storage and answers the
    * array callback with the output file, or with null when the file is missing or compression
    * fails.
    */
   private void compression(String path){
       //压缩路径
       String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dingle/compression";

       File newfile=null;
       File oldfile=null;
       try {
           // A null path makes new File throw; both files are then null and the missing-image
           // branch below answers the callback.
           newfile = new File(dir );
           oldfile = new File(path);
       } catch (Exception e) {
           e.printStackTrace();
           newfile = null;
           oldfile = null;
       }


       // The output directory is created when missing so Luban can write into it.
       if (newfile != null) {
           if (!newfile.exists()) {
               newfile.mkdirs();//创建目录
           }

       }
       if (oldfile != null && oldfile.exists()) {
               // Images under 100 KB are not compressed by Luban; it runs asynchronously and
               // reports through the listener below.
               Luban.with(mActivity)
                       .load(path) // 支持传入多种图片类型，包括File、String、Uri等
                       .ignoreBy(100) //原图大小小于多少时不压缩，单位kb 100
                       .setTargetDir(dir)//设置输出路径
                       .setCompressListener(new OnCompressListener() { //设置回调
                           @Override
                           public void onStart() {
                               // 压缩开始前调用，可以在此方法中启动UI加载（如显示一个dialog）
                           }

                           @Override
                           public void onSuccess(File file) {
                               // 压缩成功后调用，返回压缩后的图片文件
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                   try {
                                       mUploadCallbackAboveL.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                                       mUploadCallbackAboveL = null;

                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }

                               }
                           }

                           @Override
                           public void onError(Throwable e) {
                               // 当压缩过程出现问题时调用
                               com.blankj.utilcode.util.ToastUtils.showLong("上传失败");
                               // A compression error shows a toast and answers the callback with
                               // null.
                               if (mUploadCallbackAboveL != null) {
                                   mUploadCallbackAboveL.onReceiveValue(null);
                                   mUploadCallbackAboveL = null;
                               }
                           }
                       }).launch();
       }else{
           // 图片不存在
           com.blankj.utilcode.util.ToastUtils.showLong("上传失败",0);
           // A missing source image also answers the callback with null, after the failure toast.
           if (mUploadCallbackAboveL != null) {
               mUploadCallbackAboveL.onReceiveValue(null);
               mUploadCallbackAboveL = null;
           }
       }





    }

}
