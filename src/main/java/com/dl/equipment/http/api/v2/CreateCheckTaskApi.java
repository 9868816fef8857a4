/*
 * Describes the request that creates a check task at CheckTaskV2/CreateCheckTask. The HTTP library
 * takes the path from getApi and the request values from the fields. Callers fill the fields
 * through plain void setters, one per field, before handing the object to the library. Nothing in
 * the class checks the fields or links them to each other. Any choice among them, such as which of
 * the equipment, location, fault, team or user ids apply, is left to the caller and the server.
 */
package com.dl.equipment.http.api.v2;

import com.hjq.http.config.IRequestApi;

public class CreateCheckTaskApi implements IRequestApi {
    @Override
    public String getApi() {
        // This is a relative path. PostCheckTaskItemApi instead passes its path through
        // MyApplication.configUrl, so keep that difference in mind when moving paths between
        // classes.
        return "CheckTaskV2/CreateCheckTask";
    }

    private String task_name;

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    /**
     * Java starts int fields at 0. An unset task_biz_type, target_type or dispatch_mode is
     * therefore 0 rather than null and cannot be told apart from an explicit 0, while unset String
     * fields stay null.
     */
    private int task_biz_type;

    public int getTask_biz_type() {
        return task_biz_type;
    }

    public void setTask_biz_type(int task_biz_type) {
        this.task_biz_type = task_biz_type;
    }

    private String template_id;

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    private int target_type;

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    private String equipment_id;

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    private String equipment_location_id;

    public String getEquipment_location_id() {
        return equipment_location_id;
    }

    public void setEquipment_location_id(String equipment_location_id) {
        this.equipment_location_id = equipment_location_id;
    }

    /**
     * Start and end times are plain strings and no format or ordering is enforced here. The caller
     * must supply values the server can parse, with the start no later than the end if that
     * matters.
     */
    private String plan_start_date_time;

    public String getPlan_start_date_time() {
        return plan_start_date_time;
    }

    public void setPlan_start_date_time(String plan_start_date_time) {
        this.plan_start_date_time = plan_start_date_time;
    }

    private String plan_end_date_time;

    public String getPlan_end_date_time() {
        return plan_end_date_time;
    }

    public void setPlan_end_date_time(String plan_end_date_time) {
        this.plan_end_date_time = plan_end_date_time;
    }

    /**
     * The applicant's id, name and phone are three independent strings; setting one does not fill
     * or check the others.
     */
    private String apply_user_id;

    public String getApply_user_id() {
        return apply_user_id;
    }

    public void setApply_user_id(String apply_user_id) {
        this.apply_user_id = apply_user_id;
    }

    private String apply_user_name;

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    private String apply_user_phone;

    public String getApply_user_phone() {
        return apply_user_phone;
    }

    public void setApply_user_phone(String apply_user_phone) {
        this.apply_user_phone = apply_user_phone;
    }

    private String fault_id;

    public String getFault_id() {
        return fault_id;
    }

    public void setFault_id(String fault_id) {
        this.fault_id = fault_id;
    }

    private String fault_description;

    public String getFault_description() {
        return fault_description;
    }

    public void setFault_description(String fault_description) {
        this.fault_description = fault_description;
    }

    private String task_content;

    public String getTask_content() {
        return task_content;
    }

    public void setTask_content(String task_content) {
        this.task_content = task_content;
    }

    /**
     * dispatch_mode, owner_team_id and owner_user_id have the same names and types as the fields
     * of DispatchCheckTaskApi. Keep their meaning in step between the two requests.
     */
    private int dispatch_mode;

    public int getDispatch_mode() {
        return dispatch_mode;
    }

    public void setDispatch_mode(int dispatch_mode) {
        this.dispatch_mode = dispatch_mode;
    }

    private String owner_team_id;

    public String getOwner_team_id() {
        return owner_team_id;
    }

    public void setOwner_team_id(String owner_team_id) {
        this.owner_team_id = owner_team_id;
    }

    private String owner_user_id;

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    /**
     * A single attachment id is held as one string.
     */
    private String attachment_id;

    public String getAttachment_id() {
        return attachment_id;
    }

    public void setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
    }

    /**
     * service_level is a String, unlike the int-typed mode and type fields above.
     */
    private String service_level;

    public String getService_level() {
        return service_level;
    }

    public void setService_level(String service_level) {
        this.service_level = service_level;
    }
}
