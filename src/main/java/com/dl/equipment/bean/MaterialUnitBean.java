/*
 * Gson-mapped material unit: the unit_id and unit_name JSON keys fill two private fields, read
 * back through getters with no setters.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class MaterialUnitBean {

    @SerializedName("unit_id")
    private String unitId;
    @SerializedName("unit_name")
    private String unitName;

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }
}
