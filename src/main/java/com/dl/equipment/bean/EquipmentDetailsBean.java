/*
 * Equipment record that Gson fills from snake_case keys, plus a selected flag that the screen sets
 * itself.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets a whole record be put in an Intent extra or Bundle; every field is a String or
 * a boolean, all serializable.
 */
public class EquipmentDetailsBean implements Serializable {

    @SerializedName("equipment_id")
    private String equipmentId;
    @SerializedName("equipment_name")
    private String equipmentName;
    @SerializedName("equipment_no")
    private String equipmentNo;
    @SerializedName("equipment_mode")
    private String equipmentMode;
    @SerializedName("equipment_location_name")
    private String equipment_location_name;
    @SerializedName("equipment_attachment_url")
    private String equipment_attachment_url;
    /**
     * Unannotated, so Gson would match a selected key by its field name; without one, it stays
     * false until setSelected.
     */
    private boolean selected;

    public String getEquipmentId() {
        return equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public String getEquipmentMode() {
        return equipmentMode;
    }

    public String getEquipment_location_name() {
        return equipment_location_name;
    }

    public String getEquipment_attachment_url() {
        return equipment_attachment_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
