package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A role of the organisation; checkedCount 0 means the member does not hold it.
 */
public class RoleListBean {
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("role_name")
    private String roleName;
    @SerializedName("checked_count")
    private int checkedCount;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }
}
