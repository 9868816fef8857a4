/*
 * onCreate and onNewIntent both hand the current intent to the SDK, which calls onReq or onResp on
 * this activity. onResp forwards pay results through BusUtils and then finishes. The app id is
 * read from SPStaticUtils under WxappId, so it must be stored before a payment returns here.
 */
package com.dl.equipment.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat SDK delivers pay results to this activity by its name under the wxapi package; the
 * result code is handed to the "pay_wechat" subscriber.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, SPStaticUtils.getString("WxappId"));
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is posted unchanged. Other response types are dropped, but the activity
            // still finishes.
            BusUtils.post("pay_wechat", resp.errCode);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is being reused, so setIntent makes getIntent return this newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
