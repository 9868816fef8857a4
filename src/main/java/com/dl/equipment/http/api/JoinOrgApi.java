/*
 * Asks to join a tenant via TenantV2/JoinTenant, carrying one tenant id set through a chainable
 * setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class JoinOrgApi implements IRequestApi {

    private String tenant_id;

    public JoinOrgApi setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
        return this;
    }

    @Override
    public String getApi() {
        return "TenantV2/JoinTenant";
    }
}
