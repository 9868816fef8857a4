package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A row of the inspection plan list (Plan/GetPlanList).
 */
public class InspectionPlanDetailsBean {
    @SerializedName("plan_id")
    private String planId;
    @SerializedName("plan_name")
    private String planName;

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }
}
