/*
 * Parameterless request for the list of QR code sizes.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetQRCodeSizeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "EquipmentV2/GetQRCodeSizeList";
    }
}
