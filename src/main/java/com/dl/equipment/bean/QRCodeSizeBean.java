/*
 * Describes one QR code size option as Gson reads it from JSON: an id and a key string, paper and
 * pixel dimensions, and a pixels-per-module count. Each field comes straight from its annotated
 * key and the accessors return it unchanged. Nothing here checks that the pixel size agrees with
 * the paper size or with the module count.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class QRCodeSizeBean {
    @SerializedName("qrcode_size_id")
    private String qrcodeSizeId;
    @SerializedName("qrcode_size_key")
    private String qrcodeSizeKey;
    /**
     * The dimensions are boxed Integers, so any of them may be null when its key is missing. Code
     * doing arithmetic on them must check for null first, because auto-unboxing null throws
     * NullPointerException.
     */
    @SerializedName("paper_size_width")
    private Integer paperSizeWidth;
    @SerializedName("paper_size_height")
    private Integer paperSizeHeight;
    @SerializedName("pixel_size_width")
    private Integer pixelSizeWidth;
    @SerializedName("pixel_size_height")
    private Integer pixelSizeHeight;
    /**
     * A quoted numeric string such as "4" still reads as 4, because Gson's integer parsing accepts
     * quoted numbers.
     */
    @SerializedName("pixels_per_module")
    private Integer pixelsPerModule;

    public String getQrcodeSizeId() {
        return qrcodeSizeId;
    }

    public void setQrcodeSizeId(String qrcodeSizeId) {
        this.qrcodeSizeId = qrcodeSizeId;
    }

    public String getQrcodeSizeKey() {
        return qrcodeSizeKey;
    }

    public void setQrcodeSizeKey(String qrcodeSizeKey) {
        this.qrcodeSizeKey = qrcodeSizeKey;
    }

    public Integer getPaperSizeWidth() {
        return paperSizeWidth;
    }

    public void setPaperSizeWidth(Integer paperSizeWidth) {
        this.paperSizeWidth = paperSizeWidth;
    }

    public Integer getPaperSizeHeight() {
        return paperSizeHeight;
    }

    public void setPaperSizeHeight(Integer paperSizeHeight) {
        this.paperSizeHeight = paperSizeHeight;
    }

    public Integer getPixelSizeWidth() {
        return pixelSizeWidth;
    }

    public void setPixelSizeWidth(Integer pixelSizeWidth) {
        this.pixelSizeWidth = pixelSizeWidth;
    }

    public Integer getPixelSizeHeight() {
        return pixelSizeHeight;
    }

    public void setPixelSizeHeight(Integer pixelSizeHeight) {
        this.pixelSizeHeight = pixelSizeHeight;
    }

    public Integer getPixelsPerModule() {
        return pixelsPerModule;
    }

    public void setPixelsPerModule(Integer pixelsPerModule) {
        this.pixelsPerModule = pixelsPerModule;
    }
}
