/*
 * Request to EquipmentV2/DeleteClass identifying the equipment class to remove by its id.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 设备类型删除接口
 */
public class EquipmentTypeDeleteApi implements IRequestApi {
    /**
     * Null until setEquipment_class_id runs; the setter returns this for chaining.
     */
    private String equipment_class_id;
    public EquipmentTypeDeleteApi setEquipment_class_id(String equipment_class_id) {
        this.equipment_class_id = equipment_class_id;
        return this;
    }

    @Override
    public String getApi() {
        return "EquipmentV2/DeleteClass";
    }
}
