package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class TaskLogBean {
    /**
     * 工单日志主键
     **/
    @SerializedName("maintenance_step_id")
    private String maintenanceStepId;
    /**
     * 维修单主键id
     **/
    @SerializedName("maintenance_id")
    private String maintenanceId;
    /**
     * 步骤编码
     **/
    @SerializedName("step_code")
    private String stepCode;
    /**
     * 步骤描述
     **/
    @SerializedName("step_description")
    private String stepDescription;
    /**
     * 步骤操作时间
     **/
    @SerializedName("step_date_time")
    private String stepDateTime;
    /**
     * 步骤操作人姓名
     **/
    @SerializedName("step_user_name")
    private String stepUserName;

    /**
     * 工单日志主键
     *
     * @return 工单日志主键
     **/
    public String getMaintenanceStepId() {
        return maintenanceStepId;
    }

    /**
     * 工单日志主键
     *
     * @param maintenanceStepId 工单日志主键
     **/
    public void setMaintenanceStepId(String maintenanceStepId) {
        this.maintenanceStepId = maintenanceStepId;
    }

    /**
     * 维修单主键id
     *
     * @return 维修单主键id
     **/
    public String getMaintenanceId() {
        return maintenanceId;
    }

    /**
     * 维修单主键id
     *
     * @param maintenanceId 维修单主键id
     **/
    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    /**
     * 步骤编码
     *
     * @return 步骤编码
     **/
    public String getStepCode() {
        return stepCode;
    }

    /**
     * 步骤编码
     *
     * @param stepCode 步骤编码
     **/
    public void setStepCode(String stepCode) {
        this.stepCode = stepCode;
    }

    /**
     * 步骤描述
     *
     * @return 步骤描述
     **/
    public String getStepDescription() {
        return stepDescription;
    }

    /**
     * 步骤描述
     *
     * @param stepDescription 步骤描述
     **/
    public void setStepDescription(String stepDescription) {
        this.stepDescription = stepDescription;
    }

    /**
     * 步骤操作时间
     *
     * @return 步骤操作时间
     **/
    public String getStepDateTime() {
        // The time is kept as the raw string the server sends. Nothing here parses it or checks
        // its format.
        return stepDateTime;
    }

    /**
     * 步骤操作时间
     *
     * @param stepDateTime 步骤操作时间
     **/
    public void setStepDateTime(String stepDateTime) {
        this.stepDateTime = stepDateTime;
    }

    /**
     * 步骤操作人姓名
     *
     * @return 步骤操作人姓名
     **/
    public String getStepUserName() {
        return stepUserName;
    }

    /**
     * 步骤操作人姓名
     *
     * @param stepUserName 步骤操作人姓名
     **/
    public void setStepUserName(String stepUserName) {
        this.stepUserName = stepUserName;
    }
}
