/*
 * Parameterless request naming the Item/GetItemList endpoint.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetInspectionItemListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "Item/GetItemList";
    }
}
