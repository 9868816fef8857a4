package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of Scheme/CreateScheme: the id of the new scheme.
 */
public class InspectionProjectAddResultBean {
    @SerializedName("scheme_id")
    private String schemeId;

    public String getSchemeId() {
        return schemeId;
    }
}
