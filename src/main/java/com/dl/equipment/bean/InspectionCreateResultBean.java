/*
 * Holds the plan_id that Gson reads from a JSON result, and the field stays null if the key is
 * absent.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class InspectionCreateResultBean {

    @SerializedName("plan_id")
    private String plan_id;

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }
}
