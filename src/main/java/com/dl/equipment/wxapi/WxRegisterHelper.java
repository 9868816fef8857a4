/*
 * Holds one lazily created WeChat API object, registered with the app id stored under "WxappId",
 * for the rest of the app to share.
 */
package com.dl.equipment.wxapi;

import android.content.Context;

import com.blankj.utilcode.util.SPStaticUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxRegisterHelper {

    private IWXAPI iwxapi;
    private static WxRegisterHelper wxRegisterHelper;

    public WxRegisterHelper(Context context) {
        iwxapi = WXAPIFactory.createWXAPI(context, null);
        // The app id is read only once, here, so it has to be saved before the first getInstance
        // call.
        iwxapi.registerApp(SPStaticUtils.getString("WxappId"));
    }

    public static WxRegisterHelper getInstance(Context context){
        // Only the first caller's context builds the instance; contexts passed later are ignored.
        if (wxRegisterHelper == null) {
            wxRegisterHelper = new WxRegisterHelper(context);
        }
        return wxRegisterHelper;
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    /**
     * Replaces the API object that every later getIwxapi caller gets.
     */
    public void setIwxapi(IWXAPI iwxapi) {
        this.iwxapi = iwxapi;
    }
}
