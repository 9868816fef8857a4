/*
 * Fetches one supplier from Supplier/GetSupplier, identified by the supplier_id field set through
 * the chained setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class SupplierDetailsApi implements IRequestApi {

    private String supplier_id;


    public SupplierDetailsApi setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Supplier/GetSupplier";
    }
}
