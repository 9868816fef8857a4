/*
 * Opens the system share chooser with text the app keeps in SharedPreferences through
 * SPStaticUtils; the page's JSON is only logged.
 */
package com.dl.equipment.webview.module;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.webview.nativefun.NativeFun;
import com.dl.equipment.webview.utils.AppUtils;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class AppShareFun extends NativeFun {
    private String TAG = "AppShareFun";
    @Override
    public void init() {
    }

    /**
     * Shares the app's share card that SplashActivity stores from App/Init. dataJson is null when the
     * data was not valid JSON.
     */
    @Override
    protected void invoke( JSONObject dataJson , CallBackFunction callback) {
        Log.e(TAG, "requestData: " + dataJson);
        if (mContext != null && mContext instanceof Activity) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The subject and chooser title both come from share_title, and the text is
            // share_description and share_url on separate lines, so "desc" and "url" give
            // "desc\nurl".
            intent.putExtra(Intent.EXTRA_SUBJECT, SPStaticUtils.getString("share_title"));
            intent.putExtra(Intent.EXTRA_TEXT, SPStaticUtils.getString("share_description") + "\n" + SPStaticUtils.getString("share_url"));
            mContext.startActivity(Intent.createChooser(intent, SPStaticUtils.getString("share_title")));
            // Success is reported once the chooser starts, not after the user shares; a
            // non-Activity context gets no reply.
            AppUtils.successCallBack(callback, null, "share success");
        }
    }
}
