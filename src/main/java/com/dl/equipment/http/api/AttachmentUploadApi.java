/*
 * Describes an attachment upload request whose content travels as a base64 string; chained setters
 * each return this, and getApi names Attachment/Upload.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class AttachmentUploadApi implements IRequestApi {
    /**
     * Boxed, so it stays null until setBiz_type is called.
     */
    private Integer biz_type;
    private String upload_base64;
    private String attachment_id;
    public AttachmentUploadApi setAttachment_id(String attachment_id ) {
        this.attachment_id = attachment_id;
        return this;
    }
    public AttachmentUploadApi setBiz_type(Integer biz_type) {
        this.biz_type = biz_type;
        return this;
    }
    public AttachmentUploadApi setUpload_base64(String upload_base64) {
        this.upload_base64 = upload_base64;
        return this;
    }
    @Override
    public String getApi() {
        return "Attachment/Upload";
    }
}
