/*
 * Gson model of one VIP product: an id and a title, plus two Android prices parsed as double, each
 * 0.0 when its key is missing.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class VIPProductListBean {

    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_title")
    private String productTitle;
    /**
     * A double stores prices as binary fractions, so values should be formatted before display;
     * for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("android_sales_price")
    private double androidSalesPrice;
    @SerializedName("android_original_price")
    private double androidOriginalPrice;

    public String getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public double getAndroidSalesPrice() {
        return androidSalesPrice;
    }

    public double getAndroidOriginalPrice() {
        return androidOriginalPrice;
    }
}
