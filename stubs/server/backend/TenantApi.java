package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Part of the stand-in backend: TenantV2/* (organisations: search, join, create, view, edit, logo, cancel) and OrgV2 look-ups. */
class TenantApi {
    static void register(Backend b) {
        b.open("TenantV2/GetTenantListByKeyword", TenantApi::search);
        b.user("OrgV2/GetOrgListByKeyword", TenantApi::search);
        b.user("TenantV2/GetTenantAllListByUserId", c -> {
            List<Object> list = new ArrayList<>();
            for (Store.Member m : c.store.members) {
                Store.Tenant t = c.store.tenants.get(m.tenantId);
                if (m.userId.equals(c.user.id) && !t.cancelled) {
                    Map<String, Object> row = brief(t);
                    row.put("audit_state", m.auditState);
                    row.put("is_admin", m.isAdmin);
                    row.put("data_source", 0);
                    list.add(row);
                }
            }
            return list;
        });
        b.user("TenantV2/JoinTenant", c -> {
            Store.Tenant t = c.store.tenants.get(c.need("tenant_id", "请选择组织"));
            if (t == null || t.cancelled) {
                throw Call.fail("组织不存在或已注销");
            }
            Store.Member m = c.store.member(t.id, c.user.id);
            if (m != null && m.auditState == 1) {
                throw Call.fail("您已是该组织的成员");
            }
            if (m != null && m.auditState == 0) {
                throw Call.fail("已申请加入该组织，请等待管理员审核");
            }
            c.store.join(t.id, c.user.id, 0, 0);
            c.message = "已申请加入" + t.name + "，请等待管理员审核";
            return null;
        });
        b.user("TenantV2/CreateTenant", c -> {
            Store.Tenant t = c.store.createTenant(freeName(c, c.need("tenant_name", "请输入组织名称"), null), c.user);
            c.message = "创建成功";
            return brief(t);
        });
        b.user("TenantV2/GetOrgInfo", c -> {
            Store.Tenant t = c.tenant(c.need("tenant_id", "请选择组织"), false);
            return Store.row("organization_units_id", t.orgUnitId, "org_name", t.name, "address", t.address,
                    "logo", t.logo, "admin_name", t.adminName, "admin_mobile", t.adminMobile, "employee_level", t.employeeLevel);
        });
        b.user("TenantV2/EditOrgInfo", c -> {
            String unit = c.need("organization_units_id", "请先选择组织");
            Store.Tenant t = c.tenant(c.store.tenants.values().stream().filter(x -> unit.equals(x.orgUnitId)).map(x -> x.id).findFirst().orElse(""), true);
            if (c.p("org_name") != null) {
                t.name = freeName(c, c.need("org_name", "组织名称不能为空"), t);
            }
            t.address = c.p("address") != null ? c.p("address") : t.address;
            t.adminName = c.p("admin_name") != null ? c.p("admin_name") : t.adminName;
            t.adminMobile = c.p("admin_mobile") != null ? c.p("admin_mobile") : t.adminMobile;
            t.employeeLevel = c.p("employee_level") != null ? c.p("employee_level") : t.employeeLevel;
            c.message = "保存成功";
            return null;
        });
        b.user("TenantV2/SetTenantLogo", c -> {
            Store.Tenant t = c.tenant(c.need("tenant_id", "请先选择组织"), true);
            return t.logo = c.saveImage("logo_base64");
        });
        b.user("TenantV2/CancelTenant", c -> {
            c.tenant(c.need("tenant_id", "请选择组织"), true).cancelled = true;
            c.message = "组织已注销";
            return null;
        });
        b.user("OrgV2/GetOrganizationUnitsUserList", c -> {
            List<Object> list = new ArrayList<>();
            for (Store.User u : c.store.staff(c.tenant().id)) {
                list.add(Store.row("user_id", u.id, "user_name", u.nickName));
            }
            return list;
        });
    }

    /** Active tenants whose name contains the keyword (org_name, or keyword in the path). */
    static Object search(Call c) {
        String keyword = c.opt("org_name") != null ? c.opt("org_name") : c.need("keyword", "请输入组织名称");
        List<Object> list = new ArrayList<>();
        for (Store.Tenant t : c.store.tenants.values()) {
            if (!t.cancelled && t.name.contains(keyword)) {
                list.add(brief(t));
            }
        }
        return list;
    }

    static Map<String, Object> brief(Store.Tenant t) {
        return Store.row("tenant_id", t.id, "tenant_no", t.no, "tenant_name", t.name, "logo", t.logo);
    }

    /** The name, if no other active tenant has it. */
    static String freeName(Call c, String name, Store.Tenant self) {
        for (Store.Tenant t : c.store.tenants.values()) {
            if (!t.cancelled && t != self && t.name.equals(name)) {
                throw Call.fail("组织名称已存在");
            }
        }
        return name;
    }
}
