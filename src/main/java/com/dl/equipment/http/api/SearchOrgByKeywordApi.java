package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class SearchOrgByKeywordApi implements IRequestApi {

    private String org_name;

    @Override
    public String getApi() {
        // org_name is inserted into the query as given. If it was never set, the query reads
        // keyword=null.
        return String.format("OrgV2/GetOrgListByKeyword?keyword=%s",org_name);
    }

    public SearchOrgByKeywordApi setOrg_name(String org_name) {
        this.org_name = org_name;
        return this;
    }
}
