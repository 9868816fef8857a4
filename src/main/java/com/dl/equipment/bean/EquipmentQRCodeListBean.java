/*
 * Holds one equipment record as Gson reads it from JSON. Every field is a String bound to its
 * snake_case key through @SerializedName, while the Java fields use camelCase. With no primitives
 * and no initial values, each key missing from the JSON leaves its field null. Nothing here checks
 * or converts values, and the accessors are plain reads and writes with no side effects.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class EquipmentQRCodeListBean {

    @SerializedName("equipment_id")
    private String equipmentId;
    /**
     * equipment_org_no and equipment_no are separate keys and separate fields. A caller needing
     * one number must choose which one to show, since nothing here falls back from one to the
     * other.
     */
    @SerializedName("equipment_org_no")
    private String equipmentOrgNo;
    @SerializedName("equipment_no")
    private String equipmentNo;
    /**
     * The class comes as both an id and a display name, set independently, so setting
     * equipment_class_id does not update equipment_class_name.
     */
    @SerializedName("equipment_class_id")
    private String equipmentClassId;
    @SerializedName("equipment_class_name")
    private String equipmentClassName;
    @SerializedName("equipment_name")
    private String equipmentName;
    @SerializedName("equipment_mode")
    private String equipmentMode;
    @SerializedName("brand")
    private String brand;
    @SerializedName("manufacturer")
    private String manufacturer;
    /**
     * Location and owner each arrive as an id plus a name with no link kept between them. Changing
     * an id leaves the old name in place until that is set too.
     */
    @SerializedName("equipment_location_id")
    private String equipmentLocationId;
    @SerializedName("equipment_location_name")
    private String equipmentLocationName;
    @SerializedName("owner_user_id")
    private String ownerUserId;
    @SerializedName("owner_user_name")
    private String ownerUserName;
    /**
     * equipment_qr_code is held as the raw string from the JSON, and nothing here validates or
     * interprets it.
     */
    @SerializedName("equipment_qr_code")
    private String equipmentQrCode;

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentOrgNo() {
        return equipmentOrgNo;
    }

    public void setEquipmentOrgNo(String equipmentOrgNo) {
        this.equipmentOrgNo = equipmentOrgNo;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public String getEquipmentClassId() {
        return equipmentClassId;
    }

    public void setEquipmentClassId(String equipmentClassId) {
        this.equipmentClassId = equipmentClassId;
    }

    public String getEquipmentClassName() {
        return equipmentClassName;
    }

    public void setEquipmentClassName(String equipmentClassName) {
        this.equipmentClassName = equipmentClassName;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentMode() {
        return equipmentMode;
    }

    public void setEquipmentMode(String equipmentMode) {
        this.equipmentMode = equipmentMode;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getEquipmentLocationId() {
        return equipmentLocationId;
    }

    public void setEquipmentLocationId(String equipmentLocationId) {
        this.equipmentLocationId = equipmentLocationId;
    }

    public String getEquipmentLocationName() {
        return equipmentLocationName;
    }

    public void setEquipmentLocationName(String equipmentLocationName) {
        this.equipmentLocationName = equipmentLocationName;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public void setOwnerUserName(String ownerUserName) {
        this.ownerUserName = ownerUserName;
    }

    public String getEquipmentQrCode() {
        return equipmentQrCode;
    }

    public void setEquipmentQrCode(String equipmentQrCode) {
        this.equipmentQrCode = equipmentQrCode;
    }
}
