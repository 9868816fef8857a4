/*
 * Request to Maintenance/CreateMaintenanceApply that submits a repair application for one piece of
 * equipment. It carries who applies and when; the fault's type, priority, time, part, description
 * and cause; the equipment's state; free notes; and an attachment id. Fields are filled with void
 * setters and have no @SerializedName, so Gson uses the Java field names as keys.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 提交报修申请接口
 */
public class EquipmentReportApi implements IRequestApi {
    /**
     * Both the applicant's id and name are sent; they are independent fields and nothing here
     * checks that they match.
     */
    private String apply_user_id;
    private String apply_user_name;
    /**
     * Date-times are plain strings with no parsing or format check, so the text the caller
     * supplies is sent as is.
     */
    private String apply_date_time;
    private String equipment_id;
    /**
     * fault_type, priority and apply_equipment_state are Integer codes whose meanings are not
     * defined in this class; leaving one null keeps it out of the JSON.
     */
    private Integer fault_type;
    private Integer priority;
    private Integer apply_equipment_state;
    private String fault_date_time;
    private String fault_part;
    private String fault_description;
    private String fault_reason;
    private String description;
    /**
     * Only a single attachment id is carried, not a list.
     */
    private String apply_attachment_id;

    public String getApply_user_id() {
        return apply_user_id;
    }

    public void setApply_user_id(String apply_user_id) {
        this.apply_user_id = apply_user_id;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public String getApply_date_time() {
        return apply_date_time;
    }

    public void setApply_date_time(String apply_date_time) {
        this.apply_date_time = apply_date_time;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public Integer getFault_type() {
        return fault_type;
    }

    public void setFault_type(Integer fault_type) {
        this.fault_type = fault_type;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getApply_equipment_state() {
        return apply_equipment_state;
    }

    public void setApply_equipment_state(Integer apply_equipment_state) {
        this.apply_equipment_state = apply_equipment_state;
    }

    public String getFault_date_time() {
        return fault_date_time;
    }

    public void setFault_date_time(String fault_date_time) {
        this.fault_date_time = fault_date_time;
    }

    public String getFault_part() {
        return fault_part;
    }

    public void setFault_part(String fault_part) {
        this.fault_part = fault_part;
    }

    public String getFault_description() {
        return fault_description;
    }

    public void setFault_description(String fault_description) {
        this.fault_description = fault_description;
    }

    public String getFault_reason() {
        return fault_reason;
    }

    public void setFault_reason(String fault_reason) {
        this.fault_reason = fault_reason;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApply_attachment_id() {
        return apply_attachment_id;
    }

    public void setApply_attachment_id(String apply_attachment_id) {
        this.apply_attachment_id = apply_attachment_id;
    }

    @Override
    public String getApi() {
        // Relative path, appended to the HTTP library's configured base.
        return "Maintenance/CreateMaintenanceApply";
    }
}
