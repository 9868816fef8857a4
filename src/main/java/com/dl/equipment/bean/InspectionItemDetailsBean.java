/*
 * Gson model of one inspection item: its content, the part, the method, standard and tool, a cycle
 * and cycle type, numeric bounds with a unit, and integer flags for auto check and required photo.
 * Every server field is a String or a boxed type, so any key missing from the JSON stays null
 * rather than 0 or false. isSelected has no SerializedName, so Gson matches it by its own field
 * name; it starts false and is changed through setSelected.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class InspectionItemDetailsBean {


    /**
     * Integer rather than int, so null separates a missing count from a real zero.
     */
    @SerializedName("checked_count")
    private Integer checked_count;
    @SerializedName("equipment_class_id")
    private String equipment_class_id;

    @SerializedName("item_id")
    private String item_id;
    @SerializedName("tenant_id")
    private String tenant_id;
    /**
     * check_type, cycle_type and state are stored as raw Integer codes; this class has no mapping
     * for their values.
     */
    @SerializedName("check_type")
    private Integer check_type;
    /**
     * cycle and cycle_type are separate nullable fields, and nothing here keeps them consistent
     * with each other.
     */
    @SerializedName("cycle")
    private Integer cycle;
    @SerializedName("cycle_type")
    private Integer cycle_type;
    @SerializedName("description")
    private String description;
    /**
     * Integer sort key; code that compares two items needs a null check before unboxing.
     */
    @SerializedName("display_order")
    private Integer display_order;
    /**
     * is_auto_check and is_must_take_photo are Integer flags, not Boolean, so callers compare
     * their values and must handle null.
     */
    @SerializedName("is_auto_check")
    private Integer is_auto_check;
    @SerializedName("is_must_take_photo")
    private Integer is_must_take_photo;
    @SerializedName("item_content")
    private String item_content;
    @SerializedName("item_method")
    private String item_method;
    @SerializedName("item_standard")
    private String item_standard;
    @SerializedName("item_tool")
    private String item_tool;
    @SerializedName("part")
    private String part;
    @SerializedName("state")
    private Integer state;
    @SerializedName("unit")
    private String unit;
    /**
     * val_max and val_min hold whole numbers only: a JSON value such as 1.5 makes Gson's Integer
     * parsing throw, while 1.0 is accepted. No check here makes val_min stay below val_max.
     */
    @SerializedName("val_max")
    private Integer val_max;
    @SerializedName("val_min")
    private Integer val_min;

    /**
     * Not part of the server payload shown here; defaults to false on every new instance.
     */
    private boolean isSelected = false;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getEquipment_class_id() {
        return equipment_class_id;
    }

    public void setEquipment_class_id(String equipment_class_id) {
        this.equipment_class_id = equipment_class_id;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getItem_content() {
        return item_content;
    }

    public void setItem_content(String item_content) {
        this.item_content = item_content;
    }

    public String getItem_standard() {
        return item_standard;
    }

    public void setItem_standard(String item_standard) {
        this.item_standard = item_standard;
    }

    public String getItem_method() {
        return item_method;
    }

    public void setItem_method(String item_method) {
        this.item_method = item_method;
    }

    public String getItem_tool() {
        return item_tool;
    }

    public void setItem_tool(String item_tool) {
        this.item_tool = item_tool;
    }

    public Integer getCycle() {
        return cycle;
    }

    public void setCycle(Integer cycle) {
        this.cycle = cycle;
    }

    public Integer getCycle_type() {
        return cycle_type;
    }

    public void setCycle_type(Integer cycle_type) {
        this.cycle_type = cycle_type;
    }

    public Integer getCheck_type() {
        return check_type;
    }

    public void setCheck_type(Integer check_type) {
        this.check_type = check_type;
    }

    public Integer getVal_min() {
        return val_min;
    }

    public void setVal_min(Integer val_min) {
        this.val_min = val_min;
    }

    public Integer getVal_max() {
        return val_max;
    }

    public void setVal_max(Integer val_max) {
        this.val_max = val_max;
    }

    public Integer getIs_auto_check() {
        return is_auto_check;
    }

    public void setIs_auto_check(Integer is_auto_check) {
        this.is_auto_check = is_auto_check;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getIs_must_take_photo() {
        return is_must_take_photo;
    }

    public void setIs_must_take_photo(Integer is_must_take_photo) {
        this.is_must_take_photo = is_must_take_photo;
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

    /**
     * These follow JavaBean boolean naming; Gson ignores these methods and reads the field
     * directly.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Integer getChecked_count() {
        return checked_count;
    }

    public void setChecked_count(Integer checked_count) {
        this.checked_count = checked_count;
    }
}
