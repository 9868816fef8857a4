/*
 * Request to OrgV2/GetUserListByKeyword carrying one search keyword, set through a setter that
 * returns this.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetOrgUserByKeywordApi implements IRequestApi {
    private String keyword;
    public GetOrgUserByKeywordApi setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    public String getApi() {
        return "OrgV2/GetUserListByKeyword";
    }
}
