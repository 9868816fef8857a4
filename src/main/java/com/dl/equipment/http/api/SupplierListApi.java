/*
 * Requests the supplier list with no fields, so no filter or paging is sent.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class SupplierListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "Supplier/GetSupplierList";
    }
}
