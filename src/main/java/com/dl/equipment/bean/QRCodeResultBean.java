/*
 * Flat Gson model of one scan result: an int discriminator, action_type, plus task fields and
 * equipment fields, all read-only. It is Serializable, as is the nested FaultList, so an instance
 * can travel as a serialised extra in an Intent or Bundle. Any string key missing from the JSON
 * leaves its field null, and any int key leaves its field 0.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of parsing a scanned code. action_type 1 is a piece of equipment, 3 a repair request;
 * other values open the task page.
 */
public class QRCodeResultBean implements Serializable {

    /**
     * An int, so a response without action_type reads as 0, which is neither of the two listed
     * values.
     */
    @SerializedName("action_type")
    private int action_type;
    @SerializedName("check_task_id")
    private String check_task_id;
    /**
     * Also 0 when the key is absent, and independent of action_type.
     */
    @SerializedName("task_biz_type")
    private int task_biz_type;
    @SerializedName("equipment_id")
    private String equipment_id;
    @SerializedName("equipment_name")
    private String equipment_name;
    @SerializedName("equipment_no")
    private String equipment_no;
    @SerializedName("equipment_class_name")
    private String equipment_class_name;
    @SerializedName("equipment_location_id")
    private String equipment_location_id;
    @SerializedName("equipment_location_name")
    private String equipment_location_name;
    /**
     * location_name is a different key from equipment_location_name; Gson fills each field only
     * from its own key.
     */
    @SerializedName("location_name")
    private String location_name;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("equipment_mode")
    private String equipment_mode;

    public int getAction_type() {
        return action_type;
    }

    public String getCheck_task_id() {
        return check_task_id;
    }

    public int getTask_biz_type() {
        return task_biz_type;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public String getEquipment_no() {
        return equipment_no;
    }

    public String getEquipment_class_name() {
        return equipment_class_name;
    }

    public String getEquipment_location_id() {
        return equipment_location_id;
    }

    public String getEquipment_location_name() {
        return equipment_location_name;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getEquipment_mode() {
        return equipment_mode;
    }

    /**
     * One fault type of the fault list.
     */
    public static class FaultList implements Serializable {

        /**
         * FaultList is a static nested class, so both Gson and Java serialisation can create it
         * alone; its fault_id and fault_name have getters only.
         */
        @SerializedName("fault_id")
        private String fault_id;
        @SerializedName("fault_name")
        private String fault_name;

        public String getFault_id() {
            return fault_id;
        }

        public String getFault_name() {
            return fault_name;
        }
    }
}
