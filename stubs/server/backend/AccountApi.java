/*
 * register binds each path to a lambda on the Backend: open for login, registration and the two
 * resets, and token-checked for the rest. Handlers read parameters through Call, reject bad input
 * by throwing Call.fail, and change the Store's users, tokens, codes and memberships directly.
 * Login type 3 checks the password; type 7 trades a one-time WeChat code for an openId and creates
 * a user when none has it. Password reset and CloseAccount drop the user's tokens. userInfo shapes
 * the user answers, counting registration day as day one.
 */
package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/** Part of the stand-in backend: AccountV2/* (login, registration, password reset, logout) and Users/* (own profile). */
class AccountApi {
    static void register(Backend b) {
        b.open("AccountV2/Login", c -> {
            Store.User u;
            int type = c.num("login_type", 0);
            if (type == 3) {
                u = c.store.findUser(c.need("identifier", "请输入手机号或账户名"));
                if (u == null || !c.store.checkPassword(u, c.p("pwd"))) {
                    throw Call.fail("账号或密码错误");
                }
            } else if (type == 7) {
                String openId = c.store.wechatCodes.remove(c.need("identifier", "微信授权失败"));
                if (openId == null) {
                    throw Call.fail("微信授权失败");
                }
                u = null;
                for (Store.User each : c.store.users.values()) {
                    if (openId.equals(each.wechatOpenId)) {
                        u = each;
                    }
                }
                if (u == null) {
                    u = c.store.addUser(null, null, null, "微信用户");
                    u.wechatOpenId = openId;
                }
            } else {
                throw Call.fail("不支持的登录方式");
            }
            c.message = "登录成功";
            return userInfo(u, c.store.login(u, type));
        });
        b.open("AccountV2/RegisterUserWithTenant", c -> {
            String account = c.need("account", "请输入账户名");
            String mobile = c.need("mobile", "请输入手机号");
            String code = c.need("mobile_code", "请输入验证码");
            String pwd = password(c);
            int type = c.num("register_type", 0);
            Store.Tenant join = null;
            String tenantName = null;
            if (type == 1) {
                tenantName = TenantApi.freeName(c, c.need("tenant_name", "请输入组织名称"), null);
            } else if (type == 3) {
                join = c.store.tenants.get(c.need("tenant_id", "请选择要加入的组织"));
                if (join == null || join.cancelled) {
                    throw Call.fail("组织不存在或已注销");
                }
            } else {
                throw Call.fail("注册类型错误");
            }
            if (c.store.findUser(mobile) != null) {
                throw Call.fail("该手机号已注册");
            }
            if (c.store.findUser(account) != null) {
                throw Call.fail("该账户名已被使用");
            }
            c.checkCode(mobile, code);
            c.store.codes.remove(mobile);
            Store.User u = c.store.addUser(account, mobile, pwd, account);
            if (join != null) {
                c.store.join(join.id, u.id, 0, 0);
                c.message = "注册成功，已申请加入" + join.name + "，请等待管理员审核";
            } else {
                c.store.createTenant(tenantName, u);
                c.message = "注册成功，请登录";
            }
            return userInfo(u, null);
        });
        b.open("AccountV2/ResetPwdByMobile", c -> reset(c, "mobile", "mobile_code"));
        b.open("AccountV2/ResetPWD", c -> reset(c, "email", "email_code"));
        b.user("AccountV2/Logout", c -> {
            c.store.tokens.remove(c.token);
            c.message = "已退出登录";
            return null;
        });
        b.user("Users/UserInfo", c -> userInfo(c.user, null));
        b.user("Users/SetAvatar", c -> c.user.avatar = c.saveImage("avatar"));
        b.user("Users/SetNickname", c -> {
            String name = c.need("nick_name", "请输入昵称");
            if (name.length() > 30) {
                throw Call.fail("昵称不能超过30个字");
            }
            return c.user.nickName = name;
        });
        b.user("Users/CloseAccount", c -> {
            c.store.users.remove(c.user.id);
            c.store.tokens.values().removeIf(c.user.id::equals);
            c.store.members.removeIf(m -> m.userId.equals(c.user.id));
            c.message = "账户已注销";
            return null;
        });
    }

    static String password(Call c) {
        String pwd = c.need("pwd", "请输入密码");
        if (pwd.length() < 6) {
            throw Call.fail("密码至少6位");
        }
        return pwd;
    }

    /** Sets a new password for the user owning the phone / e-mail, after checking the code sent to it. */
    static Object reset(Call c, String key, String codeKey) {
        String target = c.need(key, "mobile".equals(key) ? "请输入手机号" : "请输入邮箱");
        String code = c.need(codeKey, "请输入验证码");
        String pwd = password(c);
        Store.User u = null;
        for (Store.User each : c.store.users.values()) {
            if (target.equals("mobile".equals(key) ? each.mobile : each.email)) {
                u = each;
            }
        }
        if (u == null) {
            throw Call.fail("mobile".equals(key) ? "该手机号未注册" : "该邮箱未绑定账户");
        }
        c.checkCode(target, code);
        c.store.codes.remove(target);
        c.store.setPassword(u, pwd);
        String id = u.id;
        c.store.tokens.values().removeIf(id::equals);
        c.message = "密码已重置，请重新登录";
        return null;
    }

    static Map<String, Object> userInfo(Store.User u, String token) {
        return Store.row("token", token, "user_id", u.id, "user_no", u.no, "nick_name", u.nickName,
                "mobile", u.mobile == null ? "" : u.mobile, "user_type", 1, "register_date", u.registerDate,
                "total_days", (int) ChronoUnit.DAYS.between(LocalDate.parse(u.registerDate, Store.DAY), LocalDate.now()) + 1,
                "avatar", u.avatar == null ? "" : u.avatar, "vip_end_date", "", "vip_usable_days", 0,
                "is_bind_mobile", u.mobile == null || u.mobile.isEmpty() ? 0 : 1, "is_bind_wechart", u.wechatOpenId == null ? 0 : 1,
                "current_login_type", u.loginType);
    }
}
