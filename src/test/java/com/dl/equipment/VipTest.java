/*
 * A logged-in demo user buys the annual VIP package through each of the two pay channels, and
 * neither payment completes. The Alipay answer comes from the test setup. For WeChat, the test
 * builds the reply that WeChat would send to the app's pay entry activity. Orders are then read
 * from the store to check what was recorded, and the screen and preferences are checked to show
 * the user is still ordinary.
 */
package com.dl.equipment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.VIPPackageActivity;
import com.dl.equipment.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Store;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying a VIP package; both pay services answer unpaid, so no order is paid and the user stays ordinary. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @BeforeClass
    public static void startBackend() {
        // Only the backend is started here. orders() fetches the store each time it runs.
        Host.backend();
    }

    @Before
    public void freshInstall() {
        SPStaticUtils.clear();
    }

    @Test
    public void payingByEitherChannelShowsTheUnpaidResultAndLeavesTheUserOrdinary() {
        StartTest.loggedIn();
        SPStaticUtils.put("nick_name", "体验用户");
        Activity vip = Host.start(VIPPackageActivity.class, new Intent());
        // Orders are counted first because the demo tenant is shared with other tests and may
        // already hold orders.
        int before = orders().size();
        assertTrue(Host.texts(vip).containsAll(Arrays.asList("体验用户", "普通用户", "月度VIP", "年度VIP", "三年VIP")));

        pay(vip, R.id.ll_alipay);
        // The Alipay attempt ends with the 取消支付 toast.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        // The toast history is reset, so the next check can only pass on WeChat's own toast.
        ShadowToast.reset();
        pay(vip, R.id.ll_wechat_pay);
        // WeChat is not installed here; the test answers as WeChat does when the user leaves without paying.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        // The reply is addressed to WXPayEntryActivity in the app's own package, which is where
        // the SDK delivers pay responses.
        answer.targetPkgName = vip.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.bundle = new Bundle();
        // The response is serialised into the bundle in the form the SDK reads back.
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        answer.content = "weixin://sendresp?appid=" + SPStaticUtils.getString("WxappId");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), answer);
        // The entry activity hands the result on and finishes.
        assertTrue(Host.next().isFinishing());
        Host.settle();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        List<Map<String, Object>> orders = orders();
        assertEquals(before + 2, orders.size());
        // Only the last two orders belong to this test. The first is Alipay with pay_channel 3 and
        // the second is WeChat with pay_channel 1. Both are the annual package at 198.0 and both
        // have pay_state 0.
        orders = orders.subList(orders.size() - 2, orders.size());
        for (int i = 0; i < 2; i++) {
            assertEquals("年度VIP", orders.get(i).get("subject"));
            assertEquals(198.0, orders.get(i).get("amount"));
            assertEquals(i == 0 ? 3 : 1, orders.get(i).get("pay_channel"));
            assertEquals(0, orders.get(i).get("pay_state"));
        }
        // With no paid order, the stored VIP days stay 0.
        assertEquals(0, SPStaticUtils.getInt("vip_usable_days", 0));
        assertTrue(Host.texts(vip).contains("普通用户"));
    }

    /** Picks the second package (年度VIP), confirms, picks the channel's row and pays. */
    private static void pay(Activity vip, int channelRow) {
        RecyclerView packages = vip.findViewById(R.id.rv_vip_package);
        // measure(0, 0) uses unspecified specs, and the layout that follows creates the holder at
        // position 1 so it can be clicked.
        packages.measure(0, 0);
        packages.layout(0, 0, 1080, 1000);
        packages.findViewHolderForAdapterPosition(1).itemView.performClick();
        vip.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        ShadowDialog.getLatestDialog().findViewById(channelRow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();
        Host.settle();
    }

    private static List<Map<String, Object>> orders() {
        Store store = Host.backend().store();
        synchronized (store) {
            return store.rows(SPStaticUtils.getString("tenant_id"), "pay_order");
        }
    }
}
