/*
 * Carries the details of one inspection scheme as read by Gson from JSON. The annotations map
 * snake_case keys onto camelCase fields, so only the annotation strings decide which key fills
 * which field. The accessors pass values through unchanged.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class InspectionSchemeDetailsBean {

    /**
     * Changing an annotation string changes which JSON key is read, while renaming the field alone
     * leaves parsing as it is.
     */
    @SerializedName("scheme_id")
    private String schemeId;
    @SerializedName("equipment_class_id")
    private String equipmentClassId;
    @SerializedName("scheme_name")
    private String schemeName;
    /**
     * The three check flags are boxed Integers, not booleans. An absent key leaves null, which is
     * distinct from any number, and unboxing that null into an int throws NullPointerException.
     */
    @SerializedName("is_daily_check")
    private Integer isDailyCheck;
    @SerializedName("is_patrol_check")
    private Integer isPatrolCheck;
    @SerializedName("is_maintenance_check")
    private Integer isMaintenanceCheck;
    @SerializedName("description")
    private String description;

    public String getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public String getEquipmentClassId() {
        return equipmentClassId;
    }

    public void setEquipmentClassId(String equipmentClassId) {
        this.equipmentClassId = equipmentClassId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public Integer getIsDailyCheck() {
        return isDailyCheck;
    }

    public void setIsDailyCheck(Integer isDailyCheck) {
        this.isDailyCheck = isDailyCheck;
    }

    public Integer getIsPatrolCheck() {
        return isPatrolCheck;
    }

    public void setIsPatrolCheck(Integer isPatrolCheck) {
        this.isPatrolCheck = isPatrolCheck;
    }

    public Integer getIsMaintenanceCheck() {
        return isMaintenanceCheck;
    }

    public void setIsMaintenanceCheck(Integer isMaintenanceCheck) {
        this.isMaintenanceCheck = isMaintenanceCheck;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
