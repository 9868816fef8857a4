/*
 * Request to CheckTask/GetCheckTaskList with an equipment id and a task_biz_type code, each set
 * through a setter that returns this.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * description   :获取设备关联的巡检任务列表
 */
public class GetEquipmentTaskListApi implements IRequestApi {
    //设备id
    private String equipment_id;
    /**
     * Primitive int: it defaults to 0 and goes out as 0 when setTask_biz_type is not called.
     */
    private int task_biz_type;
    public GetEquipmentTaskListApi() {
    }
    public GetEquipmentTaskListApi setTask_biz_type(int task_biz_type) {
        this.task_biz_type = task_biz_type;
        return this;
    }

    public GetEquipmentTaskListApi setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
        return this;
    }

    @Override
    public String getApi() {
        return "CheckTask/GetCheckTaskList";
    }
}
