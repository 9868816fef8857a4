package backend;

import java.util.Map;

/**
 * Customers and suppliers (J32, J33) and the stock bills (J29, J30).
 */
class BillApi {

    static void register(Backend b) {
        partner(b, "Customer", "customer", "客户", "short_name", "contact", "contact_position", "phone", "address", "delivery_info", "description");
        partner(b, "Supplier", "supplier", "供应商", "contact", "phone", "address", "description");
    }

    /** List, get, create, edit and delete of customers or suppliers (KIND_id, KIND_name required and unique, and the fields). */
    static void partner(Backend b, String area, String kind, String label, String... fields) {
        b.user(area + "/Get" + area + "List", c -> WorkApi.copies(c, kind));
        b.user(area + "/Get" + area, c -> SpareApi.named(c, c.tenant().id, kind, label));
        b.user(area + "/Create" + area, c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> row = Store.row("tenant_id", tenantId, kind + "_name", SpareApi.freeName(c, tenantId, kind, label, null));
            fill(c, row, fields);
            c.store.add(tenantId, kind, row);
            c.message = "添加成功";
            return Store.row(kind + "_id", row.get(kind + "_id"));
        });
        b.user(area + "/Edit" + area, c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> row = SpareApi.named(c, tenantId, kind, label);
            row.put(kind + "_name", SpareApi.freeName(c, tenantId, kind, label, row));
            fill(c, row, fields);
            c.message = "保存成功";
            return null;
        });
        b.user(area + "/Delete" + area, c -> {
            String tenantId = c.tenant().id;
            c.store.rows(tenantId, kind).remove(SpareApi.named(c, tenantId, kind, label));
            c.message = "删除成功";
            return null;
        });
    }

    static void fill(Call c, Map<String, Object> row, String... fields) {
        for (String key : fields) {
            row.put(key, c.opt(key) == null ? "" : c.opt(key));
        }
    }
}
