/*
 * Equipment class id and name parsed by Gson.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class EquipmentTypeBean {

    @SerializedName("equipment_class_id")
    private String equipmentClassId;
    @SerializedName("name")
    private String name;

    public String getEquipmentClassId() {
        return equipmentClassId;
    }

    public String getName() {
        return name;
    }

    /**
     * The only setter: callers may replace the name shown for a type, while its id stays as
     * parsed.
     */
    public void setName(String name) {
        this.name = name;
    }
}
