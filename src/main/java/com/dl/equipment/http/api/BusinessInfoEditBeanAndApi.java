/*
 * Describes the request that edits an organisation's information and sends its fields as a JSON
 * body. Chained setters fill the fields, getters read them back, and getApi names
 * TenantV2/EditOrgInfo.
 */
package com.dl.equipment.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BusinessInfoEditBeanAndApi implements IRequestApi, IRequestType {
    /**
     * Each SerializedName repeats the field name, so the JSON keys stay the same even if a field
     * is renamed.
     */
    @SerializedName("organization_units_id")
    private String organization_units_id;
    @SerializedName("org_name")
    private String org_name;
    @SerializedName("address")
    private String address;
    /**
     * There is no setter for logo, so it stays null unless Gson fills it while reading JSON into
     * this class.
     */
    @SerializedName("logo")
    private String logo;
    @SerializedName("admin_name")
    private String admin_name;
    @SerializedName("admin_mobile")
    private String admin_mobile;
    @SerializedName("employee_level")
    private String employee_level;

    /**
     * Setters return this, so a request can be built in one chained expression.
     */
    public BusinessInfoEditBeanAndApi setOrganization_units_id(String organization_units_id) {
        this.organization_units_id = organization_units_id;
        return this;
    }

    public BusinessInfoEditBeanAndApi setOrg_name(String org_name) {
        this.org_name = org_name;
        return this;
    }

    public BusinessInfoEditBeanAndApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public BusinessInfoEditBeanAndApi setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
        return this;
    }

    public BusinessInfoEditBeanAndApi setAdmin_mobile(String admin_mobile) {
        this.admin_mobile = admin_mobile;
        return this;
    }

    public BusinessInfoEditBeanAndApi setEmployee_level(String employee_level) {
        this.employee_level = employee_level;
        return this;
    }

    public String getOrganization_units_id() {
        return organization_units_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getAddress() {
        return address;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public String getAdmin_mobile() {
        return admin_mobile;
    }

    public String getEmployee_level() {
        return employee_level;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * JSON here asks the library for a JSON body instead of its default body type.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "TenantV2/EditOrgInfo";
    }
}
