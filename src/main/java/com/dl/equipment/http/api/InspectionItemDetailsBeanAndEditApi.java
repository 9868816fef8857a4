/*
 * Serves both as a Gson-mapped data holder for an inspection item and as the request for
 * Item/EditItem, so one object can hold an item's data and also be sent as the edit request. Each
 * mapped field carries a @SerializedName equal to its own name, which pins the JSON key even if
 * the Java field is renamed. Unlike the other requests here its setters return void, so calls
 * cannot be chained. The isSelected flag carries no such annotation and defaults to false.
 */
package com.dl.equipment.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class InspectionItemDetailsBeanAndEditApi implements IRequestApi {

    /**
     * Key of the item to edit; getItem_id and setItem_id read and write it with no checks.
     */
    @SerializedName("item_id")
    private String item_id;

    @SerializedName("tenant_id")
    private String tenant_id;

    @SerializedName("equipment_class_id")
    private String equipment_class_id;

    @SerializedName("equipment_class_name")
    private String equipment_class_name;

    @SerializedName("part")
    private String part;

    @SerializedName("item_content")
    private String item_content;

    @SerializedName("item_standard")
    private String item_standard;

    @SerializedName("item_method")
    private String item_method;

    @SerializedName("item_tool")
    private String item_tool;

    /**
     * The three is_*_item flags and the numeric settings below are boxed Integers, so they may be
     * null; unboxing a null from a getter into an int throws NullPointerException.
     */
    @SerializedName("is_daily_item")
    private Integer is_daily_item;

    @SerializedName("is_patrol_item")
    private Integer is_patrol_item;

    @SerializedName("is_maintenance_item")
    private Integer is_maintenance_item;

    /**
     * cycle and cycle_type are kept as separate Integers; this class does not combine or check
     * them against each other.
     */
    @SerializedName("cycle")
    private Integer cycle;

    @SerializedName("cycle_type")
    private Integer cycle_type;

    @SerializedName("check_type")
    private Integer check_type;

    /**
     * Stored separately from val_max, with no ordering check between the two values in this class.
     */
    @SerializedName("val_min")
    private Integer val_min;

    @SerializedName("val_max")
    private Integer val_max;

    @SerializedName("is_auto_check")
    private Integer is_auto_check;

    @SerializedName("unit")
    private String unit;

    @SerializedName("is_must_take_photo")
    private Integer is_must_take_photo;

    @SerializedName("description")
    private String description;

    @SerializedName("state")
    private Integer state;

    @SerializedName("display_order")
    private Integer display_order;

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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getEquipment_class_name() {
        return equipment_class_name;
    }

    public void setEquipment_class_name(String equipment_class_name) {
        this.equipment_class_name = equipment_class_name;
    }

    public Integer getIs_daily_item() {
        return is_daily_item;
    }

    public void setIs_daily_item(Integer is_daily_item) {
        this.is_daily_item = is_daily_item;
    }

    public Integer getIs_patrol_item() {
        return is_patrol_item;
    }

    public void setIs_patrol_item(Integer is_patrol_item) {
        this.is_patrol_item = is_patrol_item;
    }

    public Integer getIs_maintenance_item() {
        return is_maintenance_item;
    }

    public void setIs_maintenance_item(Integer is_maintenance_item) {
        this.is_maintenance_item = is_maintenance_item;
    }

    /**
     * Returns the same Item/EditItem path as InspectionItemEditApi, which sends a separate bean as
     * a JSON body instead of its own fields.
     */
    @Override
    public String getApi() {
        return "Item/EditItem";
    }
}
