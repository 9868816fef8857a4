/*
 * Holds one stock bill record as Gson reads it from JSON, with each field bound to a snake_case
 * key by @SerializedName. The class only stores and returns values: no setter validates, converts
 * or copies anything. Every numeric field is a boxed Integer, so a key that is missing leaves the
 * field null rather than 0. The nested materialAttachmentList is built by Gson as a list of
 * AttachmentResultBean, one per JSON element.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WMSBillOutInListBean {

    @SerializedName("spare_part_bill_out_in_id")
    private String sparePartBillOutInId;
    @SerializedName("tenant_id")
    private String tenantId;
    @SerializedName("bill_out_in_no")
    private String billOutInNo;
    @SerializedName("type")
    private Integer type;
    /**
     * Kept as the raw JSON string; this class does no date parsing or format checking.
     */
    @SerializedName("bill_date")
    private String billDate;
    @SerializedName("warehouse_id")
    private String warehouseId;
    @SerializedName("biz_type")
    private Integer bizType;
    @SerializedName("biz_id")
    private String bizId;
    @SerializedName("use_type")
    private Integer useType;
    @SerializedName("department_id")
    private String departmentId;
    @SerializedName("apply_user_name")
    private String applyUserName;
    @SerializedName("is_give_back")
    private Integer isGiveBack;
    @SerializedName("plan_give_back_date")
    private String planGiveBackDate;
    @SerializedName("operator_user_name")
    private String operatorUserName;
    @SerializedName("vendor_name")
    private String vendorName;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("attachment_id")
    private String attachmentId;
    @SerializedName("description")
    private String description;
    @SerializedName("state")
    private Integer state;
    @SerializedName("display_order")
    private Integer displayOrder;
    @SerializedName("material_attachment_url")
    private String materialAttachmentUrl;
    /**
     * Null when the key is absent and empty when the JSON array is empty, so callers must check
     * for null before iterating.
     */
    @SerializedName("material_attachment_list")
    private List<AttachmentResultBean> materialAttachmentList;
    @SerializedName("warehouse_name")
    private String warehouseName;
    /**
     * The JSON key "str_created_date_time" differs from the field name, so serialization uses the
     * prefixed key while the accessors follow the underscore field name.
     */
    @SerializedName("str_created_date_time")
    private String created_date_time;

    /**
     * Each getter returns the stored value as is, which is null for any key Gson did not find.
     */
    public String getSparePartBillOutInId() {
        return sparePartBillOutInId;
    }

    public void setSparePartBillOutInId(String sparePartBillOutInId) {
        this.sparePartBillOutInId = sparePartBillOutInId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getBillOutInNo() {
        return billOutInNo;
    }

    public void setBillOutInNo(String billOutInNo) {
        this.billOutInNo = billOutInNo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public Integer getIsGiveBack() {
        return isGiveBack;
    }

    public void setIsGiveBack(Integer isGiveBack) {
        this.isGiveBack = isGiveBack;
    }

    public String getPlanGiveBackDate() {
        return planGiveBackDate;
    }

    public void setPlanGiveBackDate(String planGiveBackDate) {
        this.planGiveBackDate = planGiveBackDate;
    }

    public String getOperatorUserName() {
        return operatorUserName;
    }

    public void setOperatorUserName(String operatorUserName) {
        this.operatorUserName = operatorUserName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public String getMaterialAttachmentUrl() {
        return materialAttachmentUrl;
    }

    public void setMaterialAttachmentUrl(String materialAttachmentUrl) {
        this.materialAttachmentUrl = materialAttachmentUrl;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list alter this bean's
     * state.
     */
    public List<AttachmentResultBean> getMaterialAttachmentList() {
        return materialAttachmentList;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show through
     * this bean.
     */
    public void setMaterialAttachmentList(List<AttachmentResultBean> materialAttachmentList) {
        this.materialAttachmentList = materialAttachmentList;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Returns the value Gson filled from "str_created_date_time", still as an unparsed string.
     */
    public String getCreated_date_time() {
        return created_date_time;
    }

    public void setCreated_date_time(String created_date_time) {
        this.created_date_time = created_date_time;
    }
}
