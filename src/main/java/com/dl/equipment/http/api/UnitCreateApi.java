/*
 * Creates a unit named unit_name. The field is public, so it can also be set directly instead of
 * through the chained setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class UnitCreateApi implements IRequestApi {

    public String unit_name;

    public UnitCreateApi setUnit_name(String unit_name) {
        this.unit_name = unit_name;
        return this;
    }

    @Override
    public String getApi() {
        return "Unit/CreateUnit";
    }
}
