/*
 * Exposes a scan action to page script in a WebView. If the camera permission is already held, it
 * opens the QR code screen from the given fragment. Otherwise it asks for the permission first,
 * with the explanation popup from PermissionInterceptor, then opens the screen if the permission
 * is granted or shows a toast if it is refused. Either way, the screen is started for a result
 * under request code 10086.
 */
package com.dl.equipment.utils;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dl.equipment.activity.qrcode.QRCodeActivity;
import com.dl.equipment.fragment.NewMainFragment;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class MyJavascriptInterface {

    /**
     * The fragment owns both the permission request and startActivityForResult, so the scan result
     * is delivered to that fragment.
     */
    private NewMainFragment fragment;

    public MyJavascriptInterface(NewMainFragment fragment){
        this.fragment = fragment;
    }

    /**
     * WebView calls this from page script on a background thread, not on the main thread, so the
     * permission request with its explanation popup is posted to the main thread.
     */
    @JavascriptInterface
    public void scanClick() {
        //判断是不是开启了相机
        if (XXPermissions.isGranted(fragment.getMContext(), Permission.CAMERA)){
            Intent intent = new Intent(fragment.getActivity(), QRCodeActivity.class);
            // The fragment's result handling has to match 10086; the granted callback below starts
            // the screen with the same code.
            fragment.startActivityForResult(intent,10086);
        }else {
            // getActivity() returns null once the fragment is detached, so this branch requires an
            // attached fragment.
            fragment.getActivity().runOnUiThread(() -> XXPermissions.with(fragment).interceptor(new PermissionInterceptor()).permission(Permission.CAMERA).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // all is true only when every requested permission was granted. With only
                    // CAMERA requested, that means the camera was granted.
                    if (all){
                        Intent intent = new Intent(fragment.getActivity(), QRCodeActivity.class);
                        fragment.startActivityForResult(intent,10086);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // Runs the interface's default denial handling first, then shows the refusal
                    // toast.
                    OnPermissionCallback.super.onDenied(permissions, never);
                    ToastUtils.show("拒绝了权限，无法使用扫一扫");
                }
            }));
        }
    }
}
