/*
 * Request to Scheme/GetScheme carrying one scheme id, set through a chainable setter; the
 * constructor does nothing.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetInspectionProjectApi implements IRequestApi {
    private String scheme_id;

    public GetInspectionProjectApi() {
    }

    public GetInspectionProjectApi setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Scheme/GetScheme";
    }
}
