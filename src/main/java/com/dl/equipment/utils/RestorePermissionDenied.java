/*
 * Handles a permission refusal reported by the picture library. It picks a message based on the
 * first denied permission and shows it in a reminder dialog. When the user taps the button, it
 * opens the app's settings page through PermissionUtil, passing the fragment and the request code
 * along.
 */
package com.dl.equipment.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.dialog.RemindDialog;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionUtil;

public class RestorePermissionDenied implements OnPermissionDeniedListener {
    @Override
    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {

        // Storage text is the default. Only the first entry decides the message; for example, with
        // CAMERA first, the camera text is shown.
        String tipContent = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";


        // Reads index 0 directly, so permissionArray must hold at least one entry.
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            tipContent = "缺少相机权限\n可能会导致不能使用摄像头功能";
        }
        // An independent check; one value cannot match both the camera and the audio permission.
        if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")) {
            tipContent = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
        }

        RemindDialog dialog = RemindDialog.buildDialog(fragment.getContext(), tipContent);
        dialog.setButtonText("去设置");
        // ARGB colours: the leading 0xFF makes them fully opaque.
        dialog.setButtonTextColor(0xFF7D7DFF);
        dialog.setContentTextColor(0xFF333333);
        dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                // Opens settings first, then dismisses the dialog.
                PermissionUtil.goIntentSetting(fragment, requestCode);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
