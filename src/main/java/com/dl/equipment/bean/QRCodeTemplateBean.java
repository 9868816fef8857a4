/*
 * Holds one QR code template entry as read by Gson from JSON: an id, a name, a key and the URL of
 * the template file, all kept as plain strings.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class QRCodeTemplateBean {
    @SerializedName("qrcode_template_id")
    private String qrcodeTemplateId;
    /**
     * The field, its getter and its setter follow the annotation's spelling, qrcode_template_nme.
     * The JSON key must match that string exactly for the value to be filled.
     */
    @SerializedName("qrcode_template_nme")
    private String qrcodeTemplateNme;
    @SerializedName("qrcode_template_key")
    private String qrcodeTemplateKey;
    @SerializedName("qrcode_template_file_url")
    private String qrcodeTemplateFileUrl;

    public String getQrcodeTemplateId() {
        return qrcodeTemplateId;
    }

    public void setQrcodeTemplateId(String qrcodeTemplateId) {
        this.qrcodeTemplateId = qrcodeTemplateId;
    }

    public String getQrcodeTemplateNme() {
        return qrcodeTemplateNme;
    }

    public void setQrcodeTemplateNme(String qrcodeTemplateNme) {
        this.qrcodeTemplateNme = qrcodeTemplateNme;
    }

    public String getQrcodeTemplateKey() {
        return qrcodeTemplateKey;
    }

    public void setQrcodeTemplateKey(String qrcodeTemplateKey) {
        this.qrcodeTemplateKey = qrcodeTemplateKey;
    }

    public String getQrcodeTemplateFileUrl() {
        return qrcodeTemplateFileUrl;
    }

    public void setQrcodeTemplateFileUrl(String qrcodeTemplateFileUrl) {
        this.qrcodeTemplateFileUrl = qrcodeTemplateFileUrl;
    }
}
