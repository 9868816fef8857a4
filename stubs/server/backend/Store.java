package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * All data of the stand-in backend, in memory. Tenant data (faults, templates, teams, equipment,
 * locations, work orders ...) are rows keyed by their JSON names, grouped by tenant and kind; a
 * row's id is under "KIND_id" (e.g. "fault_id"). Callers lock on the store while they use it.
 */
public class Store {
    /** parent_id of the top-level locations. */
    public static final String ROOT = "00000000-0000-0000-0000-000000000000";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class User {
        public String id, no, account, mobile, email, nickName, avatar, wechatOpenId, registerDate;
        String salt, pwdHash;
        public int loginType;
    }

    public static class Tenant {
        public String id, no, name, orgUnitId, address, logo, adminName, adminMobile, employeeLevel;
        public boolean cancelled;
    }

    /** A user's place in a tenant: auditState 0 waiting, 1 approved, 3 refused. */
    public static class Member {
        public String tenantId, userId;
        public int isAdmin, auditState;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Tenant> tenants = new LinkedHashMap<>();
    public final List<Member> members = new ArrayList<>();
    /** token -> user id */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone or e-mail -> last code sent to it */
    public final Map<String, String> codes = new HashMap<>();
    /** one-time WeChat authorization code -> WeChat open id */
    public final Map<String, String> wechatCodes = new HashMap<>();
    /** stored uploads: name -> bytes */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Attachment group ids handed out with a form before its first photo. */
    public final java.util.Set<String> issued = new java.util.HashSet<>();

    /** A new attachment group id, handed out with a form. */
    public synchronized String issue() {
        String id = java.util.UUID.randomUUID().toString();
        issued.add(id);
        return id;
    }
    /** App/Init answer */
    public final Map<String, Object> init = new LinkedHashMap<>();
    /** App/Upgrade record (forced_upgrade, update_content, url); null = no upgrade */
    public Map<String, Object> upgrade;
    /** VIP products on sale (product_id, product_title, android_sales_price, android_original_price) */
    public final List<Map<String, Object>> products = new ArrayList<>();
    /** tenant id -> kind -> rows */
    final Map<String, Map<String, List<Map<String, Object>>>> data = new HashMap<>();
    final Properties settings;
    final SecureRandom random = new SecureRandom();
    int userSeq = 100000, tenantSeq = 10000, taskSeq;

    public Store(Properties settings) {
        this.settings = settings;
    }

    public User addUser(String account, String mobile, String pwd, String nickName) {
        User u = new User();
        u.id = UUID.randomUUID().toString();
        u.no = String.valueOf(++userSeq);
        u.account = account;
        u.mobile = mobile;
        u.nickName = nickName;
        u.registerDate = LocalDate.now().format(DAY);
        if (pwd != null) {
            setPassword(u, pwd);
        }
        users.put(u.id, u);
        return u;
    }

    public void setPassword(User u, String pwd) {
        u.salt = Long.toHexString(random.nextLong());
        u.pwdHash = hash(u.salt + pwd);
    }

    public boolean checkPassword(User u, String pwd) {
        return pwd != null && u.pwdHash != null && u.pwdHash.equals(hash(u.salt + pwd));
    }

    static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finds a user by phone or account name. */
    public User findUser(String identifier) {
        for (User u : users.values()) {
            if (identifier.equals(u.mobile) || identifier.equals(u.account)) {
                return u;
            }
        }
        return null;
    }

    public String login(User u, int loginType) {
        u.loginType = loginType;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** Creates a tenant with the user as its approved admin and the seed faults, templates (with items), teams and menu. */
    public Tenant createTenant(String name, User admin) {
        Tenant t = new Tenant();
        t.id = UUID.randomUUID().toString();
        t.orgUnitId = UUID.randomUUID().toString();
        t.no = String.valueOf(++tenantSeq);
        t.name = name;
        t.adminName = admin.nickName;
        t.adminMobile = admin.mobile;
        tenants.put(t.id, t);
        join(t.id, admin.id, 1, 1);
        // the roles its members can be given (OrgV2/EditOrgUserInfo)
        for (String role : list("seed.roles")) {
            add(t.id, "role", row("role_name", role));
        }
        for (String fault : list("seed.faults")) {
            add(t.id, "fault", row("fault_name", fault));
        }
        for (String template : list("seed.templates")) {
            Object templateId = add(t.id, "template", row("template_name", template)).get("template_id");
            // check items as content|control type|options separated by "/"
            for (String item : list("seed.template." + template)) {
                String[] f = item.split("\\|");
                List<Object> options = new ArrayList<>();
                for (String option : f.length > 2 ? f[2].split("/") : new String[0]) {
                    options.add(row("option_content", option));
                }
                add(t.id, "template_item", row("template_id", templateId, "item_content", f[0], "control_type", f[1],
                        "display_order", rows(t.id, "template_item").size() + 1, "options", options));
            }
        }
        for (String team : list("seed.teams")) {
            Object teamId = add(t.id, "team", row("team_name", team)).get("team_id");
            add(t.id, "team_user", row("team_id", teamId, "user_id", admin.id));
        }
        // home menu entries as module:name, ":admin" for the admins' only
        for (String menu : list("seed.menus")) {
            String[] f = menu.split(":");
            add(t.id, "menu", row("module", f[0], "name", f[1], "admin_only", f.length > 2));
        }
        return t;
    }

    public Member join(String tenantId, String userId, int isAdmin, int auditState) {
        Member m = member(tenantId, userId);
        if (m == null) {
            m = new Member();
            m.tenantId = tenantId;
            m.userId = userId;
            members.add(m);
        }
        m.isAdmin = isAdmin;
        m.auditState = auditState;
        return m;
    }

    public Member member(String tenantId, String userId) {
        for (Member m : members) {
            if (m.tenantId.equals(tenantId) && m.userId.equals(userId)) {
                return m;
            }
        }
        return null;
    }

    /** Approved members of a tenant. */
    public List<User> staff(String tenantId) {
        List<User> list = new ArrayList<>();
        for (Member m : members) {
            if (m.tenantId.equals(tenantId) && m.auditState == 1 && users.containsKey(m.userId)) {
                list.add(users.get(m.userId));
            }
        }
        return list;
    }

    /** The rows of one kind in a tenant (the live list). */
    public List<Map<String, Object>> rows(String tenantId, String kind) {
        return data.computeIfAbsent(tenantId, k -> new HashMap<>()).computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Adds a row, giving it a new KIND_id, and returns it. */
    public Map<String, Object> add(String tenantId, String kind, Map<String, Object> row) {
        row.put(kind + "_id", UUID.randomUUID().toString());
        rows(tenantId, kind).add(row);
        return row;
    }

    public Map<String, Object> find(String tenantId, String kind, Object id) {
        for (Map<String, Object> row : rows(tenantId, kind)) {
            if (row.get(kind + "_id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    String newCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        return code;
    }

    String newTaskNo() {
        return "GD" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", ++taskSeq);
    }

    /** A comma-separated setting as a list (empty when unset). */
    List<String> list(String key) {
        List<String> list = new ArrayList<>();
        for (String s : settings.getProperty(key, "").split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /** Fills App/Init, the optional upgrade record and the demo account from the settings. */
    void seed() {
        init.put("is_release", Boolean.parseBoolean(settings.getProperty("init.is_release", "true")));
        init.put("feedback_is_show", Integer.parseInt(settings.getProperty("init.feedback_is_show", "0")));
        for (String key : new String[]{"share_url", "share_title", "share_description", "notice"}) {
            init.put(key, settings.getProperty("init." + key, ""));
        }
        List<Object> states = new ArrayList<>();
        for (String state : list("init.equipment_states")) {
            String[] nameVal = state.split(":");
            states.add(row("state_name", nameVal[0], "state_val", Integer.parseInt(nameVal[1])));
        }
        init.put("equipment_state_list", states);
        if (!settings.getProperty("upgrade.url", "").isEmpty()) {
            upgrade = row("forced_upgrade", Integer.parseInt(settings.getProperty("upgrade.forced", "0")),
                    "update_content", settings.getProperty("upgrade.content", ""), "url", settings.getProperty("upgrade.url"));
        }
        for (String product : list("vip.products")) {
            String[] f = product.split("\\|");
            products.add(row("product_id", UUID.randomUUID().toString(), "product_title", f[0],
                    "android_sales_price", Double.parseDouble(f[1]), "android_original_price", Double.parseDouble(f[2])));
        }
        String account = settings.getProperty("demo.account", "");
        if (account.isEmpty()) {
            return;
        }
        User demo = addUser(account, settings.getProperty("demo.mobile", ""), settings.getProperty("demo.password"),
                settings.getProperty("demo.nickname", account));
        demo.email = settings.getProperty("demo.email");
        Tenant t = createTenant(settings.getProperty("demo.tenant", account), demo);
        // locations as paths "hall/line", equipment as "name|no|mode|class|location path"
        Map<String, Object> locationIds = new HashMap<>();
        locationIds.put("", ROOT);
        for (String path : list("demo.locations")) {
            int cut = path.lastIndexOf('/');
            Object parent = locationIds.get(cut < 0 ? "" : path.substring(0, cut));
            Map<String, Object> loc = add(t.id, "equipment_location", row("parent_id", parent,
                    "location_name", path.substring(cut + 1), "display_order", locationIds.size()));
            loc.put("qr_code", "location:" + loc.get("equipment_location_id"));
            locationIds.put(path, loc.get("equipment_location_id"));
        }
        Map<String, Object> classIds = new HashMap<>();
        for (String name : list("demo.classes")) {
            classIds.put(name, add(t.id, "equipment_class", row("name", name, "description", "")).get("equipment_class_id"));
        }
        for (String line : list("demo.equipment")) {
            String[] f = line.split("\\|");
            Map<String, Object> e = add(t.id, "equipment", row("equipment_name", f[0], "equipment_no", f[1],
                    "equipment_mode", f[2], "equipment_class_id", classIds.get(f[3]), "equipment_location_id", locationIds.get(f[4])));
            e.put("qr_code", "equipment:" + e.get("equipment_id"));
        }
    }
}
