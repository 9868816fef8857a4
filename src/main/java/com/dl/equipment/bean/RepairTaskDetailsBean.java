/*
 * Models one repair task as Gson reads it from JSON. Most fields fall into groups by prefix:
 * apply, accepted, repair, audit and completed, each with a user id, a user name, a date-time
 * string and a state or opinion. A step code with its description, equipment display fields and
 * two attachment lists complete the record. Each field is filled only from its annotated key and
 * is left null otherwise. The accessors pass values through without conversion, so agreement
 * between the groups, such as a completion record with no audit record, is not checked here.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepairTaskDetailsBean {
    /**
     * The fields up to stepDescription use camelCase Java names, and those from equipment_name on
     * use snake_case. The JSON keys are snake_case throughout because each annotation sets them,
     * so the Java spelling has no effect on parsing.
     */
    @SerializedName("maintenance_id")
    private String maintenanceId;
    @SerializedName("maintenance_no")
    private String maintenanceNo;
    @SerializedName("apply_user_id")
    private String applyUserId;
    /**
     * In every group the user id and the user name are separate keys. Setting one never updates
     * the other.
     */
    @SerializedName("apply_user_name")
    private String applyUserName;
    /**
     * All date-time fields are raw strings as sent, with no parsing or format check. Comparing two
     * of them therefore compares text, not points in time.
     */
    @SerializedName("apply_date_time")
    private String applyDateTime;
    @SerializedName("equipment_id")
    private String equipmentId;
    /**
     * faultType, priority and the other Integer fields are boxed. A missing key gives null, and
     * unboxing that null into an int throws NullPointerException.
     */
    @SerializedName("fault_type")
    private Integer faultType;
    @SerializedName("priority")
    private Integer priority;
    @SerializedName("apply_equipment_state")
    private Integer applyEquipmentState;
    @SerializedName("fault_date_time")
    private String faultDateTime;
    /**
     * This field is typed as Object, so Gson picks the Java type from the JSON token. A string
     * stays a String, a number becomes a Double (3 reads as 3.0), true or false becomes a Boolean,
     * an object becomes a Map and an array becomes a List. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("fault_part")
    private Object faultPart;
    @SerializedName("fault_description")
    private String faultDescription;
    @SerializedName("fault_reason")
    private String faultReason;
    /**
     * acceptedState and the acceptance details below it are independent keys. A state value does
     * not imply that the user, time or description fields are filled.
     */
    @SerializedName("accepted_state")
    private Integer acceptedState;
    @SerializedName("accepted_user_id")
    private String acceptedUserId;
    @SerializedName("accepted_user_name")
    private String acceptedUserName;
    @SerializedName("accepted_date_time")
    private String acceptedDateTime;
    @SerializedName("accepted_description")
    private String acceptedDescription;
    @SerializedName("repair_user_id")
    private String repairUserId;
    @SerializedName("repair_user_name")
    private String repairUserName;
    @SerializedName("repair_start_date_time")
    private String repairStartDateTime;
    @SerializedName("repair_end_date_time")
    private String repairEndDateTime;
    @SerializedName("repair_content")
    private String repairContent;
    /**
     * The repair count is an Integer, so null here means the key was absent, not a count of zero.
     */
    @SerializedName("repair_times")
    private Integer repairTimes;
    @SerializedName("audit_state")
    private Integer auditState;
    @SerializedName("audit_user_id")
    private String auditUserId;
    @SerializedName("audit_user_name")
    private String auditUserName;
    @SerializedName("audit_date_time")
    private String auditDateTime;
    @SerializedName("audit_opinion")
    private String auditOpinion;
    /**
     * The audit carries two separate free-text opinions, each read from its own key.
     */
    @SerializedName("audit_handle_opinion")
    private String auditHandleOpinion;
    /**
     * isCompleted and completedState come from two independent keys. Nothing here derives one from
     * the other, so code that depends on completion has to decide which of the two to read.
     */
    @SerializedName("is_completed")
    private Integer isCompleted;
    @SerializedName("completed_state")
    private Integer completedState;
    @SerializedName("completed_user_id")
    private String completedUserId;
    @SerializedName("completed_user_name")
    private String completedUserName;
    @SerializedName("completed_opinion")
    private String completedOpinion;
    @SerializedName("completed_date_time")
    private String completedDateTime;
    @SerializedName("description")
    private String description;
    /**
     * The numeric step code and its text description arrive separately, and this bean does not map
     * one to the other.
     */
    @SerializedName("step_code")
    private Integer stepCode;
    @SerializedName("step_description")
    private String stepDescription;
    @SerializedName("equipment_name")
    private String equipment_name;
    @SerializedName("location_name")
    private String location_name;
    @SerializedName("equipment_no")
    private String equipment_no;
    @SerializedName("equipment_file_url")
    private String equipment_file_url;
    /**
     * Each attachment id string sits beside its matching list below, and the bean does not check
     * that they agree.
     */
    @SerializedName("apply_attachment_id")
    private String apply_attachment_id;
    @SerializedName("repair_attachment_id")
    private String repair_attachment_id;
    /**
     * Gson takes the element type from the generic field type, so each element of the JSON array
     * becomes an AttachmentResultBean. A missing key leaves the list null rather than empty, while
     * an empty JSON array gives an empty list.
     */
    @SerializedName("apply_attachment_list")
    private List<AttachmentResultBean> apply_attachment_list;
    @SerializedName("repair_attachment_list")
    private List<AttachmentResultBean> repair_attachment_list;

    /**
     * Every getter returns the stored value unchanged, and each Integer or Object getter may
     * return null.
     */
    public String getMaintenanceId() {
        return maintenanceId;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    public String getMaintenanceNo() {
        return maintenanceNo;
    }

    public void setMaintenanceNo(String maintenanceNo) {
        this.maintenanceNo = maintenanceNo;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyDateTime() {
        return applyDateTime;
    }

    public void setApplyDateTime(String applyDateTime) {
        this.applyDateTime = applyDateTime;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public Integer getFaultType() {
        return faultType;
    }

    public void setFaultType(Integer faultType) {
        this.faultType = faultType;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getApplyEquipmentState() {
        return applyEquipmentState;
    }

    public void setApplyEquipmentState(Integer applyEquipmentState) {
        this.applyEquipmentState = applyEquipmentState;
    }

    public String getFaultDateTime() {
        return faultDateTime;
    }

    public void setFaultDateTime(String faultDateTime) {
        this.faultDateTime = faultDateTime;
    }

    public Object getFaultPart() {
        return faultPart;
    }

    /**
     * The setter accepts any object. When Gson serializes the bean, it writes this value using its
     * runtime type, so a Map becomes a JSON object and a String becomes a JSON string.
     */
    public void setFaultPart(Object faultPart) {
        this.faultPart = faultPart;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public String getFaultReason() {
        return faultReason;
    }

    public void setFaultReason(String faultReason) {
        this.faultReason = faultReason;
    }

    public Integer getAcceptedState() {
        return acceptedState;
    }

    public void setAcceptedState(Integer acceptedState) {
        this.acceptedState = acceptedState;
    }

    public String getAcceptedUserId() {
        return acceptedUserId;
    }

    public void setAcceptedUserId(String acceptedUserId) {
        this.acceptedUserId = acceptedUserId;
    }

    public String getAcceptedUserName() {
        return acceptedUserName;
    }

    public void setAcceptedUserName(String acceptedUserName) {
        this.acceptedUserName = acceptedUserName;
    }

    public String getAcceptedDateTime() {
        return acceptedDateTime;
    }

    public void setAcceptedDateTime(String acceptedDateTime) {
        this.acceptedDateTime = acceptedDateTime;
    }

    public String getAcceptedDescription() {
        return acceptedDescription;
    }

    public void setAcceptedDescription(String acceptedDescription) {
        this.acceptedDescription = acceptedDescription;
    }

    public String getRepairUserId() {
        return repairUserId;
    }

    public void setRepairUserId(String repairUserId) {
        this.repairUserId = repairUserId;
    }

    public String getRepairUserName() {
        return repairUserName;
    }

    public void setRepairUserName(String repairUserName) {
        this.repairUserName = repairUserName;
    }

    public String getRepairStartDateTime() {
        return repairStartDateTime;
    }

    public void setRepairStartDateTime(String repairStartDateTime) {
        this.repairStartDateTime = repairStartDateTime;
    }

    public String getRepairEndDateTime() {
        return repairEndDateTime;
    }

    public void setRepairEndDateTime(String repairEndDateTime) {
        this.repairEndDateTime = repairEndDateTime;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }

    public Integer getRepairTimes() {
        return repairTimes;
    }

    public void setRepairTimes(Integer repairTimes) {
        this.repairTimes = repairTimes;
    }

    public Integer getAuditState() {
        return auditState;
    }

    public void setAuditState(Integer auditState) {
        this.auditState = auditState;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getAuditDateTime() {
        return auditDateTime;
    }

    public void setAuditDateTime(String auditDateTime) {
        this.auditDateTime = auditDateTime;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public String getAuditHandleOpinion() {
        return auditHandleOpinion;
    }

    public void setAuditHandleOpinion(String auditHandleOpinion) {
        this.auditHandleOpinion = auditHandleOpinion;
    }

    public Integer getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(Integer isCompleted) {
        this.isCompleted = isCompleted;
    }

    public Integer getCompletedState() {
        return completedState;
    }

    public void setCompletedState(Integer completedState) {
        this.completedState = completedState;
    }

    public String getCompletedUserId() {
        return completedUserId;
    }

    public void setCompletedUserId(String completedUserId) {
        this.completedUserId = completedUserId;
    }

    public String getCompletedUserName() {
        return completedUserName;
    }

    public void setCompletedUserName(String completedUserName) {
        this.completedUserName = completedUserName;
    }

    public String getCompletedOpinion() {
        return completedOpinion;
    }

    public void setCompletedOpinion(String completedOpinion) {
        this.completedOpinion = completedOpinion;
    }

    public String getCompletedDateTime() {
        return completedDateTime;
    }

    public void setCompletedDateTime(String completedDateTime) {
        this.completedDateTime = completedDateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStepCode() {
        return stepCode;
    }

    public void setStepCode(Integer stepCode) {
        this.stepCode = stepCode;
    }

    public String getStepDescription() {
        return stepDescription;
    }

    public void setStepDescription(String stepDescription) {
        this.stepDescription = stepDescription;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getEquipment_no() {
        return equipment_no;
    }

    public void setEquipment_no(String equipment_no) {
        this.equipment_no = equipment_no;
    }

    public String getEquipment_file_url() {
        return equipment_file_url;
    }

    public void setEquipment_file_url(String equipment_file_url) {
        this.equipment_file_url = equipment_file_url;
    }

    /**
     * The getter returns the stored list itself, not a copy, so adding or removing elements
     * through it changes this bean's contents.
     */
    public List<AttachmentResultBean> getApply_attachment_list() {
        return apply_attachment_list;
    }

    /**
     * The setter stores the caller's list reference, so later changes the caller makes to that
     * list show up in this bean.
     */
    public void setApply_attachment_list(List<AttachmentResultBean> apply_attachment_list) {
        this.apply_attachment_list = apply_attachment_list;
    }

    public String getApply_attachment_id() {
        return apply_attachment_id;
    }

    public void setApply_attachment_id(String apply_attachment_id) {
        this.apply_attachment_id = apply_attachment_id;
    }

    public String getRepair_attachment_id() {
        return repair_attachment_id;
    }

    public void setRepair_attachment_id(String repair_attachment_id) {
        this.repair_attachment_id = repair_attachment_id;
    }

    /**
     * This getter likewise returns the live list and may return null when the JSON had no
     * repair_attachment_list key.
     */
    public List<AttachmentResultBean> getRepair_attachment_list() {
        return repair_attachment_list;
    }

    public void setRepair_attachment_list(List<AttachmentResultBean> repair_attachment_list) {
        this.repair_attachment_list = repair_attachment_list;
    }
}
