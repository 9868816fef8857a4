/*
 * Describes the JSON request that creates a purchase order: one header object plus two lists, the
 * order's line items and its payable records, each a nested static class. A caller fills the
 * header and the lists through setters, and the HTTP layer reads getApi for the path and
 * getBodyType for the body format. Each field has a @SerializedName key that fixes its JSON name.
 * No method here checks, totals or cross-links the values, so whatever the caller sets is what the
 * request holds.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.MyApplication;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Implements both IRequestApi, for the path, and IRequestType, so it can ask for a JSON body; the
 * password, register and repair request classes below implement only IRequestApi.
 */
public class PurchaseCreateApi implements IRequestApi, IRequestType {

    /**
     * tenant_id and purchase_order_id start as null. The nested item and payable classes have
     * their own tenant_id and purchase_order_id, and nothing here copies the header values down,
     * so each object must be set on its own.
     */
    @SerializedName("tenant_id")
    private String tenant_id;
    // 购材计划
    @SerializedName("purchase_order_id")
    private String purchase_order_id;

    // 订单信息
    @SerializedName("po")
    private String po;
    /**
     * title starts as an empty string, not null, so it has a value even if setTitle is never
     * called. The same holds for payment_term, plan_delivery_date and description; the other
     * strings start as null.
     */
    @SerializedName("title")
    private String title = "";
    @SerializedName("supplier_id")
    private String supplier_id;
    @SerializedName("project_id")
    private String project_id;
    /**
     * Boxed Double, so an unset amount stays null. Nothing here computes it from the items'
     * totals; it keeps whatever value was set.
     */
    @SerializedName("amount")
    private Double amount;//	订单总金额
    @SerializedName("payment_term")
    private String payment_term = "";
    @SerializedName("attachment_id")
    private String attachment_id;
    /**
     * Dates are plain strings with no parsing or format check here; the text the caller sets is
     * kept as is.
     */
    @SerializedName("purchase_date")
    private String purchase_date;//	采购日期
    @SerializedName("plan_delivery_date")
    private String plan_delivery_date = "";
    @SerializedName("completed_date_time")
    private String completed_date_time;//	完成时间
    @SerializedName("description")
    private String description = "";

    /**
     * The JSON key for the item list is the capitalised PurchaseOrderItemInputList, unlike the
     * snake_case header keys. The field also shares its name with the nested class, and in the
     * setter the bare name resolves to the field.
     */
    @SerializedName("PurchaseOrderItemInputList")
    private List<PurchaseOrderItemInputList> PurchaseOrderItemInputList;

    /**
     * Payable records for the order. Like the item list, it is null until set and has its own
     * capitalised key.
     */
    @SerializedName("AccountPayableInputList")
    private List<AccountPayableInputList> AccountPayableInputList;

    @Override
    public String getApi() {
        // Unlike the other request classes below, the relative path goes through
        // MyApplication.configUrl before it is returned, so the final path depends on that method.
        return MyApplication.configUrl("Purchases/CreatePurchaseOrder");
    }


    public String getPurchase_order_id() {
        return purchase_order_id;
    }

    public void setPurchase_order_id(String purchase_order_id) {
        this.purchase_order_id = purchase_order_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getPo() {
        return po;
    }

    public void setPo(String po) {
        this.po = po;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getPayment_term() {
        return payment_term;
    }

    public void setPayment_term(String payment_term) {
        this.payment_term = payment_term;
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public void setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getPlan_delivery_date() {
        return plan_delivery_date;
    }

    public void setPlan_delivery_date(String plan_delivery_date) {
        this.plan_delivery_date = plan_delivery_date;
    }

    public String getCompleted_date_time() {
        return completed_date_time;
    }

    public void setCompleted_date_time(String completed_date_time) {
        this.completed_date_time = completed_date_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who changes it changes what this
     * request holds.
     */
    public List<PurchaseOrderItemInputList> getPurchaseOrderItemInputList() {
        return PurchaseOrderItemInputList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up in the request.
     */
    public void setPurchaseOrderItemInputList(List<PurchaseOrderItemInputList> purchaseOrderItemInputList) {
        PurchaseOrderItemInputList = purchaseOrderItemInputList;
    }

    public List<AccountPayableInputList> getAccountPayableInputList() {
        return AccountPayableInputList;
    }

    public void setAccountPayableInputList(List<AccountPayableInputList> accountPayableInputList) {
        AccountPayableInputList = accountPayableInputList;
    }

    /**
     * One line of the order. Its number fields are primitives, so unset ones default to 0 or 0.0
     * rather than null.
     */
    public static class PurchaseOrderItemInputList {
        /**
         * material_id is the only public field in this class, so it can be set directly as well as
         * through setMaterial_id.
         */
        @SerializedName("material_id")
        public String material_id;
        @SerializedName("purchase_order_item_id")
        private String purchase_order_item_id;
        @SerializedName("tenant_id")
        private String tenant_id;
        @SerializedName("purchase_order_id")
        private String purchase_order_id;
        @SerializedName("po")	//采购单号
        private String po;
        @SerializedName("matnr")
        private String matnr;
        @SerializedName("matnr_name")
        private String matnr_name;
        @SerializedName("unit")
        private String unit;
        /**
         * unit_price, quantity and total are stored independently. Nothing here multiplies price
         * by quantity, so total holds only what setTotal was given.
         */
        @SerializedName("unit_price")
        private double unit_price;//	价格
        @SerializedName("quantity")
        private int quantity;
        @SerializedName("total")
        private double total;
        @SerializedName("attachment_id")
        private String attachment_id;
        /**
         * is_completed is an int, not a boolean. It defaults to 0, and setIs_completed keeps any
         * int with no range check.
         */
        @SerializedName("is_completed")
        private int is_completed;
        @SerializedName("completed_date_time")
        private String completed_date_time;
        @SerializedName("description")
        private String description;

        /**
         * The JSON key sparepart_attachment_url differs from the field name and from the getter
         * and setter names, so the key in the payload is not the one the Java names suggest.
         */
        @SerializedName("sparepart_attachment_url")
        private String material_attachment_url;

        public String getMaterial_id() {
            return material_id;
        }

        public void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public String getPurchase_order_item_id() {
            return purchase_order_item_id;
        }

        public void setPurchase_order_item_id(String purchase_order_item_id) {
            this.purchase_order_item_id = purchase_order_item_id;
        }

        public String getTenant_id() {
            return tenant_id;
        }

        public void setTenant_id(String tenant_id) {
            this.tenant_id = tenant_id;
        }

        public String getPurchase_order_id() {
            return purchase_order_id;
        }

        public void setPurchase_order_id(String purchase_order_id) {
            this.purchase_order_id = purchase_order_id;
        }

        public String getPo() {
            return po;
        }

        public void setPo(String po) {
            this.po = po;
        }

        public String getMatnr() {
            return matnr;
        }

        public void setMatnr(String matnr) {
            this.matnr = matnr;
        }

        public String getMatnr_name() {
            return matnr_name;
        }

        public void setMatnr_name(String matnr_name) {
            this.matnr_name = matnr_name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(double unit_price) {
            this.unit_price = unit_price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public String getAttachment_id() {
            return attachment_id;
        }

        public void setAttachment_id(String attachment_id) {
            this.attachment_id = attachment_id;
        }

        public int getIs_completed() {
            return is_completed;
        }

        public void setIs_completed(int is_completed) {
            this.is_completed = is_completed;
        }

        public String getCompleted_date_time() {
            return completed_date_time;
        }

        public void setCompleted_date_time(String completed_date_time) {
            this.completed_date_time = completed_date_time;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMaterial_attachment_url() {
            return material_attachment_url;
        }

        public void setMaterial_attachment_url(String material_attachment_url) {
            this.material_attachment_url = material_attachment_url;
        }
    }

    /**
     * One payable record for the order. Its amount is a primitive double that defaults to 0.0,
     * unlike the header's boxed amount, and nothing here ties the two together.
     */
    public static class AccountPayableInputList {
        @SerializedName("account_payable_id")
        private String account_payable_id;
        @SerializedName("tenant_id")
        private String tenant_id;
        /**
         * ap_type and biz_type are plain ints that default to 0, and no allowed values are checked
         * here.
         */
        @SerializedName("ap_type")
        private int ap_type;//	付款类型
        @SerializedName("subject_id")
        private String subject_id;
        /**
         * This field is not filled from the header's supplier_id, so it must be set on each
         * record.
         */
        @SerializedName("related_company_id")
        private String related_company_id;//	供应商ID
        @SerializedName("name")
        private String name;
        @SerializedName("amount")
        private double amount;
        @SerializedName("biz_type")
        private int biz_type;
        //若付款类型为“采购付款”，该值为采购单ID；
        // 若付款类型为“维修付款”，该值为维修单ID；
        @SerializedName("biz_id")
        private String biz_id;
        @SerializedName("attachment_id")
        private String attachment_id;
        /**
         * is_completed and completed_date_time are set independently; nothing checks that a
         * completion time is given when is_completed is non-zero.
         */
        @SerializedName("is_completed")
        private int is_completed;
        @SerializedName("completed_date_time")
        private String completed_date_time;
        @SerializedName("description")
        private String description;

        public String getAccount_payable_id() {
            return account_payable_id;
        }

        public void setAccount_payable_id(String account_payable_id) {
            this.account_payable_id = account_payable_id;
        }

        public String getTenant_id() {
            return tenant_id;
        }

        public void setTenant_id(String tenant_id) {
            this.tenant_id = tenant_id;
        }

        public int getAp_type() {
            return ap_type;
        }

        public void setAp_type(int ap_type) {
            this.ap_type = ap_type;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getRelated_company_id() {
            return related_company_id;
        }

        public void setRelated_company_id(String related_company_id) {
            this.related_company_id = related_company_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getBiz_type() {
            return biz_type;
        }

        public void setBiz_type(int biz_type) {
            this.biz_type = biz_type;
        }

        public String getBiz_id() {
            return biz_id;
        }

        public void setBiz_id(String biz_id) {
            this.biz_id = biz_id;
        }

        public String getAttachment_id() {
            return attachment_id;
        }

        public void setAttachment_id(String attachment_id) {
            this.attachment_id = attachment_id;
        }

        public int getIs_completed() {
            return is_completed;
        }

        public void setIs_completed(int is_completed) {
            this.is_completed = is_completed;
        }

        public String getCompleted_date_time() {
            return completed_date_time;
        }

        public void setCompleted_date_time(String completed_date_time) {
            this.completed_date_time = completed_date_time;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Returning BodyType.JSON asks the HTTP layer to send the fields as a JSON body instead of its
     * default encoding. None of the other request classes below override this.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
