package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in backend.
 * VIP products and pay orders. Pay/create stores an unpaid order and answers the parameters the
 * channel's app needs (1 WeChat Pay, 3 Alipay); the payment itself belongs to those services, and
 * nothing here marks an order paid.
 */
class PayApi {
    static void register(Backend b) {
        b.open("app/GetSaleProductList", c -> c.store.products);
        b.user("Pay/create", c -> {
            Store.Tenant t = c.tenant();
            String productId = c.need("product_id", "请选择套餐");
            Map<String, Object> product = c.store.products.stream()
                    .filter(p -> p.get("product_id").equals(productId)).findFirst()
                    .orElseThrow(() -> Call.fail("套餐不存在"));
            double amount;
            try {
                amount = Double.parseDouble(c.need("amount", "金额错误"));
            } catch (NumberFormatException e) {
                throw Call.fail("金额错误");
            }
            if (amount != (Double) product.get("android_sales_price")) {
                throw Call.fail("套餐价格已变更，请刷新后重试");
            }
            int channel = c.num("pay_channel", 0);
            if (channel != 1 && channel != 3) {
                throw Call.fail("不支持的支付方式");
            }
            String tradeNo = "VIP" + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                    + String.format("%06d", c.store.random.nextInt(1000000));
            Map<String, Object> order = c.store.add(t.id, "pay_order", Store.row("out_trade_no", tradeNo,
                    "user_id", c.user.id, "product_id", productId, "subject", product.get("product_title"),
                    "amount", amount, "pay_channel", channel, "customer_ip", c.p("customer_ip"),
                    "pay_state", 0, "create_time", LocalDateTime.now().format(Store.TIME)));
            String amountText = String.format("%.2f", amount);
            if (channel == 3) {
                Map<String, String> p = new TreeMap<>();
                p.put("app_id", c.store.settings.getProperty("pay.alipay.appid", ""));
                p.put("biz_content", Backend.GSON.toJson(Store.row("out_trade_no", tradeNo, "total_amount", amountText,
                        "subject", product.get("product_title"), "product_code", "QUICK_MSECURITY_PAY")));
                p.put("charset", "utf-8");
                p.put("method", "alipay.trade.app.pay");
                p.put("sign_type", "RSA2");
                p.put("timestamp", (String) order.get("create_time"));
                p.put("version", "1.0");
                StringBuilder query = new StringBuilder();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    query.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
                }
                // In this stub the sign is a plain SHA-256 hex digest of the encoded query, unlike
                // Alipay, where an RSA2 request is signed with the merchant's RSA private key
                // (SHA256withRSA).
                return Store.row("ali_app_pay_param", query + "sign=" + Store.hash(query.toString()));
            }
            Map<String, String> p = new TreeMap<>();
            p.put("appid", c.store.settings.getProperty("pay.wx.appid", ""));
            p.put("partnerid", c.store.settings.getProperty("pay.wx.partnerid", ""));
            // In this stub the prepay id is derived from the trade number, unlike WeChat Pay,
            // where it is returned by the unified order request.
            p.put("prepayid", "wx" + Store.hash(tradeNo).substring(0, 30));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", Long.toHexString(c.store.random.nextLong()));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.put("sign", Store.hash(p.toString()).toUpperCase());
            order.put("prepay_id", p.get("prepayid"));
            return Store.row("wx_app_pay_param", p);
        });
    }
}
