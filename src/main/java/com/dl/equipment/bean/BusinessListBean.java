/*
 * Holds one organization entry as Gson reads it from a JSON response. Each field is bound to its
 * snake_case key by @SerializedName, so the Java names may differ from the keys. The three int
 * fields fall back to 0 when their key is absent, while the String fields stay null.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class BusinessListBean {
    @SerializedName("tenant_id")
    private String tenantId;
    @SerializedName("organization_units_id")
    private String organizationUnitsId;
    @SerializedName("org_name")
    private String orgName;
    /**
     * Because audit_state is a primitive, a missing key and an explicit 0 cannot be told apart,
     * and callers see 0 in both cases.
     */
    @SerializedName("audit_state")
    private int audit_state;
    @SerializedName("organization_units_no")
    private String organization_units_no;
    @SerializedName("logo")
    private String logo;
    /**
     * is_admin is also an int, so an absent key and a key sent as 0 read the same.
     */
    @SerializedName("is_admin")
    private int is_admin;
    @SerializedName("data_source")
    private int data_source;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getOrganizationUnitsId() {
        return organizationUnitsId;
    }

    public void setOrganizationUnitsId(String organizationUnitsId) {
        this.organizationUnitsId = organizationUnitsId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public String getOrganization_units_no() {
        return organization_units_no;
    }

    public void setOrganization_units_no(String organization_units_no) {
        this.organization_units_no = organization_units_no;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getData_source() {
        return data_source;
    }

    public void setData_source(int data_source) {
        this.data_source = data_source;
    }
}
