/*
 * Request to EquipmentV2/GetEquipmentItemList carrying an equipment id and a biz_type code, both
 * set by chainable setters.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 获取设备二维码所关联的巡检项
 */
public class GetEquipmentInspectionItemApi implements IRequestApi {
    private String equipment_id;
    /**
     * As a primitive int it is never null, so when setBiz_type is not called the value goes out as
     * 0 rather than being dropped.
     */
    private int biz_type;
    public GetEquipmentInspectionItemApi() {
    }

    public GetEquipmentInspectionItemApi setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
        return this;
    }

    public GetEquipmentInspectionItemApi setBiz_type(int biz_type) {
        this.biz_type = biz_type;
        return this;
    }

    @Override
    public String getApi() {
        return "EquipmentV2/GetEquipmentItemList";
    }
}
