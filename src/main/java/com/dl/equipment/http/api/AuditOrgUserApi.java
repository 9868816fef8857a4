/*
 * Describes the request that audits a request to join an organisation, filled through chained
 * setters that each return this.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class AuditOrgUserApi implements IRequestApi {
    private String org_user_id;
    /**
     * Boxed and null until set; the code gives its values no meaning.
     */
    private Integer audit_state;
    private String audit_opinion;
    public AuditOrgUserApi setOrg_user_id(String org_user_id) {
        this.org_user_id = org_user_id;
        return this;
    }

    public AuditOrgUserApi setAudit_state(Integer audit_state) {
        this.audit_state = audit_state;
        return this;
    }

    public AuditOrgUserApi setAudit_opinion(String audit_opinion) {
        this.audit_opinion = audit_opinion;
        return this;
    }

    @Override
    public String getApi() {
        return "OrgV2/AuditJoinOrg";
    }
}
