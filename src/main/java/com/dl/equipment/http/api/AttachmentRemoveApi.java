/*
 * Describes an attachment removal request: two chained setters fill the attachment id and the item
 * id, each returning this, and getApi names Attachment/RemoveAttachment.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class AttachmentRemoveApi implements IRequestApi {
    private String attachment_id;
    private String attachment_item_id;
    public AttachmentRemoveApi setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
        return this;
    }
    public AttachmentRemoveApi setAttachment_item_id(String attachment_item_id) {
        this.attachment_item_id = attachment_item_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Attachment/RemoveAttachment";
    }
}
