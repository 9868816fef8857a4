/*
 * Describes the request that edits a spare-part out/in bill, and also carries display data for
 * that bill. It repeats the create request's header fields and defaults and reuses
 * WMSBillOutInCreateApi.SparePartBillOutInItemList for its line items. It adds warehouse_name, an
 * attachment URL and a list of AttachmentResultBean entries. getApi passes the edit path through
 * MyApplication.configUrl and getBodyType asks for JSON. Setters only assign, so the caller fills
 * the object before it is sent.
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
 * 出入库 编辑 数据 包含了 信息
 */
public class WMSBillOutInEditAndBeanApi implements IRequestApi, IRequestType {

    /** 出入库单列表编号 */
    @SerializedName("spare_part_bill_out_in_id")
    private String spare_part_bill_out_in_id;
    /** 出入库单编号 */
    @SerializedName("bill_out_in_no")
    private String bill_out_in_no;
    /**
     * Boxed, so null until set; compare biz_type and is_give_back, which are int and start at 0.
     */
    @SerializedName("type")
    private Integer type;
    /** 单据日期 */
    @SerializedName("bill_date")
    private String bill_date;
    /** 仓库 */
    @SerializedName("warehouse_id")
    private String warehouse_id;
    /** 仓库名称 */
    @SerializedName("warehouse_name")
    private String warehouse_name; 
    /** 业务类型 */
    @SerializedName("biz_type")
    private int biz_type;
    /** 来源业务单据 */
    @SerializedName("biz_id")
    private String biz_id;
    /** 部门名称 */
    @SerializedName("department_name")
    private String department_name;
    /**
     * Defaults to 1, as in the create request, so an edit built from scratch carries use type 1
     * unless setUse_type changes it.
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
     * int, so 0 unless set; no particular value is enforced.
     */
    @SerializedName("is_give_back")
    private int is_give_back;
    @SerializedName("plan_give_back_date")
    private String plan_give_back_date;
    @SerializedName("operator_user_name")
    private String operator_user_name;
    @SerializedName("vendor_name")
    private String vendor_name;
    @SerializedName("customer_name")
    private String customer_name;
    /**
     * The empty-string defaults here and on description keep these keys non-null unless a setter
     * passes null.
     */
    @SerializedName("attachment_id")
    private String attachment_id = "";
    @SerializedName("description")
    private String description = "";

    /**
     * Typed with the create request's nested item class, so both requests share one item layout;
     * changing that class changes both.
     */
    @SerializedName("SparePartBillOutInItemList")
    private List<WMSBillOutInCreateApi.SparePartBillOutInItemList> SparePartBillOutInItemList;

    @SerializedName("biz_no")
    private String biz_no;

    /**
     * The Java name says material but the key is sparepart_attachment_url, so
     * getMaterial_attachment_url and setMaterial_attachment_url handle the value under that key.
     */
    @SerializedName("sparepart_attachment_url")
    private String material_attachment_url;

    /**
     * Accessors for the attachment list declared just below; the getter returns the stored list
     * itself, or null if it was never set.
     */
    public List<AttachmentResultBean> getMaterial_attachment_list() {
        return material_attachment_list;
    }

    public void setMaterial_attachment_list(List<AttachmentResultBean> material_attachment_list) {
        this.material_attachment_list = material_attachment_list;
    }

    /**
     * Key sparepart_attachment_list despite the material_ Java name; each entry is an
     * AttachmentResultBean, and nothing here links this list to material_attachment_url.
     */
    @SerializedName("sparepart_attachment_list")
    private List<AttachmentResultBean> material_attachment_list;

    /**
     * Edit endpoint, built through MyApplication.configUrl like the create request.
     */
    @Override
    public String getApi() {
        return MyApplication.configUrl("SparePartBillOutIn/EditSparePartBillOutIn");
    }

    /**
     * JSON body, matching the create request, so the content is sent as JSON rather than as form
     * fields.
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

    public String getSpare_part_bill_out_in_id() {
        return spare_part_bill_out_in_id;
    }

    public void setSpare_part_bill_out_in_id(String spare_part_bill_out_in_id) {
        this.spare_part_bill_out_in_id = spare_part_bill_out_in_id;
    }

    /**
     * tenant_id is declared after these accessors, between the bill id and bill number accessors.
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

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<WMSBillOutInCreateApi.SparePartBillOutInItemList> getSparePartBillOutInItemList() {
        return  SparePartBillOutInItemList;
    }

    /**
     * Stores the caller's list as is, without a copy; later edits to that list show in this
     * object.
     */
    public void setSparePartBillOutInItemList(List<WMSBillOutInCreateApi.SparePartBillOutInItemList> sparePartBillOutInItemList) {
        SparePartBillOutInItemList = sparePartBillOutInItemList;
    }

    public String getMaterial_attachment_url() {
        return material_attachment_url;
    }

    public void setMaterial_attachment_url(String material_attachment_url) {
        this.material_attachment_url = material_attachment_url;
    }

    /**
     * warehouse_name has no counterpart in the create request; it sits beside warehouse_id and is
     * not derived from it here.
     */
    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }
}
