/*
 * Request to EquipmentV2/GetLocation carrying one location id, set through a setter that returns
 * this for chaining.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 获取位置信息
 */
public class GetLocationApi implements IRequestApi {
    private String equipment_location_id;

    public GetLocationApi setEquipment_location_id(String equipment_location_id) {
        this.equipment_location_id = equipment_location_id;
        return this;
    }

    @Override
    public String getApi() {
        return "EquipmentV2/GetLocation";
    }
}
