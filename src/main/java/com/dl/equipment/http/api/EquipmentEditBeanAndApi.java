/*
 * Request object for EquipmentV2/EditEquipment that also serves as a plain bean for equipment
 * records. It holds identifiers, display names, coordinates, ownership, status, creation details
 * and attachments, each with a getter and a void setter. Because the setters return nothing, a
 * request is filled by separate statements rather than by a chain. Every @SerializedName key is
 * the same as its field name, so Gson's JSON keys match the Java names one for one, and the
 * AttachmentResultBean list is written as a nested JSON array.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.bean.AttachmentResultBean;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.util.List;

public class EquipmentEditBeanAndApi implements IRequestApi {

    /**
     * Gson omits null fields by default, so any field left unset is simply absent from the request
     * JSON.
     */
    @SerializedName("equipment_id")
    private String equipment_id;
    @SerializedName("equipment_org_no")
    private String equipment_org_no;
    @SerializedName("equipment_no")
    private String equipment_no;
    /**
     * Id and name fields come in pairs here and for location and owner. Both members of a pair are
     * sent, and nothing in this class keeps them consistent, so set them together.
     */
    @SerializedName("equipment_class_id")
    private String equipment_class_id;
    @SerializedName("equipment_class_name")
    private String equipment_class_name;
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
    @SerializedName("equipment_location_name")
    private String equipment_location_name;
    /**
     * lon and lat are Integer, so they hold whole numbers only; a coordinate with a fractional
     * part has to be converted by the caller before it can be stored here.
     */
    @SerializedName("lon")
    private Integer lon;
    @SerializedName("lat")
    private Integer lat;
    @SerializedName("owner_user_id")
    private String owner_user_id;
    @SerializedName("owner_user_name")
    private String owner_user_name;
    @SerializedName("description")
    private String description;
    /**
     * state and display_order are Integer, so null means not sent, while 0 is a real value that is
     * sent.
     */
    @SerializedName("state")
    private Integer state;
    @SerializedName("display_order")
    private Integer display_order;
    /**
     * created_user_name and created_date_time are plain strings; the date-time format is whatever
     * the caller puts in, with no parsing or check here.
     */
    @SerializedName("created_user_name")
    private String created_user_name;
    @SerializedName("created_date_time")
    private String created_date_time;
    /**
     * The attachment is described three ways: a URL, an id and a list of AttachmentResultBean.
     * Each is serialized independently, and none is derived from the others.
     */
    @SerializedName("equipment_attachment_url")
    private String equipment_attachment_url;
    @SerializedName("equipment_attachment_id")
    private String equipment_attachment_id;
    /**
     * A null list is omitted from the JSON, while an empty list is written as [].
     */
    @SerializedName("equipment_attachment_list")
    private List<AttachmentResultBean> equipment_attachment_list;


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

    public String getEquipment_class_name() {
        return equipment_class_name;
    }

    public void setEquipment_class_name(String equipment_class_name) {
        this.equipment_class_name = equipment_class_name;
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

    public String getEquipment_location_name() {
        return equipment_location_name;
    }

    public void setEquipment_location_name(String equipment_location_name) {
        this.equipment_location_name = equipment_location_name;
    }

    public Integer getLon() {
        return lon;
    }

    public void setLon(Integer lon) {
        this.lon = lon;
    }

    public Integer getLat() {
        return lat;
    }

    public void setLat(Integer lat) {
        this.lat = lat;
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

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getDisplay_order() {
        return display_order;
    }

    public void setDisplay_order(Integer display_order) {
        this.display_order = display_order;
    }

    public String getCreated_user_name() {
        return created_user_name;
    }

    public void setCreated_user_name(String created_user_name) {
        this.created_user_name = created_user_name;
    }

    public String getCreated_date_time() {
        return created_date_time;
    }

    public void setCreated_date_time(String created_date_time) {
        this.created_date_time = created_date_time;
    }

    public String getEquipment_attachment_url() {
        return equipment_attachment_url;
    }

    public void setEquipment_attachment_url(String equipment_attachment_url) {
        this.equipment_attachment_url = equipment_attachment_url;
    }

    public List<AttachmentResultBean> getEquipment_attachment_list() {
        return equipment_attachment_list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * object and in what gets sent.
     */
    public void setEquipment_attachment_list(List<AttachmentResultBean> equipment_attachment_list) {
        this.equipment_attachment_list = equipment_attachment_list;
    }

    public String getEquipment_attachment_id() {
        return equipment_attachment_id;
    }

    public void setEquipment_attachment_id(String equipment_attachment_id) {
        this.equipment_attachment_id = equipment_attachment_id;
    }

    @Override
    public String getApi() {
        // Relative endpoint path; the HTTP library joins it with its configured server base.
        return "EquipmentV2/EditEquipment";
    }
}
