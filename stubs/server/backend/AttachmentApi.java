package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in backend.
 * Attachment groups of photos: rows of kind "attachment_item" {attachment_id, biz_type, file_url,
 * file_path}. An upload without attachment_id opens a new group; with one it adds to that group (a group
 * id the server handed out with a form, as CheckTask/GetEquipmentInfoWithItems does, opens with its first photo).
 */
class AttachmentApi {
    static void register(Backend b) {
        b.user("Attachment/Upload", c -> {
            String tenantId = c.tenant().id;
            String attachmentId = c.opt("attachment_id") != null ? c.opt("attachment_id") : java.util.UUID.randomUUID().toString();
            if (c.opt("attachment_id") != null && !c.store.issued.contains(attachmentId)
                    && c.store.rows(tenantId, "attachment_item").stream().noneMatch(r -> attachmentId.equals(r.get("attachment_id")))) {
                throw Call.fail("附件不存在");
            }
            String url = c.saveImage("upload_base64");
            Map<String, Object> item = c.store.add(tenantId, "attachment_item", Store.row("attachment_id", attachmentId,
                    "biz_type", c.num("biz_type", 1), "file_url", url, "file_path", url.substring(url.lastIndexOf('/') + 1)));
            c.message = "上传成功";
            return new LinkedHashMap<>(item);
        });
        b.user("Attachment/RemoveAttachment", c -> {
            String tenantId = c.tenant().id;
            String attachmentId = c.need("attachment_id", "请选择附件");
            String itemId = c.need("attachment_item_id", "请选择附件");
            if (!c.store.rows(tenantId, "attachment_item").removeIf(r -> attachmentId.equals(r.get("attachment_id")) && itemId.equals(r.get("attachment_item_id")))) {
                throw Call.fail("附件不存在");
            }
            c.message = "删除成功";
            return null;
        });
    }
}
