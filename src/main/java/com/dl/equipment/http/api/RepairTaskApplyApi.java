/*
 * Carries one acceptance decision on a maintenance request: the request id, the state, who
 * accepted it, when, and a note. Each value is set through a setter that returns this for
 * chaining, and getApi returns the path. There are no getters, so nothing in this class reads the
 * values back.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

@SuppressWarnings("all")
public class RepairTaskApplyApi  implements IRequestApi{
    private String maintenance_id;
    /**
     * accepted_state is a boxed Integer, so it stays null until set instead of defaulting to 0.
     * The date is a plain string with no format check.
     */
    private Integer accepted_state;
    private String accepted_user_id;
    private String accepted_user_name;
    private String accepted_date_time;
    private String accepted_description;

    public RepairTaskApplyApi setMaintenance_id(String maintenance_id) {
        this.maintenance_id = maintenance_id;
        return this;
    }

    public RepairTaskApplyApi setAccepted_state(Integer accepted_state) {
        this.accepted_state = accepted_state;
        return this;
    }

    public RepairTaskApplyApi setAccepted_user_id(String accepted_user_id) {
        this.accepted_user_id = accepted_user_id;
        return this;
    }

    public RepairTaskApplyApi setAccepted_user_name(String accepted_user_name) {
        this.accepted_user_name = accepted_user_name;
        return this;
    }

    public RepairTaskApplyApi setAccepted_date_time(String accepted_date_time) {
        this.accepted_date_time = accepted_date_time;
        return this;
    }

    public RepairTaskApplyApi setAccepted_description(String accepted_description) {
        this.accepted_description = accepted_description;
        return this;
    }

    @Override
    public String getApi() {
        return "Maintenance/AcceptMaintenanceApply";
    }
}
