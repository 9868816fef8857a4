/*
 * Sells VIP packages: initData loads the package list into a three-column grid, the user selects
 * one, picks a channel in PayChannelDialog, and createOrder posts the order and hands the returned
 * parameters to Alipay or WeChat. Results come back through BusUtils tags: alipay posts
 * "pay_alipay" itself, while listenWXPayResult handles "pay_wechat". On success both handlers post
 * "get_userinfo". The header is refreshed from cached preferences on every onResume, so it
 * reflects VIP status written by getUserInfo.
 */
package com.dl.equipment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.adapter.VIPPackageAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.PayBean;
import com.dl.equipment.bean.VIPProductListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.CreateOrderApi;
import com.dl.equipment.http.api.GetVIPPackageApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.PayChannelDialog;
import com.dl.equipment.wxapi.WxRegisterHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class VIPPackageActivity extends BaseActivity {

    private RoundedImageView ivUserPortrait;
    private TextView tvUserName;
    private TextView tvUserNo;
    private TextView tvUserIsAdmin;
    private ImageView ivVip;
    private TextView tvVipName;
    private TextView tvVipTime;
    private RecyclerView rvVipPackage;
    private Button btnConfirm;

    /**
     * Holds the package list and the selected position; created in initData, so the confirm
     * handler depends on it already existing.
     */
    private VIPPackageAdapter vipPackageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {

        setTitle("VIP方案");

        ivUserPortrait = (RoundedImageView) findViewById(R.id.iv_user_portrait);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserNo = (TextView) findViewById(R.id.tv_user_no);
        tvUserIsAdmin = (TextView) findViewById(R.id.tv_user_is_admin);
        ivVip = (ImageView) findViewById(R.id.iv_vip);
        tvVipName = (TextView) findViewById(R.id.tv_vip_name);
        tvVipTime = (TextView) findViewById(R.id.tv_vip_time);
        rvVipPackage = (RecyclerView) findViewById(R.id.rv_vip_package);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);

        getTitleBar().setLineVisible(false);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded list there is nothing to buy, for example after the package
                // request failed, so the dialog is not shown.
                if (vipPackageAdapter.getProductListBeans() == null || vipPackageAdapter.getProductListBeans().size() == 0) {
                    return;
                }
                new XPopup.Builder(getActivityContext()).asCustom(new PayChannelDialog(getActivityContext(), new PayChannelDialog.OnPayClickListener() {
                    @Override
                    public void onPay(View view, int payChannel) {
                        // The selected item comes from the adapter's current position, and the
                        // channel chosen in the dialog is passed through as the order's pay type.
                        createOrder(vipPackageAdapter.getProductListBeans().get(vipPackageAdapter.getSelectPos()), payChannel);
                    }
                })).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When "isLogin" is false the header keeps whatever the layout defines.
        if (SPStaticUtils.getBoolean("isLogin", false)) {
            tvUserName.setText(SPStaticUtils.getString("nick_name"));
            tvUserNo.setText(String.format("用户ID:%s", SPStaticUtils.getString("user_no")));
            Glide.with(getActivityContext())
                    .load(SPStaticUtils.getString("avatar"))
                    .error(R.mipmap.ic_portrait_default)
                    .into(ivUserPortrait);

            // VIP state is judged only by the cached day count. For example, 0 gives "普通用户" and
            // hides the time, while 5 gives "VIP用户" with the cached end date, or "已到期" when that
            // date is empty.
            if (SPStaticUtils.getInt("vip_usable_days", 0) > 0) {
                tvVipTime.setVisibility(View.VISIBLE);
                tvVipName.setText("VIP用户");
                tvVipTime.setText(String.format("到期时间：%s", StringUtils.isEmpty(SPStaticUtils.getString("vip_end_date")) ? "已到期" : SPStaticUtils.getString("vip_end_date")));
            } else {
                tvVipName.setText("普通用户");
                // INVISIBLE rather than GONE keeps the row's space, so the header layout does not
                // shift.
                tvVipTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        vipPackageAdapter = new VIPPackageAdapter();
        rvVipPackage.setAdapter(vipPackageAdapter);
        // Three columns: five packages fill one row of three and a second row of two.
        rvVipPackage.setLayoutManager(new GridLayoutManager(this, 3));
        getVipProduct();

        // A tap only moves the selection; no order is created until the confirm button is pressed.
        vipPackageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int pos) {
                vipPackageAdapter.setSelectPos(pos);
            }
        });
    }

    /**
     * Handles codes 0 (success), -1 (error) and -2 (user cancelled); any other value is ignored
     * without a toast.
     */
    @BusUtils.Bus(tag = "pay_wechat")
    public void listenWXPayResult(Integer error_code) {
        if (error_code == 0) {
            // On success a background thread waits 100 ms, then posts "get_userinfo" and shows the
            // success toast.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                        BusUtils.post("get_userinfo");
                        ToastUtils.show("支付成功");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (error_code == -1) {
            //错误
            ToastUtils.show("支付失败");
        } else if (error_code == -2) {
            //用户取消
            ToastUtils.show("取消支付");
        }
    }


    @BusUtils.Bus(tag = "pay_alipay")
    public void listenaliPayResult(String result) {
        // Compares Alipay's resultStatus string with fixed codes: "9000" takes the success path,
        // "8000" and "6004" both report an unknown result, and any code not listed falls through
        // to the generic error toast.
        if (result.equals("9000")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                        ToastUtils.show("支付成功");
                        BusUtils.post("get_userinfo");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (result.equals("8000")) {
            ToastUtils.show("支付结果未知");

        } else if (result.equals("4000")) {
            ToastUtils.show("支付失败");

        } else if (result.equals("5000")) {
            ToastUtils.show("请勿重复提交订单");

        } else if (result.equals("6001")) {
            ToastUtils.show("取消支付");

        } else if (result.equals("6002")) {
            ToastUtils.show("网络连接错误");

        } else if (result.equals("6004")) {
            ToastUtils.show("支付结果未知");

        } else {
            ToastUtils.show("其他错误");
        }
    }

    /**
     * onFail is overridden without calling super, so a failed request shows nothing and the list
     * stays empty, which makes the confirm button return early.
     */
    private void getVipProduct() {
        EasyHttp.get(this).api(new GetVIPPackageApi()).request(new HttpCallback<BaseListResponse<VIPProductListBean>>(this) {

            @Override
            public void onSucceed(BaseListResponse<VIPProductListBean> data) {
                vipPackageAdapter.setProductListBeans(data.getData());
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * The order carries the Android sale price, channel, product id, product title as subject, and
     * the device's IPv4 address. A non-empty Alipay parameter string takes precedence over the
     * WeChat parameters; if both are missing, nothing happens.
     */
    private void createOrder(VIPProductListBean bean, int payType) {
        EasyHttp.post(this).api(new CreateOrderApi().setAmount(bean.getAndroidSalesPrice())
                .setPay_channel(payType)
                .setProduct_id(bean.getProductId())
                .setSubject(bean.getProductTitle())
                .setCustomer_ip(NetworkUtils.getIPAddress(true)))
                .request(new HttpCallback<BaseResponse<PayBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<PayBean> data) {
                        if (data.getData() != null) {
                            if (!StringUtils.isEmpty(data.getData().getAliAppPayParam())) {
                                alipay(data.getData().getAliAppPayParam());
                            } else if (data.getData().getWxAppPayParam() != null) {
                                WxPay(data.getData().getWxAppPayParam());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * PayTask.payV2 blocks until the payment finishes, so it runs on its own thread; the true flag
     * asks the SDK to show its loading UI. The resultStatus is then posted to "pay_alipay" for
     * listenaliPayResult.
     */
    private void alipay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VIPPackageActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                BusUtils.post("pay_alipay", result.get("resultStatus"));
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Copies the server-signed fields into a PayReq and sends it through the shared IWXAPI from
     * WxRegisterHelper. The outcome is not returned here; it reaches listenWXPayResult when posted
     * on "pay_wechat".
     */
    private void WxPay(PayBean.WxAppPayParam payData) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq payReq = new PayReq();
                payReq.appId = payData.getAppid();
                payReq.partnerId = payData.getPartnerid();
                payReq.prepayId = payData.getPrepayid();
                payReq.packageValue = payData.getPackageX();
                payReq.nonceStr = payData.getNoncestr();
                payReq.timeStamp = payData.getTimestamp();
                payReq.sign = payData.getSign();
                WxRegisterHelper.getInstance(VIPPackageActivity.this).getIwxapi().sendReq(payReq);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from onStart until onDestroy, so payment results posted while the activity is
        // stopped, such as while the payment app is in front, still reach the handlers.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }
}
