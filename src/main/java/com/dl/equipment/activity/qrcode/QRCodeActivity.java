/*
 * Reads QR codes either live from the camera, through the capture base class, or from an image
 * picked in the gallery. A camera hit is handed straight back to the caller as the "codeResult"
 * extra with RESULT_OK, and the screen closes. A gallery image is decoded on the device and its
 * text sent to the parse API, whose action_type picks the next screen: equipment details, a new
 * repair task, or a web page for the task. The gallery path first makes sure the camera and
 * storage permissions are held. getPageUrl builds that page's address from the task fields and
 * from the stored tenant and token values.
 */
package com.dl.equipment.activity.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.CommonWebviewActivity;
import com.dl.equipment.activity.task.CreateRepairTaskActivity;
import com.dl.equipment.bean.QRCodeResultBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.v2.ParseQRCodeApi;
import com.dl.equipment.utils.CameraPermissionDescription;
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.utils.ImageFileUtils;
import com.dl.equipment.utils.PermissionInterceptor;
import com.google.zxing.Result;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class QRCodeActivity extends CaptureActivity {

    private ConstraintLayout frameLayout;
    ImageView icClose;
    ImageView ivImage;
    /**
     * Path of the last picked image, overwritten on every pick.
     */
    private String qrPath = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = findViewById(R.id.frameLayout);
        icClose = findViewById(R.id.ic_close);
        ivImage = findViewById(R.id.iv_image);

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With both permissions already held the picker opens at once; otherwise they are
                // requested first and the same picker opens from the grant callback.
                if (XXPermissions.isGranted(QRCodeActivity.this, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    PictureSelector.create(QRCodeActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setPermissionDescriptionListener(new CameraPermissionDescription())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {

                                    // Single selection mode means the first entry is the one
                                    // picked image; the path is turned into a file path, loaded as
                                    // a bitmap and decoded, and parseQRCode deals with a failed
                                    // decode.
                                    qrPath = ImageFileUtils.getFilePathFromUri(result.get(0).getAvailablePath(), QRCodeActivity.this);
                                    Bitmap bitmap1 = ImageUtils.getBitmap(qrPath);
                                    String code = CodeUtils.parseQRCode(bitmap1);
                                    parseQRCode(code);

                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    XXPermissions.with(QRCodeActivity.this)
                            .interceptor(new PermissionInterceptor())
                            .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A partial grant opens nothing, since the picker is only
                                    // shown when every requested permission was granted.
                                    if (all) {
                                        PictureSelector.create(QRCodeActivity.this)
                                                .openGallery(SelectMimeType.ofImage())
                                                .setImageEngine(GlideEngine.createGlideEngine())
                                                .setPermissionDescriptionListener(new CameraPermissionDescription())
                                                .setSelectionMode(SelectModeConfig.SINGLE)
                                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                    @Override
                                                    public void onResult(ArrayList<LocalMedia> result) {

                                                        qrPath = ImageFileUtils.getFilePathFromUri(result.get(0).getAvailablePath(), QRCodeActivity.this);
                                                        Bitmap bitmap1 = ImageUtils.getBitmap(qrPath);
                                                        String code = CodeUtils.parseQRCode(bitmap1);
                                                        parseQRCode(code);

                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    OnPermissionCallback.super.onDenied(permissions, never);
                                    ToastUtils.show("拒绝了权限，无法使用此功能");
                                }
                            });
                }
            }
        });

        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Limits decoding to QR codes within a centred area of 0.8 ratio with no offset, and turns on
     * vibration and auto zoom for camera scans.
     */
    @Override
    public void initCameraScan() {
        super.initCameraScan();
        // 初始化解码配置
        DecodeConfig decodeConfig = new DecodeConfig();

        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                // 是否全区域识别
                .setFullAreaScan(false)
                // 设置识别区域比例
                .setAreaRectRatio(0.8f)
                // 设置识别区域垂直方向偏移量
                .setAreaRectVerticalOffset(0)
                // 设置识别区域水平方向偏移量
                .setAreaRectHorizontalOffset(0);

        // 设置解码配置
        getCameraScan()
                .setVibrate(true)
                .setNeedAutoZoom(true)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig));

    }

    @Override
    public boolean onScanResultCallback(Result result) {
        LogUtils.e(result.getText());
        // Camera results skip parseQRCode; the caller receives the raw text and decides what to do
        // with it.
        Intent intent = new Intent();
        intent.putExtra("codeResult", result.getText());
        setResult(RESULT_OK, intent);
        finish();
        return false;
    }

    /**
     * Handles only codes decoded from gallery images. A null code, meaning nothing was recognised,
     * stops at a toast with no request.
     */
    private void parseQRCode(String code) {
        if (code == null) {
            ToastUtils.show("未识别到二维码");
            return;
        }
        EasyHttp.post(QRCodeActivity.this)
                .api(new ParseQRCodeApi().setCode(code))
                .request(new HttpCallback<BaseResponse<QRCodeResultBean>>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }) {
                    @Override
                    public void onSucceed(BaseResponse<QRCodeResultBean> result) {
                        // A success flag with null data is treated like a failure and shows the
                        // server's message.
                        if (result.getSuccess() && result.getData() != null) {
                            int actionType = result.getData().getAction_type();
                            // Action type 1 opens equipment details with the bean as "data", type
                            // 3 opens a repair task with it as "qr_data", and any other value
                            // opens the task page in a web view.
                            if (actionType == 1) {
                                Intent intent = new Intent(QRCodeActivity.this, QRCodeEquResultActivity.class);
                                intent.putExtra("data", result.getData());
                                startActivity(intent);

                            }
                            //报修
                            else if (actionType == 3) {
                                Intent intent = new Intent(QRCodeActivity.this, CreateRepairTaskActivity.class);
                                intent.putExtra("qr_data", result.getData());
                                startActivity(intent);
                            }
                            //其他类型用webview打开工单详情
                            else {
                                Intent intent = new Intent(QRCodeActivity.this, CommonWebviewActivity.class);
                                // The numeric business type is turned into a string so getPageUrl
                                // can compare it against its fixed values.
                                intent.putExtra("urlData", getPageUrl(result.getData().getCheck_task_id(), String.valueOf(result.getData().getTask_biz_type())));
                                intent.putExtra("title", "工单详情");
                                startActivity(intent);
                            }

                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Builds the task detail page URL. tenant_id and the token are added only when stored.
     * Example: taskId "42", type "3" gives
     * "...check_task_id=42&platform=webpc&appid=webpc&list_type=0&task_biz_type=3&timestamp=...".
     */
    private String getPageUrl(String taskId, String task_biz_type) {
        StringBuilder Url = new StringBuilder();
        Url.append("https://app.example/");
        Url.append("app/task_implement/#/");
        Url.append("pages/taskInfo/taskInfo?");
        Url.append(String.format("check_task_id=%s&", taskId));
        Url.append("platform=webpc&");
        Url.append("appid=webpc&");
        // Tenant and token come from stored preferences and are left out entirely when their keys
        // are absent.
        if (SPStaticUtils.contains("tenant_id")) {
            Url.append("tenant_id=" + SPStaticUtils.getString("tenant_id"));
            Url.append("&");
        }
        if (SPStaticUtils.contains("token")) {
            Url.append("__requestverificationtoken=" + SPStaticUtils.getString("token"));
            Url.append("&");
        }
        // Types "1", "3", "5" and "7" add list_type=0 and the type itself, an empty type adds
        // list_type=1, and any other value adds neither.
        if (task_biz_type.equals("1") || task_biz_type.equals("3") || task_biz_type.equals("5") || task_biz_type.equals("7")) {
            Url.append("list_type=0");
            Url.append("&");
            Url.append("task_biz_type=" + task_biz_type);
            Url.append("&");
        } else if (task_biz_type.equals("")) {
            Url.append("list_type=1");
            Url.append("&");
        }
        // The timestamp always comes last with no trailing "&", which is why every earlier part
        // ends with one; the current millisecond value makes each built address different.
        Url.append("timestamp=" + TimeUtils.getNowMills());
        String pageUrl = Url.toString();
        return pageUrl;
    }

}
