/*
 * Identifies one supplier for Supplier/DeleteSupplier. supplier_id is sent as a field, not in the
 * path as in the unit delete request.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class SupplierDeleteApi implements IRequestApi {

    private String supplier_id;

    public SupplierDeleteApi setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Supplier/DeleteSupplier";
    }
}
