package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchOrgByKeywordApi implements IRequestApi {

    private String org_name;

    @Override
    public String getApi() {
        // org_name is URL-encoded into the query. If it was never set, the query reads
        // keyword=null.
        try {
            return String.format("OrgV2/GetOrgListByKeyword?keyword=%s", URLEncoder.encode(String.valueOf(org_name), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public SearchOrgByKeywordApi setOrg_name(String org_name) {
        this.org_name = org_name;
        return this;
    }
}
