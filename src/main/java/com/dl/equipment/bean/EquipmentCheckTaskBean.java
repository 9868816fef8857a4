/*
 * Read-only check task row filled by Gson from snake_case keys.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class EquipmentCheckTaskBean {

    @SerializedName("check_task_id")
    private String checkTaskId;
    @SerializedName("equipment_name")
    private String equipmentName;
    @SerializedName("task_no")
    private String taskNo;
    /**
     * An int, so a missing is_completed reads as 0.
     */
    @SerializedName("is_completed")
    private int isCompleted;
    /**
     * The field keeps the JSON key's name and its getter follows it, while the other fields are
     * camel-cased.
     */
    @SerializedName("equipment_file_url")
    private String equipment_file_url;

    public String getCheckTaskId() {
        return checkTaskId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public String getEquipment_file_url() {
        return equipment_file_url;
    }
}
