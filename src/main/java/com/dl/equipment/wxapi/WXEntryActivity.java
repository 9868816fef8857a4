/*
 * Receives results from the WeChat SDK after the app sends it a login authorization or a share
 * request. The SDK dispatches the intent that started or reused this activity to onReq or onResp.
 * For a successful login, onResp forwards the authorization code over the bus under
 * "login_wechat". A successful share only shows a toast. Every outcome closes the activity.
 */
package com.dl.equipment.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, SPStaticUtils.getString("WxappId"));
        // Hands the launching intent to the SDK; for a result intent this leads to a call to
        // onResp below.
        api.handleIntent(getIntent(), this);

    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Any response that isn't a send-message result is treated as a login authorization and
        // handled in this first switch.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            //登录回调
            switch (resp.errCode) {
                // Every branch in both switches calls finish(), so the activity closes right after
                // a response, whatever its outcome.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //拒绝授权
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消
                    finish();
                    break;
                // Only a successful authorization yields a code, so this is the one branch that
                // casts the response to SendAuth.Resp and posts the code.
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意
                    String code = ((SendAuth.Resp) resp).code;
                    BusUtils.post("login_wechat", code);
                    finish();
                    break;
                default:
                    //用户不支持
                    finish();
                    break;
            }// 用户换取access_token的code，仅在ErrCode为0时有效
        } else {
            //分享回调（可以进行一些提示toast，不传code也可以）
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //拒绝授权
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消
                    finish();
                    break;
                // A successful share shows a toast; denied, cancelled or unsupported shares close
                // without any message.
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意
                    ToastUtils.show("分享成功");
                    finish();
                    break;
                default:
                    //用户不支持
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so a later getIntent call returns this intent and not the
        // one that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);// 必须调用此句话
    }


}
