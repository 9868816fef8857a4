/*
 * Parameterless request for the EquipmentV2/GetEquipmentQRCodeList endpoint; it holds no fields,
 * so only the path matters.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 获取设备二维码列表
 */
public class GetEquipmentQRCodeListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "EquipmentV2/GetEquipmentQRCodeList";
    }
}
