/*
 * Full-screen PopupWindow, anchored at the bottom, offering camera, album and cancel choices. The
 * constructor inflates the album layout, builds the window and wires every button. A caller then
 * registers a CallBackListenerAlubm and calls show with any view in the window. The shared
 * isPopCancel flag decides the outcome: camera and album clear it before dismissing, so the
 * dismiss listener stays quiet. Cancel, a tap on the frame, or any other dismissal leaves it true
 * and reports CancelOnClickListener.
 */
package com.dl.equipment.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.dl.equipment.R;

public class PopCarmeraAndAlbum {
    public  View popupView;
    private boolean isPopCancel = true;
    private Activity mActivity;
    private Button btCamera,btAlbum,btCancel;
    private FrameLayout frameLayout;
    private CallBackListenerAlubm listenerAlubm;
    private  PopupWindow popupWindow;
    public  PopCarmeraAndAlbum(Context context) {
        // The context is cast to Activity, so it must be an Activity; the window-dimming helpers
        // below use it.
        mActivity=(Activity)context;
        popupView = View.inflate(context, R.layout.album, null);
        frameLayout=popupView.findViewById(R.id.fl_bottom_dialog);
        btCamera = (Button) popupView.findViewById(R.id.album_camera);	//摄像头
        btAlbum = (Button) popupView.findViewById(R.id.album_album);	//相册
        btCancel = (Button) popupView.findViewById(R.id.album_cancel);	//取消
        // Because the window fills the screen, the surrounding frame receives taps outside the
        // buttons.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams .MATCH_PARENT);  //基于宽高
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //弹窗关闭时，若为取消则回调取消
        popupWindow.setOnDismissListener(()->{
            if(isPopCancel){
                listenerAlubm.CancelOnClickListener();
            }
        });
        btCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listenerAlubm.CarmeraOnClickListener();
                // The flag is cleared after the callback but before dismiss, which stops the
                // dismiss listener from also reporting a cancel.
                isPopCancel = false;
                dismiss();
            }
        });
        btAlbum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listenerAlubm.AlumbOnClickListener();
                isPopCancel = false;
                dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPopCancel = true;
                dismiss();
            }
        });
        // A tap on the frame outside the buttons counts as a cancel.
        frameLayout.setOnClickListener(v -> {
            isPopCancel = true;
            dismiss();
        });
    }
    /**
     * Needs to be called before the user can press a button or dismiss the window, since every
     * handler calls this listener directly.
     */
    public void setOnClickListener(CallBackListenerAlubm listenerAlubm){
        this.listenerAlubm=listenerAlubm;
    }
    public void show(View v){
        // A repeated show while the window is visible is ignored. The flag is reset to true so
        // that a camera or album choice made earlier does not silence the next cancel.
        if(!popupWindow.isShowing()){
            isPopCancel = true;
            popupWindow.showAtLocation(v,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        }
    }
    //更改图库按钮的名字
    public void setPicButtonName(String text){
        if(!TextUtils.isEmpty(text)){
            btAlbum.setText(text);
        }
    }
    //更改拍照按钮的名字
    public void setCameraButtonName(String text){
        if(!TextUtils.isEmpty(text)){
            btCamera.setText(text);
        }
    }

    /**
     * Dismisses only when the window is showing, so repeated calls do nothing once it is hidden.
     */
    private void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    //设置窗口透明度
    @SuppressWarnings("unused")
    private void lightoff() {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
    }
    @SuppressWarnings("unused")
    private void lighton() {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        mActivity.getWindow().setAttributes(lp);
    }
    public interface CallBackListenerAlubm{
        void AlumbOnClickListener();
        void CarmeraOnClickListener();
        void CancelOnClickListener();
    }
}
