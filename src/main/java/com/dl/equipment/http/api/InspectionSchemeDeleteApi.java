package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Deletes one inspection scheme, identified by scheme_id.
 */
public class InspectionSchemeDeleteApi implements IRequestApi {

    private String scheme_id;

    public InspectionSchemeDeleteApi setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Scheme/DeleteScheme";
    }
}
