/*
 * Request to EquipmentV2/GetEquipment for one equipment's details.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 获取设备的详情
 */
public class GetEquipmentDetailsApi implements IRequestApi {
    private String equipment_key;
    public GetEquipmentDetailsApi() {
    }

    /**
     * Stores the given equipment id in the equipment_key field, so the value goes out under that
     * field's name.
     */
    public GetEquipmentDetailsApi setEquipment_id(String equipment_id) {
        this.equipment_key = equipment_id;
        return this;
    }

    @Override
    public String getApi() {
        return "EquipmentV2/GetEquipment";
    }
}
