/*
 * Parameterless request naming the Plan/GetPlanList endpoint.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetInspectionPlanListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "Plan/GetPlanList";
    }
}
