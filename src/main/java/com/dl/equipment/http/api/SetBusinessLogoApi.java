/*
 * Sends a tenant logo to TenantV2/SetTenantLogo. The caller supplies logo_base64 as a finished
 * string, since nothing here encodes it, together with tenant_id, through chained setters.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class SetBusinessLogoApi implements IRequestApi {

    private String logo_base64;
    private String tenant_id;
    @Override
    public String getApi() {
        return "TenantV2/SetTenantLogo";
    }
    public SetBusinessLogoApi setLogo_base64(String logo_base64) {
        this.logo_base64 = logo_base64;
        return this;
    }
    public SetBusinessLogoApi setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
        return this;
    }
}
