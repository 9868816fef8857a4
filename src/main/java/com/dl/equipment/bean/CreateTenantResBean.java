/*
 * Read-only result that Gson fills from tenant_id and tenant_name; either getter returns null when
 * its key is missing.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class CreateTenantResBean {

    @SerializedName("tenant_id")
    private String tenantId;
    @SerializedName("tenant_name")
    private String tenantName;

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }
}
