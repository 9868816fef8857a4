/*
 * Request to Scheme/GetSchemeItemList carrying one scheme id, set through a setter that returns
 * this.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * description 获取方案项目列表
 */
public class GetInspectionSchemeItemListApi implements IRequestApi {
    private String scheme_id;

    public GetInspectionSchemeItemListApi setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Scheme/GetSchemeItemList";
    }
}
