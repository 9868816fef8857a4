/*
 * Request object for the customer edit endpoint that also serves as a bean: callers fill fields
 * through setters and the HTTP layer sends them to Customer/EditCustomer, while the getters let
 * the same object carry values read back. Each field's @SerializedName key is the same as its Java
 * name, so Gson writes the JSON keys exactly as the field names read. Every setter except
 * setContact_position returns this, so a request can be built in one expression.
 */
package com.dl.equipment.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class CustomerEditAndBeanApi implements IRequestApi {
    /**
     * Gson leaves null fields out of its JSON by default, so a field never set here is absent from
     * the request rather than sent empty.
     */
    @SerializedName("customer_id")
    private String customer_id;
    @SerializedName("tenant_id")
    private String tenant_id;
    @SerializedName("customer_name")
    private String customer_name;

    @SerializedName("short_name")
    private String short_name;
    @SerializedName("contact")
    private String contact;
    @SerializedName("contact_position")
    private String contact_position;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    @SerializedName("delivery_info")
    private String delivery_info;
    @SerializedName("attachment_id")
    private String attachment_id;
    @SerializedName("description")
    private String description;
    /**
     * Because state and display_order are Integer, they stay null until set and are then dropped;
     * an int would instead always hold and send 0.
     */
    @SerializedName("state")
    private Integer state;
    @SerializedName("display_order")
    private Integer display_order;

    /**
     * Returns this so calls chain, e.g. new
     * CustomerEditAndBeanApi().setCustomer_id(id).setCustomer_name(name).
     */
    public CustomerEditAndBeanApi setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
        return this;
    }

    public CustomerEditAndBeanApi setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
        return this;
    }

    public CustomerEditAndBeanApi setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
        return this;
    }

    public CustomerEditAndBeanApi setShort_name(String short_name) {
        this.short_name = short_name;
        return this;
    }

    public CustomerEditAndBeanApi setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public CustomerEditAndBeanApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public CustomerEditAndBeanApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public CustomerEditAndBeanApi setDelivery_info(String delivery_info) {
        this.delivery_info = delivery_info;
        return this;
    }

    public CustomerEditAndBeanApi setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
        return this;
    }

    public CustomerEditAndBeanApi setDescription(String description) {
        this.description = description;
        return this;
    }

    public CustomerEditAndBeanApi setState(Integer state) {
        this.state = state;
        return this;
    }

    public CustomerEditAndBeanApi setDisplay_order(Integer display_order) {
        this.display_order = display_order;
        return this;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDelivery_info() {
        return delivery_info;
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public String getDescription() {
        return description;
    }

    public Integer getState() {
        return state;
    }

    public Integer getDisplay_order() {
        return display_order;
    }

    public String getContact_position() {
        return contact_position;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a chain and must be
     * called as its own statement.
     */
    public void setContact_position(String contact_position) {
        this.contact_position = contact_position;
    }

    @Override
    public String getApi() {
        // Path of the endpoint, relative to the server base the HTTP library is configured with.
        return "Customer/EditCustomer";
    }

}
