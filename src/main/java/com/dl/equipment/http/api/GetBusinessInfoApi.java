/*
 * Request to TenantV2/GetOrgInfo carrying a single tenant id, set through a chainable setter that
 * returns this.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetBusinessInfoApi implements IRequestApi {
    private String tenant_id;

    public GetBusinessInfoApi setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
        return this;
    }

    @Override
    public String getApi() {
        return "TenantV2/GetOrgInfo";
    }
}
