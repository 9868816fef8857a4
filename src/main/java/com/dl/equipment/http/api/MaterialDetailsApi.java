/*
 * Request object for fetching one spare part's details; setMaterial_id fills the spare_part_id
 * field carried with the request.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class MaterialDetailsApi implements IRequestApi {

    private String spare_part_id;

    public MaterialDetailsApi setMaterial_id(String spare_part_id) {
        this.spare_part_id = spare_part_id;
        return this;
    }

    @Override
    public String getApi() {
        return "SparePart/GetSparePart";
    }
}
