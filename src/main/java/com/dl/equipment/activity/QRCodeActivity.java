/*
 * Scans equipment QR codes, either live from the camera through the CaptureActivity base or from
 * one gallery image, and looks up the decoded text with GetEquipmentDetailsApi. The scanMode
 * intent extra, which defaults to 0, picks what happens next. A value of 0 opens
 * EquipmentScanResultActivity with the details, and any other value posts them on BusUtils under
 * "repair_equipment_add". The activity finishes only after a successful lookup, and failures just
 * show a toast. initCameraScan limits camera decoding to QR codes inside a centered area.
 */
package com.dl.equipment.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.EquipmentDetailsBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetEquipmentDetailsApi;
import com.dl.equipment.utils.GlideEngine;
import com.google.zxing.Result;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.dl.equipment.utils.ImageFileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 扫码页
 */
public class QRCodeActivity extends CaptureActivity {

    private ImageView ivImage;
    /**
     * Path of the last gallery image picked. It is overwritten on each pick and read only for
     * decoding.
     */
    private String qrPath = "";
    private ConstraintLayout frameLayout;
    private ImageView icClose;
    /**
     * 0 means open the result screen, and any other value means post the result on the bus. It is
     * read once in onCreate from the "scanMode" extra.
     */
    private int scanMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up only after super.onCreate, which installs the layout returned by
        // getLayoutId.
        super.onCreate(savedInstanceState);

        frameLayout = findViewById(R.id.frameLayout);
        icClose = findViewById(R.id.ic_close);
        ivImage = findViewById(R.id.iv_image);

        scanMode = getIntent().getIntExtra("scanMode", 0);

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks a single gallery image and decodes a QR code from it.
                PictureSelector.create(QRCodeActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Each picked media is resolved to a file path through
                                // ImageFileUtils. Only the first path is used, which fits the
                                // single-selection mode set above.
                                List<String> path = new ArrayList<>();
                                // The picked image's file path (a content URI is resolved to its file).
                                for (LocalMedia media : result) {
                                    path.add(ImageFileUtils.getFilePathFromUri(media.getAvailablePath(), QRCodeActivity.this));
                                }
                                qrPath = path.get(0).toString();
                                // parseQRCode returns null when the bitmap holds no readable QR
                                // code. In that case a toast is shown and no lookup is made.
                                String result1 = CodeUtils.parseQRCode(ImageUtils.getBitmap(qrPath));
                                if (result1 == null) {
                                    ToastUtils.show("未识别到二维码");
                                    return;
                                }
                                getEquipmentInfo(result1);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });

        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QRCodeActivity.this.finish();
            }
        });
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        // 初始化解码配置
        DecodeConfig decodeConfig = new DecodeConfig();
        // Decoding accepts only QR codes within an area sized at 0.8 of the preview. Both offsets
        // are 0, so the area stays centered. Vibration on a hit and auto-zoom are turned on for
        // the camera scanner.
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        getCameraScan().setVibrate(true)
                .setNeedAutoZoom(true)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig));
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Starts the asynchronous lookup with the decoded text and then returns the base result.
        // The base handling runs before the response arrives.
        getEquipmentInfo(result.getText());
        return super.onScanResultCallback(result);
    }

    private void getEquipmentInfo(String equipment_key) {
        // The decoded text is sent as the equipment id. The listener passed to the HttpCallback
        // constructor has empty callbacks, so the outcome is handled by the overrides on the
        // callback itself.
        EasyHttp.get(this)
                .api(new GetEquipmentDetailsApi().setEquipment_id(equipment_key))
                .request(new HttpCallback<BaseResponse<EquipmentDetailsBean>>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }) {
                    @Override
                    public void onSucceed(BaseResponse<EquipmentDetailsBean> result) {
                        // Both the success flag and non-null data are required. Otherwise the
                        // server's message is shown and the scanner stays open.
                        if (result.getSuccess() && result.getData() != null) {
                            if (scanMode == 0) {
                                Intent intent = new Intent(QRCodeActivity.this, EquipmentScanResultActivity.class);
                                intent.putExtra("equipment", result.getData());
                                startActivity(intent);
                            } else {
                                BusUtils.post("repair_equipment_add", result.getData());//扫码添加设备的扫码结果
                            }
                            // Finishes in both modes, so a bus post also closes the scanner.
                            finish();
                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request shows only the exception message, and the activity
                        // stays open.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }
}
