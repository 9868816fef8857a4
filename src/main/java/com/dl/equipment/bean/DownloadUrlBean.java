package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the QR code batch download: where the generated file can be fetched.
 */
public class DownloadUrlBean {
    @SerializedName("download_url")
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
