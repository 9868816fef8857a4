/*
 * Builds a create-supplier request. Five fields are filled through setters that return this, so a
 * call site can chain them, and getApi names the endpoint. The SerializedName keys match the field
 * names, which fixes the wire names even if the Java fields are renamed.
 */
package com.dl.equipment.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class SupplierCreateApi implements IRequestApi {

    /**
     * There are no getters, and no supplier_id or tenant_id is sent; the edit request carries
     * both.
     */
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

    public SupplierCreateApi setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
        return this;
    }

    public SupplierCreateApi setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public SupplierCreateApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SupplierCreateApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public SupplierCreateApi setDescription(String description) {
        this.description = description;
        return this;
    }


    /**
     * The path is returned bare, without going through MyApplication.configUrl as the sale request
     * does.
     */
    @Override
    public String getApi() {
        return "Supplier/CreateSupplier";
    }
}
