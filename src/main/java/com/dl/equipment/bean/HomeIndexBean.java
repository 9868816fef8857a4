/*
 * Holds tenant and organization ids, an admin flag, four to-do counts and a permission list, as
 * Gson reads them from JSON keys named in @SerializedName. The int fields read as 0 when their key
 * is absent, and permission_list stays null rather than empty.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeIndexBean {
    @SerializedName("tenant_id")
    private String tenantId;
    @SerializedName("organization_units_id")
    private String organizationUnitsId;
    @SerializedName("org_name")
    private String orgName;
    /**
     * isAdmin is an int, so an absent key and an explicit 0 both read as 0.
     */
    @SerializedName("is_admin")
    private int isAdmin;
    /**
     * The four counts are primitives that default to 0. Gson reads a JSON number into an int, so a
     * value beyond int range makes parsing fail instead of wrapping around.
     */
    @SerializedName("check_task_to_do_count")
    private int checkTaskToDoCount;
    @SerializedName("accept_to_do_count")
    private int acceptToDoCount;
    @SerializedName("repair_audit_to_do_count")
    private int repairAuditToDoCount;
    @SerializedName("audit_org_user_to_do_count")
    private int audit_org_user_to_do_count;
    /**
     * Gson builds each element as a HomeIndexPermissionBean. Callers iterating the list must check
     * for null first, because an absent key leaves the field unset.
     */
    @SerializedName("permission_list")
    private List<HomeIndexPermissionBean> permission_list;

    public String getOrganizationUnitsId() {
        return organizationUnitsId;
    }

    public void setOrganizationUnitsId(String organizationUnitsId) {
        this.organizationUnitsId = organizationUnitsId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getCheckTaskToDoCount() {
        return checkTaskToDoCount;
    }

    public void setCheckTaskToDoCount(int checkTaskToDoCount) {
        this.checkTaskToDoCount = checkTaskToDoCount;
    }

    public int getAcceptToDoCount() {
        return acceptToDoCount;
    }

    public void setAcceptToDoCount(int acceptToDoCount) {
        this.acceptToDoCount = acceptToDoCount;
    }

    public int getRepairAuditToDoCount() {
        return repairAuditToDoCount;
    }

    public void setRepairAuditToDoCount(int repairAuditToDoCount) {
        this.repairAuditToDoCount = repairAuditToDoCount;
    }

    public List<HomeIndexPermissionBean> getPermission_list() {
        return permission_list;
    }

    public void setPermission_list(List<HomeIndexPermissionBean> permission_list) {
        this.permission_list = permission_list;
    }

    public int getAudit_org_user_to_do_count() {
        return audit_org_user_to_do_count;
    }

    public void setAudit_org_user_to_do_count(int audit_org_user_to_do_count) {
        this.audit_org_user_to_do_count = audit_org_user_to_do_count;
    }
}
