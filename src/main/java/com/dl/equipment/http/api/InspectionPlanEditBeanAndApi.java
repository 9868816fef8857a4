/*
 * Holds an inspection plan's fields under Gson @SerializedName keys that match the field names,
 * and doubles as the request for Plan/EditPlan. Callers fill it through plain void setters, then
 * hand it to the request library, which reads the path from getApi. The class does no validation;
 * dates, ids and names are stored exactly as given.
 */
package com.dl.equipment.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class InspectionPlanEditBeanAndApi implements IRequestApi {

    @SerializedName("plan_id")
    private String plan_id;

    @SerializedName("tenant_id")
    private String tenant_id;

    @SerializedName("equipment_class_id")
    private String equipment_class_id;

    /**
     * biz_type, cycle and cycle_type are boxed Integers, so they can be null; unboxing a null from
     * their getters throws NullPointerException.
     */
    @SerializedName("biz_type")
    private Integer biz_type;

    @SerializedName("plan_name")
    private String plan_name;

    /**
     * Start and end date-times are plain strings; no format or ordering between them is checked
     * here.
     */
    @SerializedName("plan_start_date_time")
    private String plan_start_date_time;

    @SerializedName("plan_end_date_time")
    private String plan_end_date_time;

    /**
     * Both the owner's id and name are stored; setting one does not update the other.
     */
    @SerializedName("owner_user_id")
    private String owner_user_id;

    @SerializedName("owner_user_name")
    private String owner_user_name;

    /**
     * scheme_id and scheme_name likewise are independent values with no link kept between them.
     */
    @SerializedName("scheme_id")
    private String scheme_id;

    @SerializedName("cycle")
    private Integer cycle;

    @SerializedName("cycle_type")
    private Integer cycle_type;

    @SerializedName("description")
    private String description;

    @SerializedName("scheme_name")
    private String scheme_name;

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getEquipment_class_id() {
        return equipment_class_id;
    }

    public void setEquipment_class_id(String equipment_class_id) {
        this.equipment_class_id = equipment_class_id;
    }

    public Integer getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(Integer biz_type) {
        this.biz_type = biz_type;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getPlan_start_date_time() {
        return plan_start_date_time;
    }

    public void setPlan_start_date_time(String plan_start_date_time) {
        this.plan_start_date_time = plan_start_date_time;
    }

    public String getPlan_end_date_time() {
        return plan_end_date_time;
    }

    public void setPlan_end_date_time(String plan_end_date_time) {
        this.plan_end_date_time = plan_end_date_time;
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

    public String getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
    }

    public Integer getCycle() {
        return cycle;
    }

    public void setCycle(Integer cycle) {
        this.cycle = cycle;
    }

    public Integer getCycle_type() {
        return cycle_type;
    }

    public void setCycle_type(Integer cycle_type) {
        this.cycle_type = cycle_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScheme_name() {
        return scheme_name;
    }

    public void setScheme_name(String scheme_name) {
        this.scheme_name = scheme_name;
    }

    /**
     * The class does not implement IRequestType, so the request library's default body type
     * applies.
     */
    @Override
    public String getApi() {
        return "Plan/EditPlan";
    }
}
