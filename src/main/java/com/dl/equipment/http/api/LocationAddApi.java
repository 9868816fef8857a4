/*
 * Creates a location via EquipmentV2/CreateLocation under a parent, with the name and parent id
 * set through chainable setters in any order.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class LocationAddApi implements IRequestApi {

    /**
     * Stays null unless setParent_id is called.
     */
    private String parent_id;
    private String location_name;

    public LocationAddApi setLocation_name(String location_name) {
        this.location_name = location_name;
        return this;
    }

    public LocationAddApi setParent_id(String parent_id) {
        this.parent_id = parent_id;
        return this;
    }

    @Override
    public String getApi() {
        return "EquipmentV2/CreateLocation";
    }
}
