/*
 * Carries an audit decision on a finished maintenance job: the job id, the auditor's id and name,
 * two opinion texts and a state. All are set through chaining setters, and getApi returns the
 * path.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

@SuppressWarnings("all")
public class RepairTaskCompleteConfirmApi implements IRequestApi {

    private String maintenance_id;
    private String audit_user_id;
    private String audit_user_name;
    /**
     * audit_opinion and audit_handle_opinion are separate fields, so setting one leaves the other
     * null.
     */
    private String audit_opinion;
    private String audit_handle_opinion;
    /**
     * audit_state is a boxed Integer that stays null until setAudit_state is called; no allowed
     * values are checked here.
     */
    private Integer audit_state;

    public RepairTaskCompleteConfirmApi setMaintenance_id(String maintenance_id) {
        this.maintenance_id = maintenance_id;
        return this;
    }

    public RepairTaskCompleteConfirmApi setAudit_user_id(String audit_user_id) {
        this.audit_user_id = audit_user_id;
        return this;
    }

    public RepairTaskCompleteConfirmApi setAudit_user_name(String audit_user_name) {
        this.audit_user_name = audit_user_name;
        return this;
    }

    public RepairTaskCompleteConfirmApi setAudit_opinion(String audit_opinion) {
        this.audit_opinion = audit_opinion;
        return this;
    }

    public RepairTaskCompleteConfirmApi setAudit_handle_opinion(String audit_handle_opinion) {
        this.audit_handle_opinion = audit_handle_opinion;
        return this;
    }

    public RepairTaskCompleteConfirmApi setAudit_state(Integer audit_state) {
        this.audit_state = audit_state;
        return this;
    }

    @Override
    public String getApi() {
        return "Maintenance/AuditPost";
    }

}
