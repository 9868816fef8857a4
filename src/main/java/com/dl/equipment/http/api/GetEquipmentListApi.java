/*
 * Parameterless request naming the EquipmentV2/GetEquipmentList endpoint; no fields are sent from
 * this object.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 获取设备列表接口
 */
public class GetEquipmentListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "EquipmentV2/GetEquipmentList";
    }
}
