/*
 * Describes a request for the organization user list at OrgV2/GetOrgUserList, filtered by an
 * organization unit id supplied through a chainable setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetOrgUserListApi implements IRequestApi {

    private String organization_units_id;

    public GetOrgUserListApi setOrganization_units_id(String organization_units_id) {
        this.organization_units_id = organization_units_id;
        return this;
    }

    @Override
    public String getApi() {
        return "OrgV2/GetOrgUserList";
    }
}
