/*
 * Holds one check item as read by Gson from JSON: its id, its text and three Integer flags, each
 * bound to its key by @SerializedName. The flags are boxed, so a missing key leaves null, and
 * callers must check before unboxing.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class EquipmentItemBean {
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("item_content")
    private String itemContent;
    /**
     * The three is_*_item flags are separate fields with nothing tying them together, so one item
     * may carry any combination of them.
     */
    @SerializedName("is_daily_item")
    private Integer isDailyItem;
    @SerializedName("is_patrol_item")
    private Integer isPatrolItem;
    @SerializedName("is_maintenance_item")
    private Integer isMaintenanceItem;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public Integer getIsDailyItem() {
        return isDailyItem;
    }

    public void setIsDailyItem(Integer isDailyItem) {
        this.isDailyItem = isDailyItem;
    }

    public Integer getIsPatrolItem() {
        return isPatrolItem;
    }

    public void setIsPatrolItem(Integer isPatrolItem) {
        this.isPatrolItem = isPatrolItem;
    }

    public Integer getIsMaintenanceItem() {
        return isMaintenanceItem;
    }

    public void setIsMaintenanceItem(Integer isMaintenanceItem) {
        this.isMaintenanceItem = isMaintenanceItem;
    }


}
