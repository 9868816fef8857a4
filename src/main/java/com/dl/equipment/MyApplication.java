package com.dl.equipment;

import android.app.Application;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.BusPlugin;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.dl.equipment.http.MyRequestServer;
import com.dl.equipment.http.RequestHandler;
import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;

/**
 * Sets up the libraries at start: EasyHttp (server, request handler, and the token header and
 * tenant_id param of a stored session), toasts, utilcode, the HTTP cache store, the bus
 * registrations and the lists' pull-to-refresh header.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ToastUtils.init(this);
        MMKV.initialize(this);
        BusPlugin.init();
        // A plain spinner over each list; with no header the layout never ends a refresh.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new ProgressBar(context)));
        EasyConfig.with(new OkHttpClient())
                .setServer(new MyRequestServer())
                .setHandler(new RequestHandler(this))
                .into();
        // Splash goes straight on with a stored session, so its header and param are restored here.
        if (SPStaticUtils.getBoolean("isLogin")) {
            EasyConfig.getInstance().addHeader("__requestverificationtoken", SPStaticUtils.getString("token"));
        }
        if (!SPStaticUtils.getString("tenant_id").isEmpty()) {
            EasyConfig.getInstance().addParam("tenant_id", SPStaticUtils.getString("tenant_id"));
        }
        // The WeChat app id is read from SP "WxappId" but is not in the code; it comes from a setting.
        if (!SPStaticUtils.contains("WxappId")) {
            SPStaticUtils.put("WxappId", System.getProperty("equipment.wx.appid", "wx_app_id_placeholder"));
        }
    }

    /**
     * Api path with the current tenant as a started query string, so callers may append "&k=v".
     */
    public static String configUrl(String path) {
        return path + "?tenant_id=" + SPStaticUtils.getString("tenant_id");
    }
}
