/*
 * Request object that names the location-deletion endpoint; the one id, set through the chainable
 * setter, is the value carried with the request.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class LocationDeleteApi implements IRequestApi {

    private String equipment_location_id;

    public LocationDeleteApi setEquipment_location_id(String equipment_location_id) {
        this.equipment_location_id = equipment_location_id;
        return this;
    }

    @Override
    public String getApi() {
        return "EquipmentV2/DeleteLocation";
    }
}
