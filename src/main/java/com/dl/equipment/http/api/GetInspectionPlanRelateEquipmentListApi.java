/*
 * Request to Plan/GetPlanRelateEquipmentList carrying a plan id and a checked_count value, both
 * set by chainable setters.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetInspectionPlanRelateEquipmentListApi implements IRequestApi {
    private String plan_id;
    /**
     * Primitive int, so it defaults to 0 and goes out as 0 if setChecked_count is never called.
     */
    private int checked_count;
    public GetInspectionPlanRelateEquipmentListApi() {
    }

    public GetInspectionPlanRelateEquipmentListApi setPlan_id(String plan_id) {
        this.plan_id = plan_id;
        return this;
    }

    public GetInspectionPlanRelateEquipmentListApi setChecked_count(int checked_count) {
        this.checked_count = checked_count;
        return this;
    }

    @Override
    public String getApi() {
        return "Plan/GetPlanRelateEquipmentList";
    }
}
