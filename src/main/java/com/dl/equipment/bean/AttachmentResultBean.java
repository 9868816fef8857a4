/*
 * Gson model of an attachment result: the file URL and path plus the attachment id and the
 * attachment item id. It is Serializable, so instances can be put into an Intent or Bundle.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttachmentResultBean implements Serializable {

    /**
     * SerializedName maps each snake_case JSON key to its field; file_path keeps the JSON spelling
     * as its field name.
     */
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("attachment_id")
    private String attachmentId;
    @SerializedName("file_path")
    private String file_path;

    /**
     * Gson leaves this null when the response has no attachment_item_id key.
     */
    @SerializedName("attachment_item_id")
    private String attachmentItemId;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAttachmentItemId() {
        return attachmentItemId;
    }

    public void setAttachmentItemId(String attachmentItemId) {
        this.attachmentItemId = attachmentItemId;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
