/*
 * Holds one equipment record as Gson reads it from JSON, plus a local selection flag. Each
 * annotated field is filled from the snake_case key its annotation names, and a key missing from
 * the JSON leaves that field null. The flag is the exception and stays false. The getters and
 * setters read and write the fields directly, with no checks or conversion, so whatever the JSON
 * carried, null included, reaches the caller unchanged.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class InspectionRelateEquipmentBean {
    /**
     * Each JSON key appears only once in this class. Adding a second field with the same
     * serialized name makes Gson refuse the class when it builds its adapter. Renaming a Java
     * field does not change parsing as long as its annotation string stays the same.
     */
    @SerializedName("equipment_id")
    private String equipment_id;
    @SerializedName("equipment_org_no")
    private String equipment_org_no;
    @SerializedName("equipment_no")
    private String equipment_no;
    @SerializedName("equipment_class_id")
    private String equipment_class_id;
    @SerializedName("equipment_class_name")
    private String equipment_class_name;
    @SerializedName("equipment_name")
    private String equipment_name;
    @SerializedName("equipment_mode")
    private String equipment_mode;
    @SerializedName("brand")
    private String brand;
    @SerializedName("manufacturer")
    private String manufacturer;
    /**
     * The location id and the location name arrive as separate keys. Nothing here keeps them in
     * step, so setting one leaves the other as it was.
     */
    @SerializedName("equipment_location_id")
    private String equipment_location_id;
    @SerializedName("equipment_location_name")
    private String equipment_location_name;
    @SerializedName("lon")
    private Integer lon;
    @SerializedName("lat")
    private Integer lat;
    @SerializedName("owner_user_id")
    private String owner_user_id;
    @SerializedName("owner_user_name")
    private String owner_user_name;
    @SerializedName("description")
    private String description;
    /**
     * state, display_order, checked_count and the two coordinates are boxed Integers. An absent or
     * null key reads back as null, and unboxing that null into an int throws NullPointerException.
     */
    @SerializedName("state")
    private Integer state;
    @SerializedName("display_order")
    private Integer display_order;
    @SerializedName("created_user_name")
    private String created_user_name;
    /**
     * The creation time is kept as the raw string from the JSON, with no date parsing. Gson reads
     * a JSON number under any String field here as its text, so 42 becomes "42".
     */
    @SerializedName("created_date_time")
    private String created_date_time;
    @SerializedName("checked_count")
    private Integer checked_count;
    @SerializedName("equipment_attachment_id")
    private String equipment_attachment_id;
    @SerializedName("equipment_attachment_url")
    private String equipment_attachment_url;
    /**
     * This field has no annotation, so Gson maps it under the JSON key isSelected itself. When
     * that key is absent the field keeps its initial false, because Gson creates the object
     * through the implicit no-argument constructor, which runs the initializer.
     */
    private boolean isSelected=false;

    /**
     * Getters return the stored field as is, null included, and setters store the argument without
     * checks; the same holds for every accessor below.
     */
    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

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

    public String getEquipment_class_name() {
        return equipment_class_name;
    }

    public void setEquipment_class_name(String equipment_class_name) {
        this.equipment_class_name = equipment_class_name;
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

    public String getEquipment_location_name() {
        return equipment_location_name;
    }

    public void setEquipment_location_name(String equipment_location_name) {
        this.equipment_location_name = equipment_location_name;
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

    public Integer getDisplay_order() {
        return display_order;
    }

    public void setDisplay_order(Integer display_order) {
        this.display_order = display_order;
    }

    public String getCreated_user_name() {
        return created_user_name;
    }

    public void setCreated_user_name(String created_user_name) {
        this.created_user_name = created_user_name;
    }

    public String getCreated_date_time() {
        return created_date_time;
    }

    public void setCreated_date_time(String created_date_time) {
        this.created_date_time = created_date_time;
    }

    public Integer getChecked_count() {
        return checked_count;
    }

    public void setChecked_count(Integer checked_count) {
        this.checked_count = checked_count;
    }

    /**
     * The pair follows the boolean accessor convention (isSelected and setSelected), while the
     * field keeps its own name. Gson reads and writes the field directly and ignores both methods.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getEquipment_attachment_id() {
        return equipment_attachment_id;
    }

    public void setEquipment_attachment_id(String equipment_attachment_id) {
        this.equipment_attachment_id = equipment_attachment_id;
    }

    public String getEquipment_attachment_url() {
        return equipment_attachment_url;
    }

    public void setEquipment_attachment_url(String equipment_attachment_url) {
        this.equipment_attachment_url = equipment_attachment_url;
    }
}
