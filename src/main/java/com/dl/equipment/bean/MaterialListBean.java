/*
 * Spare part row parsed by Gson; each getter returns its field as parsed.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class MaterialListBean {

    @SerializedName("spare_part_id")
    private String sparePartId;
    @SerializedName("name")
    private String name;
    @SerializedName("spare_part_no")
    private String sparePartNo;
    @SerializedName("spec")
    private String spec;
    /**
     * Integer, so a missing quantity gives null rather than 0.
     */
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("unit")
    private String unit;
    /**
     * Read from the sparepart_attachment_url key, though the field, like MaterialChildBean's, is
     * named material_attachment_url.
     */
    @SerializedName("sparepart_attachment_url")
    private String material_attachment_url;
    /**
     * 1 over the max stock, 3 under the min stock.
     */
    @SerializedName("is_stock_state")
    private int is_stock_state;

    public String getSparePartId() {
        return sparePartId;
    }

    public String getName() {
        return name;
    }

    public String getSparePartNo() {
        return sparePartNo;
    }

    public String getSpec() {
        return spec;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public String getMaterial_attachment_url() {
        return material_attachment_url;
    }

    /**
     * An absent is_stock_state reads as 0, a value outside the two described above.
     */
    public int getIs_stock_state() {
        return is_stock_state;
    }
}
