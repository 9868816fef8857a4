/*
 * Deletes one inspection plan via Plan/DeletePlan, identified by the plan id set through a
 * chainable setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class InspectionPlanDeleteApi implements IRequestApi {

    private String plan_id;

    public InspectionPlanDeleteApi setPlan_id(String plan_id) {
        this.plan_id = plan_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Plan/DeletePlan";
    }
}
