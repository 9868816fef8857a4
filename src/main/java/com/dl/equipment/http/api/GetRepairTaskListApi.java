/*
 * Requests the maintenance list, filtered by a step code and an equipment id set through chainable
 * setters.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetRepairTaskListApi implements IRequestApi {

    private int step_code;
    /**
     * Starts empty rather than null when setEquipment_id is never called, while step_code defaults
     * to 0.
     */
    private String equipment_id = "";

    public GetRepairTaskListApi setStep_code(int step_code) {
        this.step_code = step_code;
        return this;
    }

    public GetRepairTaskListApi setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Maintenance/GetMaintenanceList";
    }
}
