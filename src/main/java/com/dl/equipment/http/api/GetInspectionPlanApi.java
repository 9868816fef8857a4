/*
 * Request to Plan/GetPlan carrying one plan id, set through a setter that returns this for
 * chaining.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetInspectionPlanApi implements IRequestApi {
    private String plan_id;

    public GetInspectionPlanApi() {
    }

    public GetInspectionPlanApi setPlan_id(String plan_id) {
        this.plan_id = plan_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Plan/GetPlan";
    }
}
