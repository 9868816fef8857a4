/*
 * Describes the request that creates one spare-part out/in bill. getApi passes the relative path
 * through MyApplication.configUrl, getBodyType asks for a JSON body, and the header fields plus a
 * list of line items carry the bill's content. The object is a plain data holder filled through
 * its setters, and no setter validates or converts its argument. The nested item class is also the
 * item type of the edit request, so changes to its fields affect both. Each field's
 * @SerializedName gives the key Gson uses for it, which equals the field name everywhere except
 * the item's name field.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.MyApplication;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Implements IRequestType as well as IRequestApi so the request can declare its body type; the
 * list and warehouse lookups implement only IRequestApi.
 */
public class WMSBillOutInCreateApi implements IRequestApi, IRequestType {

    /** 出入库单列表编号 */
    @SerializedName("spare_part_bill_out_in_id")
    private String spare_part_bill_out_in_id;
    /** 出入库单编号 */
    @SerializedName("bill_out_in_no")
    private String bill_out_in_no;
    /**
     * Boxed Integer, so it stays null until setType is called, while the primitive int fields
     * biz_type and is_give_back start at 0.
     */
    @SerializedName("type")
    private Integer type;
    /** 单据日期 */
    @SerializedName("bill_date")
    private String bill_date;
    /** 部门名称 */
    @SerializedName("department_name")
    private String department_name;

    /** 仓库 */
    @SerializedName("warehouse_id")
    private String warehouse_id;
    /** 业务类型 */
    @SerializedName("biz_type")
    private int biz_type;
    /** 来源业务单据 */
    @SerializedName("biz_id")
    private String biz_id;
    /**
     * Defaults to 1, so a bill built without calling setUse_type still carries use type 1;
     * setUse_type(null) clears it.
     */
    @SerializedName("use_type")
    private Integer use_type = 1;
    /** 部门 */
    @SerializedName("department_id")
    private String department_id;
    /** 申请人 */
    @SerializedName("apply_user_name")
    private String apply_user_name;
    /**
     * Primitive int, so an untouched bill holds 0 here; the setter stores whatever value it is
     * given.
     */
    @SerializedName("is_give_back")
    private int is_give_back;
    /**
     * Date kept as a string; nothing here parses or checks its format, so the caller decides its
     * form.
     */
    @SerializedName("plan_give_back_date")
    private String plan_give_back_date;
    @SerializedName("operator_user_name")
    private String operator_user_name;
    @SerializedName("vendor_name")
    private String vendor_name;
    @SerializedName("customer_name")
    private String customer_name;
    /**
     * Starts as the empty string rather than null, like description below, so these two keys stay
     * non-null unless a setter passes null.
     */
    @SerializedName("attachment_id")
    private String attachment_id = "";
    @SerializedName("description")
    private String description = "";

    /**
     * Field name, key and nested class name are all SparePartBillOutInItemList; the field holds
     * the bill's line items and is null until set.
     */
    @SerializedName("SparePartBillOutInItemList")
    private List<SparePartBillOutInItemList> SparePartBillOutInItemList;

    @SerializedName("biz_no")
    private String biz_no;

    /**
     * Passes the relative path through MyApplication.configUrl, unlike the warehouse and list
     * requests, which return the bare relative path.
     */
    @Override
    public String getApi() {
        return MyApplication.configUrl("SparePartBillOutIn/CreateSparePartBillOutIn");
    }

    /**
     * JSON body type, so the request content is sent as JSON rather than as form fields.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public String getBiz_no() {
        return biz_no;
    }

    public void setBiz_no(String biz_no) {
        this.biz_no = biz_no;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getSpare_part_bill_out_in_id() {
        return spare_part_bill_out_in_id;
    }

    public void setSpare_part_bill_out_in_id(String spare_part_bill_out_in_id) {
        this.spare_part_bill_out_in_id = spare_part_bill_out_in_id;
    }

    /**
     * The tenant_id field these accessors use is declared just below them, not with the other
     * header fields.
     */
    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    /** 租户id */
    @SerializedName("tenant_id")
    private String tenant_id;

    public String getBill_out_in_no() {
        return bill_out_in_no;
    }

    public void setBill_out_in_no(String bill_out_in_no) {
        this.bill_out_in_no = bill_out_in_no;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }


    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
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

    public Integer getUse_type() {
        return use_type;
    }

    public void setUse_type(Integer use_type) {
        this.use_type = use_type;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public int getIs_give_back() {
        return is_give_back;
    }

    public void setIs_give_back(int is_give_back) {
        this.is_give_back = is_give_back;
    }

    public String getPlan_give_back_date() {
        return plan_give_back_date;
    }

    public void setPlan_give_back_date(String plan_give_back_date) {
        this.plan_give_back_date = plan_give_back_date;
    }

    public String getOperator_user_name() {
        return operator_user_name;
    }

    public void setOperator_user_name(String operator_user_name) {
        this.operator_user_name = operator_user_name;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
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

    public List<SparePartBillOutInItemList> getSparePartBillOutInItemList() {
        return SparePartBillOutInItemList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list appear
     * in this request; null is accepted.
     */
    public void setSparePartBillOutInItemList(List<SparePartBillOutInItemList> sparePartBillOutInItemList) {
        SparePartBillOutInItemList = sparePartBillOutInItemList;
    }

    /**
     * One line of the bill: spare_part_bill_out_in_id refers to the parent bill, and
     * apply_quantity, actual_quantity and quantity hold separate counts. Also used as the item
     * type of WMSBillOutInEditAndBeanApi.
     */
    public static class SparePartBillOutInItemList {
        /** 明细id */
        @SerializedName("spare_part_bill_out_in_item_id")
        private String spare_part_bill_out_in_item_id;
        /** 父id */
        @SerializedName("spare_part_bill_out_in_id")
        private String spare_part_bill_out_in_id;
        /** 备件id */
        @SerializedName("spare_part_id")
        private String spare_part_id;
        /** 申请个数 */
        @SerializedName("apply_quantity")
        private int apply_quantity;
        /** 实际个数 */
        @SerializedName("actual_quantity")
        private int actual_quantity;
        /** 仓库 */
        @SerializedName("warehouse_id")
        private String warehouse_id;
        /**
         * Unit text is stored as given; nothing here ties it to the quantity fields.
         */
        @SerializedName("unit")
        private String unit;
        /**
         * Boxed Integer, unlike the int apply_quantity and actual_quantity, so it can be null
         * while those two start at 0.
         */
        @SerializedName("quantity")
        private Integer quantity;
        /**
         * Unlike the bill's use_type, this has no default and stays null until setUse_type is
         * called on the item.
         */
        @SerializedName("use_type")
        private Integer use_type;
        @SerializedName("description")
        private String description;
        /**
         * URL string of an attachment, kept separate from attachment_id below; neither is derived
         * from the other here.
         */
        @SerializedName("sparepart_attachment_url")
        private String sparepart_attachment_url;
        @SerializedName("attachment_id")
        private String attachment_id;
        /**
         * The Java name is name but the key is spare_part_name, so getName and setName read and
         * write the value held under spare_part_name.
         */
        @SerializedName("spare_part_name")
        private String name;
        @SerializedName("spare_part_no")
        private String spare_part_no;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpare_part_no() {
            return spare_part_no;
        }

        public void setSpare_part_no(String spare_part_no) {
            this.spare_part_no = spare_part_no;
        }

        public String getSpare_part_bill_out_in_item_id() {
            return spare_part_bill_out_in_item_id;
        }

        public void setSpare_part_bill_out_in_item_id(String spare_part_bill_out_in_item_id) {
            this.spare_part_bill_out_in_item_id = spare_part_bill_out_in_item_id;
        }

        public String getSpare_part_bill_out_in_id() {
            return spare_part_bill_out_in_id;
        }

        public void setSpare_part_bill_out_in_id(String spare_part_bill_out_in_id) {
            this.spare_part_bill_out_in_id = spare_part_bill_out_in_id;
        }

        public String getSpare_part_id() {
            return spare_part_id;
        }

        public void setSpare_part_id(String spare_part_id) {
            this.spare_part_id = spare_part_id;
        }

        public int getApply_quantity() {
            return apply_quantity;
        }

        public void setApply_quantity(int apply_quantity) {
            this.apply_quantity = apply_quantity;
        }

        public int getActual_quantity() {
            return actual_quantity;
        }

        public void setActual_quantity(int actual_quantity) {
            this.actual_quantity = actual_quantity;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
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

        public Integer getUse_type() {
            return use_type;
        }

        public void setUse_type(Integer use_type) {
            this.use_type = use_type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSparepart_attachment_url() {
            return sparepart_attachment_url;
        }

        public void setSparepart_attachment_url(String sparepart_attachment_url) {
            this.sparepart_attachment_url = sparepart_attachment_url;
        }

        public String getAttachment_id() {
            return attachment_id;
        }

        public void setAttachment_id(String attachment_id) {
            this.attachment_id = attachment_id;
        }
    }
}
