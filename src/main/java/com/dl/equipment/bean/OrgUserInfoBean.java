package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One organisation member with every role of the organisation (OrgV2/GetOrgUserInfoByUserId);
 * the roles the member holds have a non-zero checked count.
 */
public class OrgUserInfoBean {
    @SerializedName("user_name")
    private String userName;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("is_admin")
    private int isAdmin;
    @SerializedName("role_list")
    private List<RoleListBean> roleList;

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }
}
