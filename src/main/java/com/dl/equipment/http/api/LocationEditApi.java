/*
 * Request object for the location-edit endpoint; chainable setters fill the location id, parent id
 * and name, and getApi returns a bare path with no query string. Each setter returns this, so all
 * three can be set in one expression before the object goes to the HTTP library.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class LocationEditApi implements IRequestApi {

    private String equipment_location_id;
    private String parent_id;
    private String location_name;

    public LocationEditApi setEquipment_location_id(String equipment_location_id) {
        this.equipment_location_id = equipment_location_id;
        return this;
    }

    public LocationEditApi setParent_id(String parent_id) {
        this.parent_id = parent_id;
        return this;
    }

    public LocationEditApi setLocation_name(String location_name) {
        this.location_name = location_name;
        return this;
    }

    @Override
    public String getApi() {
        return "EquipmentV2/EditLocation";
    }
}
