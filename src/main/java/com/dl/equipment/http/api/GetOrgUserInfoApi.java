/*
 * Describes a request to the OrgV2/GetOrgUserInfoByUserId endpoint, carrying one user id set
 * through a chainable setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetOrgUserInfoApi implements IRequestApi {

    private String org_user_id;

    public GetOrgUserInfoApi setOrg_user_id(String org_user_id) {
        this.org_user_id = org_user_id;
        return this;
    }

    @Override
    public String getApi() {
        return "OrgV2/GetOrgUserInfoByUserId";
    }
}
