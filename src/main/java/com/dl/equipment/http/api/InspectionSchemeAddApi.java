/*
 * Creates an inspection scheme via Scheme/CreateScheme from a name, three integer check flags and
 * a description, all set through chainable setters.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class InspectionSchemeAddApi implements IRequestApi {

    private String scheme_name;
    /**
     * The check flags are primitive ints, so any flag left unset holds 0 rather than null.
     */
    private int is_daily_check;
    private int is_patrol_check;
    private int is_maintenance_check;
    /**
     * description is a String and stays null if setDescription is never called.
     */
    private String description;

    public InspectionSchemeAddApi setScheme_name(String scheme_name) {
        this.scheme_name = scheme_name;
        return this;
    }

    public InspectionSchemeAddApi setIs_daily_check(int is_daily_check) {
        this.is_daily_check = is_daily_check;
        return this;
    }

    public InspectionSchemeAddApi setIs_patrol_check(int is_patrol_check) {
        this.is_patrol_check = is_patrol_check;
        return this;
    }

    public InspectionSchemeAddApi setIs_maintenance_check(int is_maintenance_check) {
        this.is_maintenance_check = is_maintenance_check;
        return this;
    }

    public InspectionSchemeAddApi setDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public String getApi() {
        return "Scheme/CreateScheme";
    }
}
