/*
 * Parameterless request to TenantV2/GetTenantAllListByUserId; it carries no user id field.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetUserOrgListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "TenantV2/GetTenantAllListByUserId";
    }
}
