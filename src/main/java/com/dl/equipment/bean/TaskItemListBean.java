/*
 * Represents one check item of a task as read by Gson from JSON: the item id, part, content text
 * and unit, a photo flag and a display order. It also holds the check result in three forms: a
 * code, a value and a text. The getters and setters pass values straight through and leave null
 * for any key the JSON lacks.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class TaskItemListBean {
    @SerializedName("item_id")
    private String item_id;
    @SerializedName("part")
    private String part;
    @SerializedName("item_content")
    private String item_content;
    @SerializedName("unit")
    private String unit;
    /**
     * The photo requirement is an Integer flag, not a boolean. A JSON true or false under this key
     * fails to read as an Integer, and an absent key leaves null.
     */
    @SerializedName("is_must_take_photo")
    private Integer is_must_take_photo;
    /**
     * The display order is only stored; nothing in this class sorts items by it.
     */
    @SerializedName("display_order")
    private Integer display_order;
    /**
     * The three check_result keys are independent of one another. Setting one does not change the
     * others, so code that writes a result must set each one it needs.
     */
    @SerializedName("check_result")
    private Integer check_result;
    @SerializedName("check_result_val")
    private Integer check_result_val;
    @SerializedName("check_result_content")
    private String check_result_content;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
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

    public Integer getDisplay_order() {
        return display_order;
    }

    public void setDisplay_order(Integer display_order) {
        this.display_order = display_order;
    }

    public Integer getCheck_result() {
        return check_result;
    }

    public void setCheck_result(Integer check_result) {
        this.check_result = check_result;
    }

    public Integer getCheck_result_val() {
        return check_result_val;
    }

    public void setCheck_result_val(Integer check_result_val) {
        this.check_result_val = check_result_val;
    }

    public String getCheck_result_content() {
        return check_result_content;
    }

    public void setCheck_result_content(String check_result_content) {
        this.check_result_content = check_result_content;
    }
}
