/*
 * Describes a payment order creation request sent as a JSON body, with channel, product id,
 * subject, amount and customer IP set by chained setters.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.MyApplication;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CreateOrderApi implements IRequestApi, IRequestType {

    /**
     * pay_channel and amount are primitives, so when unset they hold 0 and 0.0 rather than null.
     */
    private int pay_channel;
    private String product_id;
    private String subject;
    private double amount;
    private String customer_ip;

    @Override
    public String getApi() {
        // Unlike the other request classes here, the path goes through MyApplication.configUrl
        // rather than being returned as is.
        return MyApplication.configUrl("Pay/create");
    }

    public CreateOrderApi setPay_channel(int pay_channel) {
        this.pay_channel = pay_channel;
        return this;
    }

    public CreateOrderApi setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }

    public CreateOrderApi setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public CreateOrderApi setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public CreateOrderApi setCustomer_ip(String customer_ip) {
        this.customer_ip = customer_ip;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
