/*
 * Request for creating a spare part, sent with a JSON body. Callers build it with chainable
 * setters, each of which returns this, then pass it to the HTTP library. getApi runs its path
 * through MyApplication.configUrl. The fields match the edit request minus spare_part_id, the
 * category name and the attachment fields, and each Gson name equals its Java field name.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.MyApplication;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * IRequestType is implemented only so that getBodyType can choose a JSON body.
 */
public class MaterialCreateApi implements IRequestApi, IRequestType {


    /**
     * The no-argument constructor leaves every field null; values arrive only through the setters.
     */
    public MaterialCreateApi() {
    }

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
     * purchase_price and the Integer fields below are boxed, so an unset value stays null rather
     * than 0. Gson's default serialization omits such a value from the JSON.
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
     * The path passes through MyApplication.configUrl, as in the edit request, unlike the bare
     * paths of the form-style requests.
     */
    @Override
    public String getApi() {
        return MyApplication.configUrl("SparePart/CreateSparePart");
    }

    /**
     * Each setter stores its argument and returns this, so a whole part can be described in one
     * chain, for example new MaterialCreateApi().setName(n).setUnit(u).setState(1).
     */
    public MaterialCreateApi setSpare_part_no(String spare_part_no) {
        this.spare_part_no = spare_part_no;
        return this;
    }

    public MaterialCreateApi setSpare_part_category_id(String spare_part_category_id) {
        this.spare_part_category_id = spare_part_category_id;
        return this;
    }

    public MaterialCreateApi setName(String name) {
        this.name = name;
        return this;
    }

    public MaterialCreateApi setSpec(String spec) {
        this.spec = spec;
        return this;
    }

    public MaterialCreateApi setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public MaterialCreateApi setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
        return this;
    }

    /**
     * Accepts null, which clears a price set earlier in the chain.
     */
    public MaterialCreateApi setPurchase_price(Double purchase_price) {
        this.purchase_price = purchase_price;
        return this;
    }

    public MaterialCreateApi setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public MaterialCreateApi setIs_open_stock_warn(Integer is_open_stock_warn) {
        this.is_open_stock_warn = is_open_stock_warn;
        return this;
    }

    public MaterialCreateApi setMax_quantity(Integer max_quantity) {
        this.max_quantity = max_quantity;
        return this;
    }

    public MaterialCreateApi setMin_quantity(Integer min_quantity) {
        this.min_quantity = min_quantity;
        return this;
    }

    public MaterialCreateApi setReplacement_cycle(String replacement_cycle) {
        this.replacement_cycle = replacement_cycle;
        return this;
    }

    public MaterialCreateApi setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
        return this;
    }

    public MaterialCreateApi setDescription(String description) {
        this.description = description;
        return this;
    }

    public MaterialCreateApi setState(Integer state) {
        this.state = state;
        return this;
    }

    public MaterialCreateApi setDisplay_order(Integer display_order) {
        this.display_order = display_order;
        return this;
    }

    public String getSpare_part_no() {
        return spare_part_no;
    }

    public String getSpare_part_category_id() {
        return spare_part_category_id;
    }

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    /**
     * The getters of boxed fields return null when a value is unset, so unboxing the result into a
     * primitive throws NullPointerException.
     */
    public Double getPurchase_price() {
        return purchase_price;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getIs_open_stock_warn() {
        return is_open_stock_warn;
    }

    public Integer getMax_quantity() {
        return max_quantity;
    }

    public Integer getMin_quantity() {
        return min_quantity;
    }

    public String getReplacement_cycle() {
        return replacement_cycle;
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public String getDescription() {
        return description;
    }

    public Integer getState() {
        return state;
    }

    public Integer getDisplay_order() {
        return display_order;
    }

    /**
     * Returning JSON makes the library send these fields as a single JSON body.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
