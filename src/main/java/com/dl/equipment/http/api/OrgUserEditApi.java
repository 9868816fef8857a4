/*
 * Request for editing an organization user, sent as a JSON body through IRequestType. Chainable
 * setters fill the user id, the admin flag and the role id list, and getApi passes its path
 * through MyApplication.configUrl.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.MyApplication;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class OrgUserEditApi implements IRequestApi, IRequestType {

    private String org_user_id;
    /**
     * Because is_admin is a primitive int, it stays 0 unless setIs_admin is called.
     */
    private int is_admin;
    private List<String> role_id_list;

    @Override
    public String getApi() {
        return MyApplication.configUrl("OrgV2/EditOrgUserInfo");
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public OrgUserEditApi setOrg_user_id(String org_user_id) {
        this.org_user_id = org_user_id;
        return this;
    }

    public OrgUserEditApi setIs_admin(int is_admin) {
        this.is_admin = is_admin;
        return this;
    }

    /**
     * Stores the caller's list reference itself, not a copy.
     */
    public OrgUserEditApi setRole_id_list(List<String> role_id_list) {
        this.role_id_list = role_id_list;
        return this;
    }
}
