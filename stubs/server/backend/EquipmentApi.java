package backend;

import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the stand-in backend.
 * The v1 equipment module: Home/Index (to-do counters and menus), equipment, classes and locations
 * (writes need a tenant admin), per-class check items, QR label templates and sizes with the batch
 * download of a label sheet. The list paths are in WorkApi; images are AttachmentApi's groups.
 */
class EquipmentApi {
    static void register(Backend b) {
        b.user("Home/Index", c -> {
            Store.Tenant t = c.tenant();
            Store.Member me = c.store.member(t.id, c.user.id);
            int waiting = 0;
            for (Store.Member m : c.store.members) {
                waiting += m.tenantId.equals(t.id) && m.auditState == 0 ? 1 : 0;
            }
            List<Object> menus = new ArrayList<>();
            for (String code : c.store.list(me.isAdmin == 1 ? "home.admin_menus" : "home.member_menus")) {
                menus.add(Store.row("menu_code", code));
            }
            return Store.row("tenant_id", t.id, "organization_units_id", t.orgUnitId, "org_name", t.name, "is_admin", me.isAdmin,
                    "check_task_to_do_count", count(c, t.id, "equipment_check_task", "is_completed", null),
                    "accept_to_do_count", count(c, t.id, "maintenance", "step_code", "10"),
                    "repair_audit_to_do_count", count(c, t.id, "maintenance", "step_code", "30"),
                    "audit_org_user_to_do_count", me.isAdmin == 1 ? waiting : 0, "permission_list", menus);
        });
        b.user("EquipmentV2/GetEquipment", c -> {
            String tenantId = c.tenant().id;
            String key = c.need("equipment_key", "请选择设备");
            // the key is the equipment id or the qr_code of its printed label
            Map<String, Object> e = equipment(c, tenantId, c.store.rows(tenantId, "equipment").stream()
                    .filter(r -> key.equals(r.get("qr_code"))).map(r -> (String) r.get("equipment_id")).findFirst().orElse(key));
            Map<String, Object> answer = WorkApi.equipmentRow(c, tenantId, e);
            answer.put("equipment_attachment_list", images(c, tenantId, e.get("equipment_attachment_id")));
            return answer;
        });
        b.user("EquipmentV2/CreateEquipment", c -> {
            String tenantId = c.tenant(c.need("tenant_id", "请先选择组织"), true).id;
            Map<String, Object> e = new LinkedHashMap<>();
            fill(c, tenantId, e);
            int n = c.store.rows(tenantId, "equipment").size();
            while (used(c, tenantId, "equipment_no", String.format("SB%04d", ++n))) {
                // the next free number
            }
            e.put("equipment_no", String.format("SB%04d", n));
            e.put("created_user_name", c.user.nickName);
            c.store.add(tenantId, "equipment", e).put("qr_code", "equipment:" + e.get("equipment_id"));
            c.message = "添加成功";
            return null;
        });
        b.user("EquipmentV2/EditEquipment", c -> {
            String tenantId = c.tenant(c.need("tenant_id", "请先选择组织"), true).id;
            Map<String, Object> e = equipment(c, tenantId, c.need("equipment_id", "请选择设备"));
            Map<String, Object> edited = new LinkedHashMap<>(e);
            fill(c, tenantId, edited);
            e.putAll(edited);
            c.message = "保存成功";
            return null;
        });
        b.user("EquipmentV2/DeleteEquipment", c -> {
            String tenantId = c.tenant(c.need("tenant_id", "请先选择组织"), true).id;
            c.store.rows(tenantId, "equipment").remove(equipment(c, tenantId, c.need("equipment_id", "请选择设备")));
            c.message = "删除成功";
            return null;
        });
        b.user("EquipmentV2/GetEquipmentItemList", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> e = equipment(c, tenantId, c.need("equipment_id", "请选择设备"));
            int bizType = c.num("biz_type", 0);
            String flag = bizType == 1 ? "is_daily_item" : bizType == 3 ? "is_patrol_item" : bizType == 5 ? "is_maintenance_item" : null;
            if (flag == null) {
                throw Call.fail("检查类型错误");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> item : c.store.rows(tenantId, "item")) {
                if (String.valueOf(item.get("equipment_class_id")).equals(e.get("equipment_class_id")) && "1".equals(String.valueOf(item.get(flag)))) {
                    list.add(new LinkedHashMap<>(item));
                }
            }
            return list;
        });
        b.user("EquipmentV2/CreateClass", c -> {
            String tenantId = c.tenant(c.need("tenant_id", "请先选择组织"), true).id;
            c.store.add(tenantId, "equipment_class", Store.row("name", className(c, tenantId, null), "description", c.p("description")));
            c.message = "添加成功";
            return null;
        });
        b.user("EquipmentV2/EditClass", c -> {
            String tenantId = c.tenant(c.need("tenant_id", "请先选择组织"), true).id;
            Map<String, Object> type = type(c, tenantId);
            type.put("name", className(c, tenantId, type));
            c.message = "修改成功";
            return null;
        });
        b.user("EquipmentV2/DeleteClass", c -> {
            String tenantId = c.tenant(c.need("tenant_id", "请先选择组织"), true).id;
            Map<String, Object> type = type(c, tenantId);
            if (used(c, tenantId, "equipment_class_id", type.get("equipment_class_id"))) {
                throw Call.fail("该类型下还有设备，不能删除");
            }
            c.store.rows(tenantId, "equipment_class").remove(type);
            c.message = "删除成功";
            return null;
        });
        b.user("EquipmentV2/GetLocation", c -> {
            String tenantId = c.tenant().id;
            return WorkApi.location(c, tenantId, location(c, tenantId, c.need("equipment_location_id", "请选择位置")));
        });
        b.user("EquipmentV2/CreateLocation", c -> {
            String tenantId = c.tenant(c.need("tenant_id", "请先选择组织"), true).id;
            String parentId = parent(c, tenantId, null);
            Map<String, Object> loc = c.store.add(tenantId, "equipment_location", Store.row("parent_id", parentId,
                    "location_name", c.need("location_name", "请输入位置名称"), "display_order", c.store.rows(tenantId, "equipment_location").size() + 1));
            loc.put("qr_code", "location:" + loc.get("equipment_location_id"));
            c.message = "添加成功";
            return null;
        });
        b.user("EquipmentV2/EditLocation", c -> {
            String tenantId = c.tenant(c.need("tenant_id", "请先选择组织"), true).id;
            Map<String, Object> loc = location(c, tenantId, c.need("equipment_location_id", "请选择位置"));
            String name = c.need("location_name", "请输入位置名称");
            loc.put("parent_id", parent(c, tenantId, loc));
            loc.put("location_name", name);
            c.message = "修改成功";
            return null;
        });
        b.user("EquipmentV2/DeleteLocation", c -> {
            String tenantId = c.tenant(c.need("tenant_id", "请先选择组织"), true).id;
            Map<String, Object> loc = location(c, tenantId, c.need("equipment_location_id", "请选择位置"));
            Object id = loc.get("equipment_location_id");
            for (Map<String, Object> other : c.store.rows(tenantId, "equipment_location")) {
                if (id.equals(other.get("parent_id"))) {
                    throw Call.fail("请先删除该位置的下级位置");
                }
            }
            if (used(c, tenantId, "equipment_location_id", id)) {
                throw Call.fail("该位置下还有设备，不能删除");
            }
            c.store.rows(tenantId, "equipment_location").remove(loc);
            c.message = "删除成功";
            return null;
        });
        b.user("EquipmentV2/GetQRCodeTemplateList", c -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> row : labels(c, "qrcode_template")) {
                Map<String, Object> answer = new LinkedHashMap<>(row);
                answer.put("qrcode_template_file_url", c.fileUrl((String) row.get("preview")));
                list.add(answer);
            }
            return list;
        });
        b.user("EquipmentV2/GetQRCodeSizeList", c -> new ArrayList<Object>(labels(c, "qrcode_size")));
        b.user("EquipmentV2/QRCodeBatchDownload", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> template = pick(labels(c, "qrcode_template"), "qrcode_template_id", c.need("qrcode_template_id", "请选择模板"), "模板");
            Map<String, Object> size = pick(labels(c, "qrcode_size"), "qrcode_size_id", c.need("qrcode_size_id", "请选择尺寸"), "尺寸");
            List<String> codes = new ArrayList<>();
            if (c.json != null && c.json.has("equipment_id_list") && c.json.get("equipment_id_list").isJsonArray()) {
                for (JsonElement id : c.json.getAsJsonArray("equipment_id_list")) {
                    codes.add((String) equipment(c, tenantId, id.getAsString()).get("qr_code"));
                }
            }
            if (codes.isEmpty()) {
                throw Call.fail("请选择要导出的设备");
            }
            String name = "labels-" + UUID.randomUUID() + ".png";
            c.store.files.put(name, sheet(codes, (Integer) size.get("pixel_size_width"), (Integer) size.get("pixel_size_height"),
                    "frame".equals(template.get("qrcode_template_key"))));
            return Store.row("download_url", c.fileUrl(name));
        });
    }

    /** Rows of a kind whose field is the value (value null: rows where the field is not 1). */
    static int count(Call c, String tenantId, String kind, String field, String value) {
        int n = 0;
        for (Map<String, Object> row : c.store.rows(tenantId, kind)) {
            String v = String.valueOf(row.get(field));
            n += value == null ? ("1".equals(v) ? 0 : 1) : (value.equals(v) ? 1 : 0);
        }
        return n;
    }

    /** Copies the form's fields into the equipment row, checking the required name and class and the location. */
    static void fill(Call c, String tenantId, Map<String, Object> e) {
        e.put("equipment_name", c.need("equipment_name", "请输入设备名称"));
        String classId = c.need("equipment_class_id", "请选择设备类型");
        if (c.store.find(tenantId, "equipment_class", classId) == null) {
            throw Call.fail("设备类型不存在");
        }
        e.put("equipment_class_id", classId);
        String locationId = c.opt("equipment_location_id");
        if (locationId != null) {
            location(c, tenantId, locationId);
            e.put("equipment_location_id", locationId);
        }
        String attachmentId = c.opt("equipment_attachment_id");
        if (attachmentId != null && images(c, tenantId, attachmentId).isEmpty()) {
            throw Call.fail("附件不存在");
        }
        for (String key : new String[]{"equipment_org_no", "equipment_mode", "brand", "manufacturer", "description", "equipment_attachment_id"}) {
            if (c.p(key) != null) {
                e.put(key, c.p(key));
            }
        }
        if (c.opt("state") != null) {
            e.put("state", c.num("state", 0));
        }
    }

    static Map<String, Object> equipment(Call c, String tenantId, String id) {
        Map<String, Object> e = c.store.find(tenantId, "equipment", id);
        if (e == null) {
            throw Call.fail("设备不存在");
        }
        return e;
    }

    static Map<String, Object> type(Call c, String tenantId) {
        Map<String, Object> type = c.store.find(tenantId, "equipment_class", c.need("equipment_class_id", "请选择设备类型"));
        if (type == null) {
            throw Call.fail("设备类型不存在");
        }
        return type;
    }

    /** The class name sent, refused when empty or when another class of the tenant has it. */
    static String className(Call c, String tenantId, Map<String, Object> self) {
        String name = c.need("name", "请输入设备类型名称");
        for (Map<String, Object> other : c.store.rows(tenantId, "equipment_class")) {
            if (other != self && name.equals(other.get("name"))) {
                throw Call.fail("设备类型已存在");
            }
        }
        return name;
    }

    static boolean used(Call c, String tenantId, String field, Object id) {
        for (Map<String, Object> e : c.store.rows(tenantId, "equipment")) {
            if (id.equals(e.get(field))) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> location(Call c, String tenantId, String id) {
        Map<String, Object> loc = c.store.find(tenantId, "equipment_location", id);
        if (loc == null) {
            throw Call.fail("位置不存在");
        }
        return loc;
    }

    /** The parent_id sent (none: the top level); it must exist and, for a moved location, not be itself or below it. */
    static String parent(Call c, String tenantId, Map<String, Object> self) {
        String parentId = c.opt("parent_id") != null ? c.opt("parent_id") : Store.ROOT;
        for (String up = parentId; !Store.ROOT.equals(up); up = (String) location(c, tenantId, up).get("parent_id")) {
            if (self != null && up.equals(self.get("equipment_location_id"))) {
                throw Call.fail("上级位置不能是该位置本身或其下级");
            }
        }
        return parentId;
    }

    /** The images of an attachment group. */
    static List<Object> images(Call c, String tenantId, Object attachmentId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : c.store.rows(tenantId, "attachment_item")) {
            if (attachmentId != null && attachmentId.equals(item.get("attachment_id"))) {
                list.add(new LinkedHashMap<>(item));
            }
        }
        return list;
    }

    /** URL of the equipment's first image, or "". */
    static Object firstImage(Call c, String tenantId, Map<String, Object> e) {
        List<Object> images = images(c, tenantId, e.get("equipment_attachment_id"));
        return images.isEmpty() ? "" : ((Map<?, ?>) images.get(0)).get("file_url");
    }

    /**
     * The tenant's label templates or sizes, filled from the settings the first time a tenant asks:
     * qrcode.templates = name|key, qrcode.sizes = key|paper mm WxH|pixels WxH. A template's preview is a
     * label of a sample code drawn in it.
     */
    static List<Map<String, Object>> labels(Call c, String kind) {
        String tenantId = c.tenant().id;
        List<Map<String, Object>> rows = c.store.rows(tenantId, kind);
        if (rows.isEmpty() && kind.equals("qrcode_template")) {
            for (String line : c.store.list("qrcode.templates")) {
                String[] f = line.split("\\|");
                String preview = "template-" + f[1] + ".png";
                c.store.files.put(preview, sheet(Collections.singletonList(f[0]), 240, 240, "frame".equals(f[1])));
                c.store.add(tenantId, kind, Store.row("qrcode_template_nme", f[0], "qrcode_template_key", f[1], "preview", preview));
            }
        } else if (rows.isEmpty()) {
            for (String line : c.store.list("qrcode.sizes")) {
                String[] f = line.split("\\|");
                String[] mm = f[1].split("x");
                String[] px = f[2].split("x");
                c.store.add(tenantId, kind, Store.row("qrcode_size_key", f[0], "paper_size_width", Integer.parseInt(mm[0]),
                        "paper_size_height", Integer.parseInt(mm[1]), "pixel_size_width", Integer.parseInt(px[0]),
                        "pixel_size_height", Integer.parseInt(px[1])));
            }
        }
        return rows;
    }

    static Map<String, Object> pick(List<Map<String, Object>> rows, String key, String id, String what) {
        for (Map<String, Object> row : rows) {
            if (id.equals(row.get(key))) {
                return row;
            }
        }
        throw Call.fail(what + "不存在");
    }

    /**
     * A PNG sheet with one label per code, stacked top to bottom: each label is width x height pixels
     * with the code's QR symbol (zxing) centred in it, framed by a black line when asked.
     */
    static byte[] sheet(List<String> codes, int width, int height, boolean frame) {
        byte[][] gray = new byte[height * codes.size()][width];
        try {
            for (int n = 0; n < codes.size(); n++) {
                Map<EncodeHintType, Object> hints = new LinkedHashMap<>();
                hints.put(EncodeHintType.MARGIN, 1);
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                int side = Math.min(width, height) - 8;
                BitMatrix qr = new QRCodeWriter().encode(codes.get(n), BarcodeFormat.QR_CODE, side, side, hints);
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int qx = x - (width - qr.getWidth()) / 2, qy = y - (height - qr.getHeight()) / 2;
                        boolean black = frame && (x < 2 || y < 2 || x >= width - 2 || y >= height - 2)
                                || qx >= 0 && qy >= 0 && qx < qr.getWidth() && qy < qr.getHeight() && qr.get(qx, qy);
                        gray[n * height + y][x] = (byte) (black ? 0 : 255);
                    }
                }
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (byte[] line : gray) {
                    z.write(0);
                    z.write(line);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(gray.length).put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes("US-ASCII"));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
