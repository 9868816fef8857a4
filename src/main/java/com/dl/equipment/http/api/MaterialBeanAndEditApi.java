/*
 * Serves both as the data model of a spare part and as the request for the spare-part edit
 * endpoint, sent with a JSON body. Callers either fill it with plain void setters or receive it
 * already filled, then hand it to the HTTP library. getApi runs its path through
 * MyApplication.configUrl. Two fields, the attachment url and the attachment list, carry Gson
 * names that differ from their Java names, so the JSON keys and the accessor names do not match.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.MyApplication;
import com.dl.equipment.bean.AttachmentResultBean;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Implementing IRequestType is what lets getBodyType choose a JSON body instead of leaving the
 * body type to the library's default.
 */
public class MaterialBeanAndEditApi implements IRequestApi, IRequestType {


    @SerializedName("spare_part_id")
    private String spare_part_id;
    @SerializedName("spare_part_no")
    private String spare_part_no;
    @SerializedName("spare_part_category_id")
    private String spare_part_category_id;
    @SerializedName("name")
    private String name;
    @SerializedName("spec")
    private String spec;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("vendor_name")
    private String vendor_name;
    /**
     * The price, the stock flag, the quantities, the state and the order use boxed types, so null
     * means never set, which is distinct from 0. With default settings, Gson leaves null fields
     * out when it serializes.
     */
    @SerializedName("purchase_price")
    private Double purchase_price;
    @SerializedName("unit")
    private String unit;
    @SerializedName("is_open_stock_warn")
    private Integer is_open_stock_warn;
    @SerializedName("max_quantity")
    private Integer max_quantity;
    @SerializedName("min_quantity")
    private Integer min_quantity;
    @SerializedName("replacement_cycle")
    private String replacement_cycle;
    @SerializedName("attachment_id")
    private String attachment_id;

    @SerializedName("description")
    private String description;
    @SerializedName("state")
    private Integer state;
    @SerializedName("display_order")
    private Integer display_order;

    /**
     * The Java name says material, but Gson reads and writes this field under the key
     * sparepart_attachment_url.
     */
    @SerializedName("sparepart_attachment_url")
    private String material_attachment_url;

    /**
     * spare_part_category_name and the two attachment fields are not declared in the create
     * request; they exist only in this shared model and edit object.
     */
    @SerializedName("spare_part_category_name")
    private String spare_part_category_name;
    /**
     * Gson maps this list to the key sparepart_attachment_list. The getter and setter return and
     * store this same list reference, not a copy, so a change made through either one is seen by
     * the other.
     */
    @SerializedName("sparepart_attachment_list")
    private List<AttachmentResultBean> material_attachment_list;

    /**
     * Like the other JSON-body requests here, this passes its path through
     * MyApplication.configUrl, while the remaining requests return the path unwrapped.
     */
    @Override
    public String getApi() {
        return MyApplication.configUrl("SparePart/EditSparePart");
    }

    public String getSpare_part_id() {
        return spare_part_id;
    }

    /**
     * These setters return void, unlike the chainable setters of the create request, so each call
     * must be its own statement.
     */
    public void setSpare_part_id(String spare_part_id) {
        this.spare_part_id = spare_part_id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    /**
     * Returns null when no price was set, so unboxing the result into a double throws
     * NullPointerException.
     */
    public Double getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(Double purchase_price) {
        this.purchase_price = purchase_price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getIs_open_stock_warn() {
        return is_open_stock_warn;
    }

    public void setIs_open_stock_warn(Integer is_open_stock_warn) {
        this.is_open_stock_warn = is_open_stock_warn;
    }

    public Integer getMax_quantity() {
        return max_quantity;
    }

    public void setMax_quantity(Integer max_quantity) {
        this.max_quantity = max_quantity;
    }

    public Integer getMin_quantity() {
        return min_quantity;
    }

    public void setMin_quantity(Integer min_quantity) {
        this.min_quantity = min_quantity;
    }

    public String getReplacement_cycle() {
        return replacement_cycle;
    }

    public void setReplacement_cycle(String replacement_cycle) {
        this.replacement_cycle = replacement_cycle;
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public void setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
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

    public Integer getDisplay_order() {
        return display_order;
    }

    public void setDisplay_order(Integer display_order) {
        this.display_order = display_order;
    }

    public String getMaterial_attachment_url() {
        return material_attachment_url;
    }

    public void setMaterial_attachment_url(String material_attachment_url) {
        this.material_attachment_url = material_attachment_url;
    }

    public List<AttachmentResultBean> getMaterial_attachment_list() {
        return material_attachment_list;
    }

    public void setMaterial_attachment_list(List<AttachmentResultBean> material_attachment_list) {
        this.material_attachment_list = material_attachment_list;
    }

    public String getSpare_part_category_name() {
        return spare_part_category_name;
    }

    public void setSpare_part_category_name(String spare_part_category_name) {
        this.spare_part_category_name = spare_part_category_name;
    }


    /**
     * Returning JSON makes the library send this object's data as a JSON body.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
