/*
 * Reports a finished repair on a maintenance job: the job id, the repairer's id and name, start
 * and end times, what was done, a repair count and an attachment id. Each value is set through a
 * setter that returns this, and getApi returns the path.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

@SuppressWarnings("all")
public class RepairTaskRepairCompleteApi implements IRequestApi {

    private String maintenance_id;
    private String repair_user_id;
    private String repair_user_name;
    /**
     * Start and end times are free strings; nothing here parses them or checks that the end comes
     * after the start.
     */
    private String repair_start_date_time;
    private String repair_end_date_time;
    private String repair_content;
    /**
     * repair_times is a boxed Integer, so it stays null until set, and no lower or upper bound is
     * checked.
     */
    private Integer  repair_times;
    private String repair_attachment_id;

    public RepairTaskRepairCompleteApi setMaintenance_id(String maintenance_id) {
        this.maintenance_id = maintenance_id;
        return this;
    }

    public RepairTaskRepairCompleteApi setRepair_user_id(String repair_user_id) {
        this.repair_user_id = repair_user_id;
        return this;
    }

    public RepairTaskRepairCompleteApi setRepair_user_name(String repair_user_name) {
        this.repair_user_name = repair_user_name;
        return this;
    }

    public RepairTaskRepairCompleteApi setRepair_start_date_time(String repair_start_date_time) {
        this.repair_start_date_time = repair_start_date_time;
        return this;
    }

    public RepairTaskRepairCompleteApi setRepair_end_date_time(String repair_end_date_time) {
        this.repair_end_date_time = repair_end_date_time;
        return this;
    }

    public RepairTaskRepairCompleteApi setRepair_content(String repair_content) {
        this.repair_content = repair_content;
        return this;
    }

    public RepairTaskRepairCompleteApi setRepair_times(Integer repair_times) {
        this.repair_times = repair_times;
        return this;
    }

    public RepairTaskRepairCompleteApi setRepair_attachment_id(String repair_attachment_id) {
        this.repair_attachment_id = repair_attachment_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Maintenance/RepairPost";
    }
}
