/*
 * Removes an organization user by writing org_user_id into the path's query string.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class OrgUserDeleteApi implements IRequestApi {

    private String org_user_id;

    @Override
    public String getApi() {
        // If the id was never set, it is formatted as the text null.
        return String.format("OrgV2/RemoveOrgUser?org_user_id=%s", org_user_id);
    }

    public OrgUserDeleteApi setOrg_user_id(String org_user_id) {
        this.org_user_id = org_user_id;
        return this;
    }
}
