/*
 * Field-less request object that names the endpoint that lists spare parts.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class MaterialListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "SparePart/GetSparePartList";
    }
}
