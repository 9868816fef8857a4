/*
 * Holds the copied fields of one material plus the picked amount, all written through setters. It
 * extends CartItemBean, like MaterialGroupBean, so both can share one list of the cart layout
 * library. No field carries a Gson annotation.
 */
package com.dl.equipment.bean;

import com.ocnyang.cartlayout.bean.CartItemBean;

/**
 * Material row of the material picker (not JSON), copied from a WarehouseWmsMaterialListBean.
 * counts is the quantity picked on the screen and starts at 1, the least the minus button leaves.
 */
public class MaterialChildBean extends CartItemBean {

    private String materialId;
    private String materialCategoryId;
    private String materialCategoryName;
    private String attachmentId;
    private String description;
    /**
     * Integer fields such as this one stay null until their setter runs, unlike the int and double
     * fields, which start at 0 (counts at 1).
     */
    private Integer isOpenStockWarn;
    private String materialName;
    private String matnr;
    private Integer maxQuantity;
    private Integer minQuantity;
    /**
     * Prices are primitives, so an unset price reads as 0.0.
     */
    private double purchasePrice;
    private double salesPrice;
    private Integer state;
    private String spec;
    private String unit;
    /**
     * quantity is the copied value and is separate from counts; nothing here ties one to the
     * other.
     */
    private Integer quantity;
    /**
     * Named in snake case like the same-named field of MaterialListBean.
     */
    private String material_attachment_url;
    private int counts = 1;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialCategoryId(String materialCategoryId) {
        this.materialCategoryId = materialCategoryId;
    }

    public void setMaterialCategoryName(String materialCategoryName) {
        this.materialCategoryName = materialCategoryName;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsOpenStockWarn(Integer isOpenStockWarn) {
        this.isOpenStockWarn = isOpenStockWarn;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMatnr() {
        return matnr;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public void setMaxQuantity(Integer maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setMinQuantity(Integer minQuantity) {
        this.minQuantity = minQuantity;
    }

    /**
     * Both prices are kept; which one is totalled is left to the caller.
     */
    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getMaterial_attachment_url() {
        return material_attachment_url;
    }

    public void setMaterial_attachment_url(String material_attachment_url) {
        this.material_attachment_url = material_attachment_url;
    }

    public int getCounts() {
        return counts;
    }

    /**
     * Takes any int, zero and negatives included; keeping counts at 1 or more is up to the caller.
     */
    public void setCounts(int counts) {
        this.counts = counts;
    }
}
