/*
 * Requests the step list of one maintenance record, with the id carried in the path's query
 * string.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetTaskLogApi implements IRequestApi {

    private String maintenance_id;

    @Override
    public String getApi() {
        // String.format turns a null id into the text null.
        return String.format("Maintenance/GetMaintenanceStepList?maintenance_id=%s",maintenance_id);
    }

    public GetTaskLogApi setMaintenance_id(String maintenance_id) {
        this.maintenance_id = maintenance_id;
        return this;
    }
}
