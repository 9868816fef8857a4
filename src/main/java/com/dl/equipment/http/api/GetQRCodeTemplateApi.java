/*
 * Parameterless request for the list of available QR code templates.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetQRCodeTemplateApi implements IRequestApi {
    @Override
    public String getApi() {
        return "EquipmentV2/GetQRCodeTemplateList";
    }
}
