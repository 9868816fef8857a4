/*
 * Edits an inspection scheme via Scheme/EditScheme; it carries the same fields as the add request
 * plus the scheme id that selects which scheme changes.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class InspectionSchemeEditApi implements IRequestApi {

    private String scheme_id;
    private String scheme_name;
    /**
     * These flags are primitive ints defaulting to 0, so an edit that skips a setter still holds 0
     * for that flag rather than leaving it null.
     */
    private int is_daily_check;
    private int is_patrol_check;
    private int is_maintenance_check;
    private String description;

    public InspectionSchemeEditApi setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
        return this;
    }

    public InspectionSchemeEditApi setScheme_name(String scheme_name) {
        this.scheme_name = scheme_name;
        return this;
    }

    public InspectionSchemeEditApi setIs_daily_check(int is_daily_check) {
        this.is_daily_check = is_daily_check;
        return this;
    }

    public InspectionSchemeEditApi setIs_patrol_check(int is_patrol_check) {
        this.is_patrol_check = is_patrol_check;
        return this;
    }

    public InspectionSchemeEditApi setIs_maintenance_check(int is_maintenance_check) {
        this.is_maintenance_check = is_maintenance_check;
        return this;
    }

    public InspectionSchemeEditApi setDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public String getApi() {
        return "Scheme/EditScheme";
    }
}
