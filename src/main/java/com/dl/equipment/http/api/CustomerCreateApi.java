/*
 * Describes the request that creates a customer record: name, short name, contact and position,
 * phone, address, delivery details and a description, each set through a chained setter. getApi
 * names Customer/CreateCustomer, and no body type is declared.
 */
package com.dl.equipment.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class CustomerCreateApi implements IRequestApi {

    /**
     * Each SerializedName repeats the field name, so the JSON keys stay the same if a field is
     * renamed.
     */
    @SerializedName("customer_name")
    private String customer_name;
    @SerializedName("short_name")
    private String short_name;
    @SerializedName("contact")
    private String contact;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    @SerializedName("delivery_info")
    private String delivery_info;
    @SerializedName("description")
    private String description;
    @SerializedName("contact_position")
    private String contact_position;

    /**
     * Every setter returns this, so a caller can fill the request in one chained expression;
     * fields never set stay null.
     */
    public CustomerCreateApi setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
        return this;
    }

    public CustomerCreateApi setShort_name(String short_name) {
        this.short_name = short_name;
        return this;
    }

    public CustomerCreateApi setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public CustomerCreateApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public CustomerCreateApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public CustomerCreateApi setDelivery_info(String delivery_info) {
        this.delivery_info = delivery_info;
        return this;
    }

    public CustomerCreateApi setDescription(String description) {
        this.description = description;
        return this;
    }

    public CustomerCreateApi setContact_position(String contact_position) {
        this.contact_position = contact_position;
        return this;
    }

    @Override
    public String getApi() {
        return "Customer/CreateCustomer";
    }
}
