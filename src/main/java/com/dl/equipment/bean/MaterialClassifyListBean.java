/*
 * Gson maps the spare_part_category_id and _name keys onto fields named materialCategory, so the
 * JSON and Java names differ; nothing sets them after parsing.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class MaterialClassifyListBean {

    @SerializedName("spare_part_category_id")
    private String materialCategoryId;
    @SerializedName("spare_part_category_name")
    private String materialCategoryName;

    public String getMaterialCategoryId() {
        return materialCategoryId;
    }

    public String getMaterialCategoryName() {
        return materialCategoryName;
    }
}
