/*
 * A read-only Gson model whose four string fields map the supplier_id, supplier_name, contact and
 * phone keys. It has getters only, so a key missing from the response leaves its getter returning
 * null.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A supplier row of Supplier/GetSupplierList.
 */
public class SupplierListBean {

    @SerializedName("supplier_id")
    private String supplierId;
    @SerializedName("supplier_name")
    private String supplierName;
    @SerializedName("contact")
    private String contact;
    @SerializedName("phone")
    private String phone;

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }
}
