/*
 * Plays two roles. As a request it sends every supplier field to Supplier/EditSupplier, and its
 * getters let the same object be read back as a plain bean. The setters return this so a form can
 * fill it in one chain. The getters return exactly what was set, and no field has a default, so an
 * unset field reads as null.
 */
package com.dl.equipment.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class SupplierEditAndBeanApi implements IRequestApi {

    /**
     * Unlike the create request, this one also carries supplier_id and tenant_id, and they are set
     * like any other field; leaving either null still builds the request.
     */
    @SerializedName("supplier_id")
    private String supplier_id;
    @SerializedName("tenant_id")
    private String tenant_id;
    @SerializedName("supplier_name")
    private String supplier_name;
    @SerializedName("contact")
    private String contact;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    @SerializedName("description")
    private String description;

    public SupplierEditAndBeanApi setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
        return this;
    }

    public SupplierEditAndBeanApi setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
        return this;
    }

    public SupplierEditAndBeanApi setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
        return this;
    }

    public SupplierEditAndBeanApi setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public SupplierEditAndBeanApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SupplierEditAndBeanApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public SupplierEditAndBeanApi setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * The getters only read. No method here derives, checks or changes a value, so what a caller
     * reads is what will be sent.
     */
    public String getSupplier_id() {
        return supplier_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public String getSupplier_name() {
        return supplier_name;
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

    public String getDescription() {
        return description;
    }

    /**
     * Returns the path as is, relative, in the same way as the other supplier requests.
     */
    @Override
    public String getApi() {
        return "Supplier/EditSupplier";
    }
}
