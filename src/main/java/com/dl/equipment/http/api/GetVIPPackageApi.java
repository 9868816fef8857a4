/*
 * Parameterless request for the sale product list at app/GetSaleProductList.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetVIPPackageApi implements IRequestApi {

    @Override
    public String getApi() {
        return "app/GetSaleProductList";
    }
}
