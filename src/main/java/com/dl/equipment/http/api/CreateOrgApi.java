/*
 * Describes a request to create a tenant organisation from the name set through a chained setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class CreateOrgApi implements IRequestApi {
    private String tenant_name;
    public CreateOrgApi setTenant_name (String tenant_name) {
        this.tenant_name = tenant_name;
        return this;
    }
    @Override
    public String getApi() {
        return "TenantV2/CreateTenant";
    }
}
