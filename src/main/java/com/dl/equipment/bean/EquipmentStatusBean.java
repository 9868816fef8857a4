/*
 * State label and value pair parsed by Gson; stateVal is an Integer, so a missing state_val gives
 * null, not 0.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class EquipmentStatusBean {

    @SerializedName("state_name")
    private String stateName;
    @SerializedName("state_val")
    private Integer stateVal;

    public String getStateName() {
        return stateName;
    }

    public Integer getStateVal() {
        return stateVal;
    }
}
