/*
 * Request object for editing a spare-part category. Two chainable setters, named after material,
 * fill the public spare_part_category_id and spare_part_category_name fields, and getApi returns a
 * bare path with no query string.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class MaterialCategoryEditApi implements IRequestApi {

    public String spare_part_category_id;
    public String spare_part_category_name;

    public MaterialCategoryEditApi setMaterial_category_name(String spare_part_category_name) {
        this.spare_part_category_name = spare_part_category_name;
        return this;
    }

    public MaterialCategoryEditApi setMaterial_category_id(String spare_part_category_id) {
        this.spare_part_category_id = spare_part_category_id;
        return this;
    }

    @Override
    public String getApi() {
        return "SparePartCategory/EditSparePartCategory";
    }
}
