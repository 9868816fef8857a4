/*
 * Request object for cancelling a tenant; the chainable setter fills the tenant_id field carried
 * with the request.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class OrgLogoffApi implements IRequestApi {

    private String tenant_id;

    public OrgLogoffApi setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
        return this;
    }

    @Override
    public String getApi() {
        return "TenantV2/CancelTenant";
    }
}
