/*
 * Lets the page pick several images from the gallery and returns them as data URLs. invoke opens
 * the picker only when the function's context is an Activity. The picker's result listener reads
 * each selected file, Base64-encodes it and replies with a JSON array through AppUtils. A cancel
 * or a non-Activity context replies with a failure instead.
 */
package com.dl.equipment.webview.module;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.dl.equipment.utils.GlideEngine;
import com.dl.equipment.utils.ImageFileUtils;
import com.dl.equipment.webview.nativefun.NativeFun;
import com.dl.equipment.webview.utils.AppUtils;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class AppChooseImageFun extends NativeFun {
    private String TAG = "AppChooseImageFun";

    @Override
    protected void init() {
    }

    @Override
    protected void invoke(JSONObject dataJson, CallBackFunction callBackFunction) {
        Log.e(TAG, "AppChooseImageFun invoke: ");
        if (mContext != null && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // The page's callback is answered later from the picker's listener, not before invoke
            // returns.
            PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // The page cannot read a local path, so each image goes back as a data URL.
                            JSONArray images = new JSONArray();
                            for (LocalMedia media : result) {
                                // getAvailablePath is resolved to a file path before reading,
                                // since the bytes are read from a file path.
                                String path = ImageFileUtils.getFilePathFromUri(media.getAvailablePath(), activity);
                                // For an image/jpeg file the element is "data:image/jpeg;base64,"
                                // followed by the file's bytes in Base64; each file is read whole
                                // into memory, so the reply grows with every image selected.
                                images.put("data:" + media.getMimeType() + ";base64," + EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(path)));
                            }
                            AppUtils.successCallBack(callBackFunction, images, "选择图片成功!");
                        }

                        @Override
                        public void onCancel() {
                            AppUtils.failCallBack(callBackFunction, null, "取消选择图片");
                        }
                    });
        } else {
            AppUtils.failCallBack(callBackFunction, null, "无法打开相册");
        }
    }
}
