/*
 * Deletes a unit by placing unit_id in the query string of the path rather than sending it as a
 * body field.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class UnitDeleteApi implements IRequestApi {
    public String unit_id;

    @Override
    public String getApi() {
        // String.format inserts unit_id as it is, so if it is unset the path ends unit_id=null.
        return String.format("Unit/DeleteUnit?unit_id=%s",unit_id);
    }

    public UnitDeleteApi setUnit_id(String unit_id) {
        this.unit_id = unit_id;
        return this;
    }
}
