/*
 * Field-less request object that names the endpoint that lists spare-part categories.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class MaterialTypeListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "SparePartCategory/GetSparePartCategoryList";
    }
}
