package com.dl.equipment.bean;

/**
 * One equipment row of a check task (CheckTaskV2/GetCheckTaskEquipmentList). completed_status 1 =
 * done.
 */
public class TaskEquListBean {

    private String check_task_equipment_id;
    private String equipment_name;
    private int completed_status;

    public String getCheck_task_equipment_id() {
        return check_task_equipment_id;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public int getCompleted_status() {
        return completed_status;
    }
}
