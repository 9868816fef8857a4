/*
 * Holds one location entry of a task: which location, its planned start and end, and who completed
 * it, when and with what comments, as flat mutable fields with a plain getter and setter each.
 * check_task_id uses the same field name as TaskListBean's task id, and that value is the only
 * link between the two types; nothing here checks that it matches a task.
 */
package com.dl.equipment.bean;

/**
 * Unlike TaskListBean it does not implement Serializable, so ObjectOutputStream rejects it with
 * NotSerializableException. With no constructor declared, every String starts null and
 * completed_status starts 0.
 */
public class TaskLocalListBean {

    //租户id
    private String tenant_id;
    //ID
    private String check_task_location_id;
    //巡点任务ID
    private String check_task_id;
    //巡点id
    private String equipment_location_id;
    //巡点名称
    private String location_name;
    //巡点描述
    private String description;
    //巡点计划开始时间
    private String start_date_time;
    //巡点计划结束时间
    private String end_date_time;

    //附件信息
    private String attachment_id;
    //完成状态
    private int completed_status;
    //完成人员id
    private String completed_user_id;
    //完成人名称
    private String completed_user_name;
    //完成时间
    private String completed_date_time;
    //完成意见
    private String completed_comments;

    public String getCheck_task_location_id() {
        return check_task_location_id;
    }

    public void setCheck_task_location_id(String check_task_location_id) {
        this.check_task_location_id = check_task_location_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getCheck_task_id() {
        return check_task_id;
    }

    public void setCheck_task_id(String check_task_id) {
        this.check_task_id = check_task_id;
    }

    public String getEquipment_location_id() {
        return equipment_location_id;
    }

    public void setEquipment_location_id(String equipment_location_id) {
        this.equipment_location_id = equipment_location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStart_date_time() {
        return start_date_time;
    }

    /**
     * Start and end are plain strings; nothing parses them or checks that the start precedes the
     * end.
     */
    public void setStart_date_time(String start_date_time) {
        this.start_date_time = start_date_time;
    }

    public String getEnd_date_time() {
        return end_date_time;
    }

    public void setEnd_date_time(String end_date_time) {
        this.end_date_time = end_date_time;
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public void setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
    }

    public int getCompleted_status() {
        return completed_status;
    }

    /**
     * Completion fields are independent: setting completed_status does not fill the user id, name,
     * time or comments, and an unset status reads as 0.
     */
    public void setCompleted_status(int completed_status) {
        this.completed_status = completed_status;
    }

    public String getCompleted_user_id() {
        return completed_user_id;
    }

    public void setCompleted_user_id(String completed_user_id) {
        this.completed_user_id = completed_user_id;
    }

    public String getCompleted_user_name() {
        return completed_user_name;
    }

    public void setCompleted_user_name(String completed_user_name) {
        this.completed_user_name = completed_user_name;
    }

    public String getCompleted_date_time() {
        return completed_date_time;
    }

    public void setCompleted_date_time(String completed_date_time) {
        this.completed_date_time = completed_date_time;
    }

    public String getCompleted_comments() {
        return completed_comments;
    }

    public void setCompleted_comments(String completed_comments) {
        this.completed_comments = completed_comments;
    }
}
