package backend;

import com.google.gson.JsonElement;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in backend.
 * OrgV2/* organisation members: the tenant's members (from registrations, join requests and
 * invitations) with their audit state, approving or refusing a join request (1 member, 3 refused),
 * inviting a user, the admin flag and roles of a member ("org_user_role" rows), removing one.
 * Changes need a tenant admin. A member's org_user_id is derived from its tenant and user.
 */
class MemberApi {
    static void register(Backend b) {
        b.user("OrgV2/GetOrgUserList", c -> {
            Store.Tenant t = unit(c, false);
            List<Object> list = new ArrayList<>();
            for (Store.Member m : c.store.members) {
                Store.User u = c.store.users.get(m.userId);
                if (m.tenantId.equals(t.id) && u != null) {
                    list.add(Store.row("org_user_id", id(m), "user_id", u.id, "user_name", u.nickName, "user_no", u.no,
                            "avatar", u.avatar, "is_admin", m.isAdmin, "audit_state", m.auditState));
                }
            }
            return list;
        });
        b.user("OrgV2/AuditJoinOrg", c -> {
            Store.Tenant t = c.tenant(c.need("tenant_id", "请先选择组织"), true);
            Store.Member m = member(c, t);
            int state = c.num("audit_state", 0);
            if (state != 1 && state != 3) {
                throw Call.fail("审核状态错误");
            }
            if (m.auditState != 0) {
                throw Call.fail("该申请已审核");
            }
            m.auditState = state;
            c.message = state == 1 ? "已同意加入" : "已拒绝加入";
            return null;
        });
        b.user("OrgV2/GetUserListByKeyword", c -> {
            c.tenant();
            String keyword = c.need("keyword", "请输入关键字");
            List<Object> list = new ArrayList<>();
            for (Store.User u : c.store.users.values()) {
                if ((u.nickName != null && u.nickName.contains(keyword)) || keyword.equals(u.no) || keyword.equals(u.mobile)) {
                    list.add(Store.row("user_id", u.id, "name", u.nickName, "user_no", u.no, "avatar", u.avatar));
                }
            }
            return list;
        });
        b.user("OrgV2/InvitationUserJoinOrg", c -> {
            Store.Tenant t = unit(c, true);
            Store.User u = c.store.users.get(c.need("user_id", "请选择用户"));
            if (u == null) {
                throw Call.fail("用户不存在");
            }
            Store.Member m = c.store.member(t.id, u.id);
            if (m != null && m.auditState == 1) {
                throw Call.fail("该用户已是组织成员");
            }
            c.store.join(t.id, u.id, 0, 1);
            c.message = "已邀请" + u.nickName + "加入组织";
            return null;
        });
        b.user("OrgV2/GetOrgUserInfoByUserId", c -> {
            Store.Tenant t = c.tenant();
            Store.Member m = member(c, t);
            Store.User u = c.store.users.get(m.userId);
            Set<Object> held = roles(c, t, m);
            List<Object> roles = new ArrayList<>();
            for (Map<String, Object> role : c.store.rows(t.id, "role")) {
                roles.add(Store.row("role_id", role.get("role_id"), "role_name", role.get("role_name"),
                        "checked_count", held.contains(role.get("role_id")) ? 1 : 0));
            }
            return Store.row("org_user_id", id(m), "user_name", u.nickName, "mobile", u.mobile, "is_admin", m.isAdmin, "role_list", roles);
        });
        b.user("OrgV2/EditOrgUserInfo", c -> {
            Store.Tenant t = c.tenant(c.need("tenant_id", "请先选择组织"), true);
            Store.Member m = member(c, t);
            int admin = c.num("is_admin", 0);
            if (admin != 0 && admin != 1) {
                throw Call.fail("参数is_admin格式错误");
            }
            if (m.userId.equals(c.user.id) && admin == 0) {
                throw Call.fail("不能取消自己的管理员身份");
            }
            Set<Object> roleIds = new HashSet<>();
            if (c.json != null && c.json.has("role_id_list") && c.json.get("role_id_list").isJsonArray()) {
                for (JsonElement e : c.json.getAsJsonArray("role_id_list")) {
                    if (c.store.find(t.id, "role", e.getAsString()) == null) {
                        throw Call.fail("角色不存在");
                    }
                    roleIds.add(e.getAsString());
                }
            }
            m.isAdmin = admin;
            c.store.rows(t.id, "org_user_role").removeIf(r -> m.userId.equals(r.get("user_id")));
            for (Object roleId : roleIds) {
                c.store.add(t.id, "org_user_role", Store.row("user_id", m.userId, "role_id", roleId));
            }
            c.message = "保存成功";
            return null;
        });
        b.user("OrgV2/RemoveOrgUser", c -> {
            Store.Tenant t = c.tenant(c.need("tenant_id", "请先选择组织"), true);
            Store.Member m = member(c, t);
            if (m.userId.equals(c.user.id)) {
                throw Call.fail("不能移除自己");
            }
            c.store.members.remove(m);
            c.store.rows(t.id, "org_user_role").removeIf(r -> m.userId.equals(r.get("user_id")));
            c.message = "已移除";
            return null;
        });
    }

    /** The caller's tenant, which must be the organisation unit named by organization_units_id. */
    static Store.Tenant unit(Call c, boolean admin) {
        Store.Tenant t = c.tenant(c.need("tenant_id", "请先选择组织"), admin);
        if (!t.orgUnitId.equals(c.need("organization_units_id", "请先选择组织"))) {
            throw Call.fail("组织信息不匹配");
        }
        return t;
    }

    static String id(Store.Member m) {
        return UUID.nameUUIDFromBytes((m.tenantId + "/" + m.userId).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The tenant's member named by org_user_id. */
    static Store.Member member(Call c, Store.Tenant t) {
        String orgUserId = c.need("org_user_id", "请选择用户");
        for (Store.Member m : c.store.members) {
            if (m.tenantId.equals(t.id) && id(m).equals(orgUserId)) {
                return m;
            }
        }
        throw Call.fail("该用户不是本组织成员");
    }

    static Set<Object> roles(Call c, Store.Tenant t, Store.Member m) {
        Set<Object> held = new HashSet<>();
        for (Map<String, Object> r : c.store.rows(t.id, "org_user_role")) {
            if (m.userId.equals(r.get("user_id"))) {
                held.add(r.get("role_id"));
            }
        }
        return held;
    }
}
