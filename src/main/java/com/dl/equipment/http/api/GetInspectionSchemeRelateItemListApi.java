/*
 * Request to Scheme/GetSchemeRelateItemList carrying one scheme id, set through a setter that
 * returns this for chaining.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * description 获取方案关联项目列表
 */
public class GetInspectionSchemeRelateItemListApi implements IRequestApi {
    private String scheme_id;

    public GetInspectionSchemeRelateItemListApi setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Scheme/GetSchemeRelateItemList";
    }
}
