/*
 * Collects equipment fields, a description, an item list, an attachment reference and a task
 * business type, and doubles as an EasyHttp request description through IRequestApi and
 * IRequestType. getApi passes "CheckTask/PostCheckTask" to MyApplication.configUrl, and
 * getBodyType selects a JSON body, the same path and body type as
 * EquipmentCheckTaskDetailsBeanAndApi. Each field is sent under the key named in its
 * @SerializedName, so the Java field names never reach the wire.
 */
package com.dl.equipment.bean;

import com.dl.equipment.MyApplication;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

//提交临时任务或日常维修任务
public class EquipmentTempTaskInfoBeanAndPostApi implements IRequestApi, IRequestType {

    @SerializedName("equipment_id")
    private String equipment_id;
    @SerializedName("equipment_org_no")
    private String equipment_org_no;  //设备编号 equipment_no 和  equipment_org_no
    @SerializedName("equipment_no")
    private String equipment_no;
    @SerializedName("equipment_class_id")
    private String equipment_class_id;
    @SerializedName("equipment_name")
    private String equipment_name;
    @SerializedName("equipment_mode")
    private String equipment_mode;
    @SerializedName("brand")
    private String brand;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("equipment_location_id")
    private String equipment_location_id;
    /**
     * The location name goes out under location_name here, not equipment_location_name as in the
     * check task details bean. Code that fills this object from a details bean has to map
     * getEquipmentLocationName onto setLocation_name by hand.
     */
    @SerializedName("location_name")
    private String location_name;
    @SerializedName("owner_user_id")
    private String owner_user_id;
    @SerializedName("owner_user_name")
    private String owner_user_name;
    @SerializedName("description")
    private String description;
    /**
     * item_list uses TaskItemListBean, the same element type as in
     * EquipmentCheckTaskDetailsBeanAndApi, so a list read from that bean can be set here
     * unchanged.
     */
    @SerializedName("item_list")
    private List<TaskItemListBean> item_list;
    /**
     * file_url and attachment_id are set independently, and nothing here derives one from the
     * other.
     */
    @SerializedName("file_url")
    private String file_url;
    @SerializedName("attachment_id")
    private String attachment_id;
    /**
     * task_biz_type is boxed, so leaving it unset keeps it null. A Gson instance with default
     * settings omits null fields when writing JSON, so the key would then be missing from the
     * body.
     */
    @SerializedName("task_biz_type")
    private Integer task_biz_type;


    public Integer getTask_biz_type() {
        return task_biz_type;
    }

    public void setTask_biz_type(Integer task_biz_type) {
        this.task_biz_type = task_biz_type;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getEquipment_org_no() {
        return equipment_org_no;
    }

    public void setEquipment_org_no(String equipment_org_no) {
        this.equipment_org_no = equipment_org_no;
    }

    public String getEquipment_no() {
        return equipment_no;
    }

    public void setEquipment_no(String equipment_no) {
        this.equipment_no = equipment_no;
    }

    public String getEquipment_class_id() {
        return equipment_class_id;
    }

    public void setEquipment_class_id(String equipment_class_id) {
        this.equipment_class_id = equipment_class_id;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getEquipment_mode() {
        return equipment_mode;
    }

    public void setEquipment_mode(String equipment_mode) {
        this.equipment_mode = equipment_mode;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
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

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    public String getOwner_user_name() {
        return owner_user_name;
    }

    public void setOwner_user_name(String owner_user_name) {
        this.owner_user_name = owner_user_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<TaskItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<TaskItemListBean> item_list) {
        this.item_list = item_list;
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public void setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    /**
     * This is the same path as EquipmentCheckTaskDetailsBeanAndApi.getApi, so both classes post to
     * one route. Editing either path string has to be matched in the other to keep that.
     */
    @Override
    public String getApi() {
        return MyApplication.configUrl("CheckTask/PostCheckTask");
    }

    /**
     * A JSON body is what lets the nested item_list go out as an array of objects.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
