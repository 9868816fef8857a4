/*
 * Parameterless request for the list of equipment states.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetStateListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "EquipmentV2/GetStateList";
    }
}
