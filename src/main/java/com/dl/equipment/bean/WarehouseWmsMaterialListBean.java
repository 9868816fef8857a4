/*
 * Holds one spare part entry as Gson reads it from JSON: identity, category, unit and spec,
 * stock-warning thresholds, price, attachment URL and stock quantity and cost. Each field is bound
 * to a JSON key by @SerializedName, and the getters and setters only store and return values.
 * Integer fields stay null when their key is absent. The two double fields are primitives, so they
 * default to 0.0 instead, and a missing value cannot be told apart from a real zero.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class WarehouseWmsMaterialListBean {

    /**
     * Several fields keep the JSON key's underscore spelling as their Java name, and their
     * accessors follow it (getSpare_part_id), unlike the camelCase fields.
     */
    @SerializedName("spare_part_id")
    private String spare_part_id;
    @SerializedName("tenant_id")
    private String tenantId;
    @SerializedName("spare_part_no")
    private String spare_part_no;
    @SerializedName("spare_part_category_id")
    private String spare_part_category_id;
    @SerializedName("spare_part_category_name")
    private String spare_part_category_name;
    @SerializedName("name")
    private String name;
    @SerializedName("unit")
    private String unit;
    @SerializedName("spec")
    private String spec;
    @SerializedName("is_open_stock_warn")
    private Integer isOpenStockWarn;
    /**
     * The safety, minimum and maximum quantities are stored independently; nothing here checks
     * that minimum does not exceed maximum.
     */
    @SerializedName("safety_quantity")
    private Integer safetyQuantity;
    @SerializedName("min_quantity")
    private Integer minQuantity;
    @SerializedName("max_quantity")
    private Integer maxQuantity;
    /**
     * Primitive double: a missing key leaves it at 0.0.
     */
    @SerializedName("purchase_price")
    private double purchasePrice;
    @SerializedName("attachment_id")
    private String attachmentId;
    @SerializedName("description")
    private String description;
    @SerializedName("state")
    private Integer state;
    @SerializedName("display_order")
    private Integer displayOrder;
    /**
     * The JSON key "sparepart_attachment_url" differs from the field name, so
     * getMaterial_attachment_url returns the value Gson read from that key.
     */
    @SerializedName("sparepart_attachment_url")
    private String material_attachment_url;
    @SerializedName("quantity_anomaly")
    private Integer quantityAnomaly;
    @SerializedName("is_stock_state")
    private Integer isStockState;
    /**
     * Boxed Integer: null when the key is absent, so unboxing it into an int would throw
     * NullPointerException.
     */
    @SerializedName("quantity")
    private Integer quantity;
    /**
     * Primitive double like purchasePrice, so it reads as 0.0 when the key is missing.
     */
    @SerializedName("stock_cost")
    private double stockCost;

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns 0.0 rather than null when the value was absent, so a zero result does not prove the
     * server sent zero.
     */
    public double getStockCost() {
        return stockCost;
    }

    public void setStockCost(double stockCost) {
        this.stockCost = stockCost;
    }

    public Integer getIsStockState() {
        return isStockState;
    }

    public void setIsStockState(Integer isStockState) {
        this.isStockState = isStockState;
    }

    public Integer getQuantityAnomaly() {
        return quantityAnomaly;
    }

    public void setQuantityAnomaly(Integer quantityAnomaly) {
        this.quantityAnomaly = quantityAnomaly;
    }

    public String getSpare_part_id() {
        return spare_part_id;
    }

    public void setSpare_part_id(String spare_part_id) {
        this.spare_part_id = spare_part_id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSpare_part_no() {
        return spare_part_no;
    }

    public void setSpare_part_no(String spare_part_no) {
        this.spare_part_no = spare_part_no;
    }

    public String getSpare_part_category_id() {
        return spare_part_category_id;
    }

    public void setSpare_part_category_id(String spare_part_category_id) {
        this.spare_part_category_id = spare_part_category_id;
    }

    public String getSpare_part_category_name() {
        return spare_part_category_name;
    }

    public void setSpare_part_category_name(String spare_part_category_name) {
        this.spare_part_category_name = spare_part_category_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaterial_attachment_url() {
        return material_attachment_url;
    }

    public void setMaterial_attachment_url(String material_attachment_url) {
        this.material_attachment_url = material_attachment_url;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public Integer getIsOpenStockWarn() {
        return isOpenStockWarn;
    }

    public void setIsOpenStockWarn(Integer isOpenStockWarn) {
        this.isOpenStockWarn = isOpenStockWarn;
    }

    public Integer getSafetyQuantity() {
        return safetyQuantity;
    }

    public void setSafetyQuantity(Integer safetyQuantity) {
        this.safetyQuantity = safetyQuantity;
    }

    public Integer getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(Integer minQuantity) {
        this.minQuantity = minQuantity;
    }

    public Integer getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(Integer maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    /**
     * Same default as stockCost: 0.0 means either a zero price or a missing key.
     */
    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }
}
