/*
 * Links inspection items to a scheme via Scheme/SetSchemeRelateItem; it has the same scheme id and
 * item id list fields as the removal request.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class InspectionSchemeItemSetApi implements IRequestApi {

    private String scheme_id;
    private List<String> item_id_list;

    public InspectionSchemeItemSetApi setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
        return this;
    }

    public InspectionSchemeItemSetApi setItem_id_list(List<String> item_id_list) {
        // Keeps the caller's list, not a copy.
        this.item_id_list = item_id_list;
        return this;
    }

    @Override
    public String getApi() {
        return "Scheme/SetSchemeRelateItem";
    }
}
