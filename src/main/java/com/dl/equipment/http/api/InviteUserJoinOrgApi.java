/*
 * Invites a user into an organization unit via OrgV2/InvitationUserJoinOrg, carrying the unit id
 * and the user id set through chainable setters.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class InviteUserJoinOrgApi implements IRequestApi {

    private String organization_units_id;
    /**
     * Both ids stay null until their setters run.
     */
    private String user_id;

    public InviteUserJoinOrgApi setOrganization_units_id(String organization_units_id) {
        this.organization_units_id = organization_units_id;
        return this;
    }

    public InviteUserJoinOrgApi setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String getApi() {
        return "OrgV2/InvitationUserJoinOrg";
    }
}
