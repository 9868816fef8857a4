/*
 * Identifies the maintenance job to delete by its id alone, set through a chaining setter, and
 * getApi returns the path.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

@SuppressWarnings("all")
public class RepairTaskDeleteApi implements IRequestApi {



    private String maintenance_id;

    public RepairTaskDeleteApi setMaintenance_id(String maintenance_id) {
        this.maintenance_id = maintenance_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Maintenance/DeleteMaintenance";
    }
}
