/*
 * Builds a tenant search request that carries the keyword in the query string of the endpoint path
 * rather than as a body field.
 */
package com.dl.equipment.http.api;

import android.net.Uri;

import com.hjq.http.config.IRequestApi;

public class SearchTenantListBykeyWordApi implements IRequestApi {

    private String org_name;

    @Override
    public String getApi() {
        // Uri.encode escapes reserved characters in the keyword. If org_name was never set, the
        // query reads keyword=null.
        return String.format("TenantV2/GetTenantListByKeyword?keyword=%s",Uri.encode(org_name));
    }

    public SearchTenantListBykeyWordApi setOrg_name(String org_name) {
        this.org_name = org_name;
        return this;
    }
}
