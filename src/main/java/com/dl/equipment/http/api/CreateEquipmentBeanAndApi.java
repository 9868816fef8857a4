/*
 * Describes the request that creates a piece of equipment, with its numbering, class, name, model,
 * brand, manufacturer, location, coordinates, owner, description, state and an attachment id.
 * Unlike the chained request classes here, its setters return void, so each field is set by a
 * separate statement. It declares no body type, so the library's default applies, and getApi names
 * EquipmentV2/CreateEquipment.
 */
package com.dl.equipment.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

/**
 * Serves both as the request definition, through getApi, and as a plain bean with a getter and a
 * setter for each field.
 */
public class CreateEquipmentBeanAndApi implements IRequestApi {

    /**
     * The SerializedName keys repeat the field names, keeping the JSON keys fixed if a field is
     * renamed.
     */
    @SerializedName("equipment_org_no")
    private String equipment_org_no;
    @SerializedName("equipment_no")
    private String equipment_no;
    @SerializedName("equipment_class_id")
    private String equipment_class_id;
    @SerializedName("equipment_name")
    private String equipment_name;
    @SerializedName("equipment_mode")
    private String equipment_mode;
    @SerializedName("brand")
    private String brand;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("equipment_location_id")
    private String equipment_location_id;
    /**
     * Coordinates are boxed Integers, so they hold whole numbers only and are null until set; a
     * value such as 31.2 cannot be stored as given.
     */
    @SerializedName("lon")
    private Integer lon;
    @SerializedName("lat")
    private Integer lat;
    /**
     * The owner's id and name are set separately; nothing here keeps them consistent.
     */
    @SerializedName("owner_user_id")
    private String owner_user_id;
    @SerializedName("owner_user_name")
    private String owner_user_name;
    @SerializedName("description")
    private String description;
    /**
     * state is a boxed Integer left null until set; the code gives its values no meaning.
     */
    @SerializedName("state")
    private Integer state;
    @SerializedName("equipment_attachment_id")
    private String equipment_attachment_id;

    /**
     * Getters return the stored references as they are, null for any field never set.
     */
    public String getEquipment_org_no() {
        return equipment_org_no;
    }

    public void setEquipment_org_no(String equipment_org_no) {
        this.equipment_org_no = equipment_org_no;
    }

    public String getEquipment_no() {
        return equipment_no;
    }

    public void setEquipment_no(String equipment_no) {
        this.equipment_no = equipment_no;
    }

    public String getEquipment_class_id() {
        return equipment_class_id;
    }

    public void setEquipment_class_id(String equipment_class_id) {
        this.equipment_class_id = equipment_class_id;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getEquipment_mode() {
        return equipment_mode;
    }

    public void setEquipment_mode(String equipment_mode) {
        this.equipment_mode = equipment_mode;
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

    public String getEquipment_location_id() {
        return equipment_location_id;
    }

    public void setEquipment_location_id(String equipment_location_id) {
        this.equipment_location_id = equipment_location_id;
    }

    public Integer getLon() {
        return lon;
    }

    public void setLon(Integer lon) {
        this.lon = lon;
    }

    public Integer getLat() {
        return lat;
    }

    public void setLat(Integer lat) {
        this.lat = lat;
    }

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    public String getOwner_user_name() {
        return owner_user_name;
    }

    public void setOwner_user_name(String owner_user_name) {
        this.owner_user_name = owner_user_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getEquipment_attachment_id() {
        return equipment_attachment_id;
    }

    public void setEquipment_attachment_id(String equipment_attachment_id) {
        this.equipment_attachment_id = equipment_attachment_id;
    }

    @Override
    public String getApi() {
        return "EquipmentV2/CreateEquipment";
    }
}
