package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's place in the organisation (OrgV2/GetOrgUserList): audit state 0 waiting for approval,
 * 1 member, 3 refused; isAdmin 1 for an organisation admin. Serializable: a picked person goes back
 * to the caller as the "user" extra.
 */
public class OrgUserBean implements Serializable {
    @SerializedName("org_user_id")
    private String orgUserId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_no")
    private String user_no;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("is_admin")
    private int isAdmin;
    @SerializedName("audit_state")
    private int auditState;

    public String getOrgUserId() {
        return orgUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUser_no() {
        return user_no;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getAuditState() {
        return auditState;
    }
}
