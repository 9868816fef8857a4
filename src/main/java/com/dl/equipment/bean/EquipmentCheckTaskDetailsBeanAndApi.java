/*
 * Serves both as the data of a check task with its item and attachment lists and as an EasyHttp
 * request description through IRequestApi and IRequestType. Gson fills it from the JSON keys named
 * in @SerializedName. getApi hands the path "CheckTask/PostCheckTask" to MyApplication.configUrl,
 * and getBodyType asks for a JSON body, so a filled instance can be passed straight to a post
 * request. EquipmentTempTaskInfoBeanAndPostApi uses the same path, so both shapes reach one
 * endpoint. Flags, types and sources are boxed Integer, so a missing key leaves null rather than
 * 0.
 */
package com.dl.equipment.bean;

import com.dl.equipment.MyApplication;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class EquipmentCheckTaskDetailsBeanAndApi implements IRequestApi, IRequestType {

    @SerializedName("check_task_id")
    private String check_task_id;
    @SerializedName("task_no")
    private String task_no;
    @SerializedName("task_name")
    private String task_name;
    /**
     * task_biz_type is an Integer, so callers must handle null before unboxing. Comparing it with
     * == against an int literal unboxes it and throws when the key was absent.
     */
    @SerializedName("task_biz_type")
    private Integer task_biz_type;
    @SerializedName("equipment_id")
    private String equipment_id;
    @SerializedName("equipment_name")
    private String equipment_name;
    @SerializedName("equipment_no")
    private String equipment_no;
    @SerializedName("equipment_class_id")
    private String equipment_class_id;
    @SerializedName("equipment_class_name")
    private String equipment_class_name;
    @SerializedName("equipment_location_id")
    private String equipment_location_id;
    @SerializedName("equipment_location_name")
    private String equipment_location_name;
    @SerializedName("owner_user_id")
    private String owner_user_id;
    @SerializedName("owner_user_name")
    private String owner_user_name;
    @SerializedName("operator_user_id")
    private String operator_user_id;
    @SerializedName("operator_user_name")
    private String operator_user_name;
    /**
     * The date-time values are plain Strings holding whatever text the JSON carries. Nothing here
     * parses them, so any format check falls to the caller.
     */
    @SerializedName("task_created_date_time")
    private String task_created_date_time;
    @SerializedName("plan_start_date_time")
    private String plan_start_date_time;
    @SerializedName("plan_end_date_time")
    private String plan_end_date_time;
    @SerializedName("start_date_time")
    private String start_date_time;
    @SerializedName("end_date_time")
    private String end_date_time;
    /**
     * is_completed can be null for the same reason, and a check such as getIsCompleted() == 1
     * throws a NullPointerException when the key is missing.
     */
    @SerializedName("is_completed")
    private Integer is_completed;
    @SerializedName("completed_date_time")
    private String completed_date_time;
    /**
     * data_source is boxed here, unlike the int with the same key in BusinessListBean, so it reads
     * as null rather than 0 when absent.
     */
    @SerializedName("data_source")
    private Integer data_source;
    @SerializedName("description")
    private String description;
    /**
     * The JSON key "extends" is a Java keyword and cannot be a field name. The field is therefore
     * named extendsX, and the annotation keeps the wire key in both directions.
     */
    @SerializedName("extends")
    private String extendsX;
    @SerializedName("equipment_file_url")
    private String equipment_file_url;//设备图纸地址
    //实体类对应的就是响应参数条目里的key
    @SerializedName("item_list")
    private List<TaskItemListBean> item_list;
    /**
     * attachment_list works the same way: each element is read into an AttachmentResultBean, and
     * the list is null when the key is absent.
     */
    @SerializedName("attachment_list")
    private List<AttachmentResultBean> attachment_list;

    /**
     * These camelCase accessors sit over snake_case fields. Gson maps fields, not methods, so
     * renaming an accessor does not change the JSON keys, but renaming a field without its
     * annotation would.
     */
    public String getCheckTaskId() {
        return check_task_id;
    }

    public void setCheckTaskId(String checkTaskId) {
        this.check_task_id = checkTaskId;
    }

    public String getTaskNo() {
        return task_no;
    }

    public void setTaskNo(String taskNo) {
        this.task_no = taskNo;
    }

    public String getTaskName() {
        return task_name;
    }

    public void setTaskName(String taskName) {
        this.task_name = taskName;
    }

    public Integer getTaskBizType() {
        return task_biz_type;
    }

    public void setTaskBizType(Integer taskBizType) {
        this.task_biz_type = taskBizType;
    }

    public String getEquipmentId() {
        return equipment_id;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipment_id = equipmentId;
    }

    public String getEquipmentName() {
        return equipment_name;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipment_name = equipmentName;
    }

    public String getEquipmentNo() {
        return equipment_no;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipment_no = equipmentNo;
    }

    public String getEquipmentClassId() {
        return equipment_class_id;
    }

    public void setEquipmentClassId(String equipmentClassId) {
        this.equipment_class_id = equipmentClassId;
    }

    public String getEquipmentClassName() {
        return equipment_class_name;
    }

    public void setEquipmentClassName(String equipmentClassName) {
        this.equipment_class_name = equipmentClassName;
    }

    public String getEquipmentLocationId() {
        return equipment_location_id;
    }

    public void setEquipmentLocationId(String equipmentLocationId) {
        this.equipment_location_id = equipmentLocationId;
    }

    public String getEquipmentLocationName() {
        return equipment_location_name;
    }

    public void setEquipmentLocationName(String equipmentLocationName) {
        this.equipment_location_name = equipmentLocationName;
    }

    public String getOwnerUserId() {
        return owner_user_id;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.owner_user_id = ownerUserId;
    }

    public String getOwnerUserName() {
        return owner_user_name;
    }

    public void setOwnerUserName(String ownerUserName) {
        this.owner_user_name = ownerUserName;
    }

    public String getOperatorUserId() {
        return operator_user_id;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operator_user_id = operatorUserId;
    }

    public String getOperatorUserName() {
        return operator_user_name;
    }

    public void setOperatorUserName(String operatorUserName) {
        this.operator_user_name = operatorUserName;
    }

    public String getTaskCreatedDateTime() {
        return task_created_date_time;
    }

    public void setTaskCreatedDateTime(String taskCreatedDateTime) {
        this.task_created_date_time = taskCreatedDateTime;
    }

    public String getPlanStartDateTime() {
        return plan_start_date_time;
    }

    public void setPlanStartDateTime(String planStartDateTime) {
        this.plan_start_date_time = planStartDateTime;
    }

    public String getPlanEndDateTime() {
        return plan_end_date_time;
    }

    public void setPlanEndDateTime(String planEndDateTime) {
        this.plan_end_date_time = planEndDateTime;
    }

    public String getStartDateTime() {
        return start_date_time;
    }

    public void setStartDateTime(String startDateTime) {
        this.start_date_time = startDateTime;
    }

    public String getEndDateTime() {
        return end_date_time;
    }

    public void setEndDateTime(String endDateTime) {
        this.end_date_time = endDateTime;
    }

    public Integer getIsCompleted() {
        return is_completed;
    }

    public void setIsCompleted(Integer isCompleted) {
        this.is_completed = isCompleted;
    }

    public String getCompletedDateTime() {
        return completed_date_time;
    }

    public void setCompletedDateTime(String completedDateTime) {
        this.completed_date_time = completedDateTime;
    }

    public Integer getDataSource() {
        return data_source;
    }

    public void setDataSource(Integer dataSource) {
        this.data_source = dataSource;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtendsX() {
        return extendsX;
    }

    public void setExtendsX(String extendsX) {
        this.extendsX = extendsX;
    }

    public List<TaskItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<TaskItemListBean> item_list) {
        this.item_list = item_list;
    }

    public List<AttachmentResultBean> getAttachment_list() {
        return attachment_list;
    }

    public void setAttachment_list(List<AttachmentResultBean> attachment_list) {
        this.attachment_list = attachment_list;
    }

    public String getEquipment_file_url() {
        return equipment_file_url;
    }

    public void setEquipment_file_url(String equipment_file_url) {
        this.equipment_file_url = equipment_file_url;
    }

    /**
     * Returns the endpoint path after MyApplication.configUrl has processed it. The same path
     * string appears in EquipmentTempTaskInfoBeanAndPostApi, so changing one without the other
     * sends the two submissions to different routes.
     */
    @Override
    public String getApi() {
        return MyApplication.configUrl("CheckTask/PostCheckTask");
    }

    /**
     * BodyType.JSON tells EasyHttp to send the parameters as a JSON body instead of form fields.
     * This lets the nested item list travel as a JSON array of objects.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
