/*
 * Builds the JSON request that creates a sales order. The outer object holds the order header, and
 * two static nested classes describe the line items and the receivable entries that travel as
 * lists inside it. Callers fill an instance through its setters. The HTTP library then calls
 * getApi for the endpoint and getBodyType for the encoding, so every field, both lists included,
 * goes out in one JSON body. Gson writes each field under the key in its SerializedName
 * annotation, so renaming a Java field leaves the wire format alone, but editing an annotation
 * changes it. No method here validates or cross-checks any value.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.MyApplication;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Implementing IRequestType is what exposes getBodyType to the library. Every getter returns
 * exactly what the matching setter stored, with no copying and no derived values.
 */
public class SaleCreateApi implements IRequestApi, IRequestType {


    @SerializedName("sales_order_id")
    private String sales_order_id;
    @SerializedName("tenant_id")
    private String tenant_id;
    @SerializedName("so")
    private String so;
    /**
     * title is the only String field with a starting value. It starts as an empty string, so it is
     * not null unless a caller sets it so, while every other String field starts null.
     */
    @SerializedName("title")
    private String title = "";
    @SerializedName("order_type")
    private String order_type;
    @SerializedName("customer_id")
    private String customer_id;
    @SerializedName("project_no")
    private String project_no;
    /**
     * The dates are plain strings passed through unchanged, so their format is whatever the caller
     * writes; nothing here parses or checks them.
     */
    @SerializedName("sales_date")
    private String sales_date;
    @SerializedName("plan_delivery_date")
    private String plan_delivery_date;
    @SerializedName("sales_person_name")
    private String sales_person_name;
    /**
     * amount is a primitive double, so it always has a value and starts at 0.0. It is not derived
     * from the line items or receivables; whatever the caller sets is what gets sent.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("payment_method")
    private String payment_method;
    @SerializedName("payment_term")
    private String payment_term;
    @SerializedName("attachment_id")
    private String attachment_id;
    /**
     * is_completed is a primitive int that starts at 0, unlike the boxed Integer of the same name
     * in both nested classes.
     */
    @SerializedName("is_completed")
    private int is_completed;
    @SerializedName("completed_date_time")
    private String completed_date_time;
    @SerializedName("description")
    private String description;
    /**
     * state and display_order are boxed Integers, so they start null rather than 0.
     */
    @SerializedName("state")
    private Integer state;
    @SerializedName("display_order")
    private Integer display_order;

    /**
     * Both lists start null. The setters store the caller's list by reference, so changes made to
     * that list before the request is sent show up in it. Their JSON keys are capitalized
     * type-style names, unlike the snake_case keys of the scalar fields.
     */
    @SerializedName("SalesOrderItemInputList")
    private List<SalesOrderItemInputList> SalesOrderItemInputList;
    @SerializedName("AccountReceivableInputList")
    private List<AccountReceivableInputList> AccountReceivableInputList;

    @Override
    public String getApi() {
        // The relative path is passed through MyApplication.configUrl instead of being returned
        // bare as in the other request classes, so the final address depends on that method.
        return MyApplication.configUrl("Sales/CreateSalesOrder");
    }

    public String getSales_order_id() {
        return sales_order_id;
    }

    public void setSales_order_id(String sales_order_id) {
        this.sales_order_id = sales_order_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getSo() {
        return so;
    }

    public void setSo(String so) {
        this.so = so;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getProject_no() {
        return project_no;
    }

    public void setProject_no(String project_no) {
        this.project_no = project_no;
    }

    public String getSales_date() {
        return sales_date;
    }

    public void setSales_date(String sales_date) {
        this.sales_date = sales_date;
    }

    public String getPlan_delivery_date() {
        return plan_delivery_date;
    }

    public void setPlan_delivery_date(String plan_delivery_date) {
        this.plan_delivery_date = plan_delivery_date;
    }

    public String getSales_person_name() {
        return sales_person_name;
    }

    public void setSales_person_name(String sales_person_name) {
        this.sales_person_name = sales_person_name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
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

    /**
     * Boxes the primitive field, so this never returns null.
     */
    public Integer getIs_completed() {
        return is_completed;
    }

    /**
     * The argument is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setIs_completed(Integer is_completed) {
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

    /**
     * The fully qualified name names the nested class, which shares its simple name with the field
     * that holds the list.
     */
    public List<com.dl.equipment.http.api.SaleCreateApi.SalesOrderItemInputList> getSalesOrderItemInputList() {
        return SalesOrderItemInputList;
    }

    public void setSalesOrderItemInputList(List<com.dl.equipment.http.api.SaleCreateApi.SalesOrderItemInputList> salesOrderItemInputList) {
        SalesOrderItemInputList = salesOrderItemInputList;
    }

    public List<com.dl.equipment.http.api.SaleCreateApi.AccountReceivableInputList> getAccountReceivableInputList() {
        return AccountReceivableInputList;
    }

    public void setAccountReceivableInputList(List<com.dl.equipment.http.api.SaleCreateApi.AccountReceivableInputList> accountReceivableInputList) {
        AccountReceivableInputList = accountReceivableInputList;
    }

    /**
     * Returning JSON asks the library to send this object as a JSON body, so the two lists go out
     * as arrays of objects rather than as flat parameters.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * One line item of the order. The class is static and keeps no reference to the enclosing
     * order, so its tenant_id, sales_order_id and so are filled separately; nothing copies them
     * from the outer object.
     */
    public static class SalesOrderItemInputList {

        @SerializedName("sales_order_item_id")
        private String sales_order_item_id;
        @SerializedName("tenant_id")
        private String tenant_id;
        @SerializedName("sales_order_id")
        private String sales_order_id;
        @SerializedName("so")
        private String so;
        @SerializedName("matnr")
        private String matnr;
        @SerializedName("matnr_name")
        private String matnr_name;
        @SerializedName("unit")
        private String unit;
        /**
         * unit_price is a double, while quantity and total are boxed Integers that hold only whole
         * numbers and start null. total is stored as given, not computed from quantity and
         * unit_price.
         */
        @SerializedName("unit_price")
        private double unit_price;
        @SerializedName("quantity")
        private Integer quantity;
        @SerializedName("total")
        private Integer total;
        @SerializedName("attachment_id")
        private String attachment_id;
        @SerializedName("is_completed")
        private Integer is_completed;
        @SerializedName("completed_date_time")
        private String completed_date_time;
        @SerializedName("description")
        private String description;
        @SerializedName("state")
        private Integer state;
        /**
         * material_id is public as well as having accessors, so code can set it either way.
         */
        @SerializedName("material_id")
        public String material_id;
        /**
         * The Java field material_attachment_url is sent under the key sparepart_attachment_url.
         * Its getter and setter use the Java name.
         */
        @SerializedName("sparepart_attachment_url")
        private String material_attachment_url;


        public String getSales_order_item_id() {
            return sales_order_item_id;
        }

        public void setSales_order_item_id(String sales_order_item_id) {
            this.sales_order_item_id = sales_order_item_id;
        }

        public String getTenant_id() {
            return tenant_id;
        }

        public void setTenant_id(String tenant_id) {
            this.tenant_id = tenant_id;
        }

        public String getSales_order_id() {
            return sales_order_id;
        }

        public void setSales_order_id(String sales_order_id) {
            this.sales_order_id = sales_order_id;
        }

        public String getSo() {
            return so;
        }

        public void setSo(String so) {
            this.so = so;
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

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public String getAttachment_id() {
            return attachment_id;
        }

        public void setAttachment_id(String attachment_id) {
            this.attachment_id = attachment_id;
        }

        public Integer getIs_completed() {
            return is_completed;
        }

        public void setIs_completed(Integer is_completed) {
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

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public String getMaterial_id() {
            return material_id;
        }

        public void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public String getMaterial_attachment_url() {
            return material_attachment_url;
        }

        public void setMaterial_attachment_url(String material_attachment_url) {
            this.material_attachment_url = material_attachment_url;
        }
    }

    /**
     * One receivable entry sent with the order. Like the item class, it is static and shares no
     * state with the outer object, so its tenant_id and amount are set independently of the
     * order's.
     */
    public static class AccountReceivableInputList {

        @SerializedName("account_receivable_id")
        private String account_receivable_id;
        @SerializedName("tenant_id")
        private String tenant_id;
        /**
         * ar_type and biz_type are boxed Integer codes sent exactly as set, and they start null.
         */
        @SerializedName("ar_type")
        private Integer ar_type;
        @SerializedName("subject_id")
        private String subject_id;
        @SerializedName("related_company_id")
        private String related_company_id;
        @SerializedName("name")
        private String name;
        /**
         * This amount is a primitive double that starts at 0.0, separate from the order's own
         * amount.
         */
        @SerializedName("amount")
        private double amount;
        @SerializedName("biz_type")
        private Integer biz_type;
        @SerializedName("biz_id")
        private String biz_id;
        @SerializedName("attachment_id")
        private String attachment_id;
        /**
         * Here is_completed is a boxed Integer, so it starts null, unlike the order's int of the
         * same name.
         */
        @SerializedName("is_completed")
        private Integer is_completed;
        @SerializedName("completed_date_time")
        private String completed_date_time;
        @SerializedName("description")
        private String description;
        @SerializedName("state")
        private Integer state;


        public String getAccount_receivable_id() {
            return account_receivable_id;
        }

        public void setAccount_receivable_id(String account_receivable_id) {
            this.account_receivable_id = account_receivable_id;
        }

        public String getTenant_id() {
            return tenant_id;
        }

        public void setTenant_id(String tenant_id) {
            this.tenant_id = tenant_id;
        }

        public Integer getAr_type() {
            return ar_type;
        }

        public void setAr_type(Integer ar_type) {
            this.ar_type = ar_type;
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

        public Integer getBiz_type() {
            return biz_type;
        }

        public void setBiz_type(Integer biz_type) {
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

        public Integer getIs_completed() {
            return is_completed;
        }

        public void setIs_completed(Integer is_completed) {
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

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }


    }
}
