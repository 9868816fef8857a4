/*
 * Names the endpoint path for a department lookup request and holds its two id values, set through
 * setters that return this so calls can chain.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetDepartmentListApi implements IRequestApi {

    private String organization_units_id;
    private String parent_id;

    @Override
    public String getApi() {
        return "Org/GetDepartmentByOrgId";
    }

    public GetDepartmentListApi setOrganization_units_id(String organization_units_id) {
        this.organization_units_id = organization_units_id;
        return this;
    }

    public GetDepartmentListApi setParent_id(String parent_id) {
        this.parent_id = parent_id;
        return this;
    }
}
