/*
 * Request object for creating a spare-part category; the chainable setter, despite its material
 * name, fills the public spare_part_category_name field carried with the request.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class MaterialCategoryCreateApi implements IRequestApi {

    public String spare_part_category_name;

    public MaterialCategoryCreateApi setMaterial_category_name(String spare_part_category_name) {
        this.spare_part_category_name = spare_part_category_name;
        return this;
    }

    @Override
    public String getApi() {
        return "SparePartCategory/CreateSparePartCategory";
    }
}
