/*
 * Request to EquipmentDelete's endpoint EquipmentV2/DeleteEquipment, carrying one equipment id set
 * through a chainable setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 设备删除接口
 */
public class EquipmentDeleteApi implements IRequestApi {
    /**
     * Stays null until setEquipment_id is called.
     */
    private String equipment_id;
    public EquipmentDeleteApi setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
        return this;
    }

    @Override
    public String getApi() {
        return "EquipmentV2/DeleteEquipment";
    }
}
