/*
 * Read-only customer fields that Gson maps from snake_case keys; with no setters, values come only
 * from parsing, and a key missing from the JSON leaves its getter returning null.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A customer row of Customer/GetCustomerList.
 */
public class CustomerListBean {

    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("contact")
    private String contact;
    @SerializedName("phone")
    private String phone;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }
}
