/*
 * Deletes a spare-part category by putting its id into the path's query string.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class MaterialCategoryDeleteApi implements IRequestApi {

    public String spare_part_category_id;

    @Override
    public String getApi() {
        // If the id was never set, String.format writes the text null into the query string.
        return String.format("SparePartCategory/DeleteSparePartCategory?spare_part_category_id=%s", spare_part_category_id);
    }

    public MaterialCategoryDeleteApi setMaterial_category_id(String spare_part_category_id) {
        this.spare_part_category_id = spare_part_category_id;
        return this;
    }
}
