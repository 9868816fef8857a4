/*
 * Describes the request that creates an inspection plan: name, start and end times, owner, scheme,
 * business type, cycle settings and a description. The constructor gives the three numeric fields
 * defaults, while every String field starts null. Setters return void, getApi names
 * Plan/CreatePlan, and no body type is declared.
 */
package com.dl.equipment.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class CreateInspectionPlanBeanAndApi implements IRequestApi {

    @SerializedName("plan_name")
    private String plan_name;
    /**
     * Start and end are plain Strings; the code fixes no date format and does not check that the
     * end follows the start.
     */
    @SerializedName("plan_start_date_time")
    private String plan_start_date_time;
    @SerializedName("plan_end_date_time")
    private String plan_end_date_time;
    /**
     * The owner's id and name are set separately; nothing here keeps them consistent.
     */
    @SerializedName("owner_user_id")
    private String owner_user_id;
    @SerializedName("owner_user_name")
    private String owner_user_name;
    @SerializedName("scheme_id")
    private String scheme_id;
    @SerializedName("biz_type")
    private Integer biz_type;
    /**
     * cycle and cycle_type are boxed, so setting them to null removes the constructor defaults.
     */
    @SerializedName("cycle")
    private Integer cycle;
    @SerializedName("cycle_type")
    private Integer cycle_type;
    @SerializedName("description")
    private String description;

    /**
     * Defaults biz_type and cycle_type to -1 and cycle to 0, so a plan sent without calling their
     * setters still carries these numbers instead of null.
     */
    public CreateInspectionPlanBeanAndApi() {
        biz_type = -1;
        cycle = 0;
        cycle_type = -1;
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

    @Override
    public String getApi() {
        return "Plan/CreatePlan";
    }
}
