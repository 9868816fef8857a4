/*
 * Edits a unit. unit_id and unit_name are public fields with chained setters, and unlike the
 * delete request the id is sent as a field rather than in the path.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class UnitEditApi implements IRequestApi {
    public String unit_id;
    public String unit_name;
    public UnitEditApi setUnit_id(String unit_id) {
        this.unit_id = unit_id;
        return this;
    }

    public UnitEditApi setUnit_name(String unit_name) {
        this.unit_name = unit_name;
        return this;
    }


    @Override
    public String getApi() {
        return "Unit/EditUnit";
    }
}
