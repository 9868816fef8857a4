/*
 * Gson model of one location: its own id, its parent's id and name, a display order and a child
 * flag. The parent id is stored as a plain String, so any tree is built by callers, not by this
 * class.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class LocationBean {


    @SerializedName("equipment_location_id")
    private String equipmentLocationId;
    /**
     * Stays null when the JSON has no parent_id key.
     */
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("location_name")
    private String locationName;
    @SerializedName("display_order")
    private Integer displayOrder;
    /**
     * The JSON key is all lowercase haschild while the field is camelCase; the Integer stays null
     * if the key is missing.
     */
    @SerializedName("haschild")
    private Integer hasChild;

    /**
     * Keeps its snake_case JSON spelling as the field name, unlike the camelCase fields above.
     */
    @SerializedName("parent_location_name")
    private String parent_location_name;

    public String getEquipmentLocationId() {
        return equipmentLocationId;
    }

    public void setEquipmentLocationId(String equipmentLocationId) {
        this.equipmentLocationId = equipmentLocationId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getHasChild() {
        return hasChild;
    }

    public void setHasChild(Integer hasChild) {
        this.hasChild = hasChild;
    }

    public String getParent_location_name() {
        return parent_location_name;
    }

    public void setParent_location_name(String parent_location_name) {
        this.parent_location_name = parent_location_name;
    }
}
