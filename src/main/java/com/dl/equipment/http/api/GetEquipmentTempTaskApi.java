/*
 * Request to CheckTask/GetEquipmentInfoWithItems carrying a single equipment id, set by a setter
 * that returns this for chaining.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 临时任务巡检接口
 */
public class GetEquipmentTempTaskApi implements IRequestApi {
    private String equipment_id;

    public GetEquipmentTempTaskApi setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
        return this;
    }

    @Override
    public String getApi() {
        return "CheckTask/GetEquipmentInfoWithItems";
    }
}
