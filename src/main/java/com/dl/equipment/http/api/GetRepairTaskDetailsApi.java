/*
 * Requests one maintenance record from Maintenance/GetMaintenance, identified by the maintenance
 * id set through the chainable setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetRepairTaskDetailsApi implements IRequestApi {

    private String maintenance_id;

    public GetRepairTaskDetailsApi setMaintenance_id(String maintenance_id) {
        this.maintenance_id = maintenance_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Maintenance/GetMaintenance";
    }
}
