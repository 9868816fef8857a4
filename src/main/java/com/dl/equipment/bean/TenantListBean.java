/*
 * Holds one tenant entry as fields annotated for Gson, with plain getters and setters.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TenantListBean implements Serializable{

    @SerializedName("tenant_id")
    private String tenantId;
    @SerializedName("tenant_no")
    private String tenantNo;

    @SerializedName("tenant_name")
    private String tenant_name;
    @SerializedName("audit_state")
    private int audit_state;
    @SerializedName("logo")
    private String logo;
    /**
     * is_admin and audit_state are ints, not booleans; when Gson finds no key for one of them it
     * stays 0, the same as an explicit 0.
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

    public String getTenant_name() {
        return tenant_name;
    }

    public void setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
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

    public String getTenantNo() {
        return tenantNo;
    }

    public void setTenantNo(String tenantNo) {
        this.tenantNo = tenantNo;
    }
}
