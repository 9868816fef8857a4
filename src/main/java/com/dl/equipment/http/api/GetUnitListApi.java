/*
 * Parameterless request for the list of units from Unit/GetUnitList.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetUnitListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "Unit/GetUnitList";
    }
}
