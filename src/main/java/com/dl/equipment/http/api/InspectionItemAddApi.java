/*
 * Creates an inspection item through Item/CreateItem: callers chain setters for the equipment
 * class id, item content and three integer flags, and the request library sends the fields as the
 * request parameters.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class InspectionItemAddApi implements IRequestApi {

    private String equipment_class_id;
    private String item_content;
    /**
     * The three flags are primitive ints, so a flag whose setter is never called holds 0, not
     * null.
     */
    private int is_daily_item;
    private int is_patrol_item;
    private int is_maintenance_item;

    public InspectionItemAddApi setEquipment_class_id(String equipment_class_id) {
        this.equipment_class_id = equipment_class_id;
        return this;
    }

    public InspectionItemAddApi setItem_content(String item_content) {
        this.item_content = item_content;
        return this;
    }

    public InspectionItemAddApi setIs_daily_item(int is_daily_item) {
        this.is_daily_item = is_daily_item;
        return this;
    }

    public InspectionItemAddApi setIs_patrol_item(int is_patrol_item) {
        this.is_patrol_item = is_patrol_item;
        return this;
    }

    public InspectionItemAddApi setIs_maintenance_item(int is_maintenance_item) {
        this.is_maintenance_item = is_maintenance_item;
        return this;

    }

    @Override
    public String getApi() {
        return "Item/CreateItem";
    }
}
