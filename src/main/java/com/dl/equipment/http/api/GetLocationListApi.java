/*
 * Request for EquipmentV2/GetLocationList that puts the parent id into the path's query string.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 获取位置列表
 */
public class GetLocationListApi implements IRequestApi {
    private String parent_id;

    @Override
    public String getApi() {
        // String.format writes a null parent_id as the text null, giving parent_id=null, so set
        // the id before the path is read.
        return String.format("EquipmentV2/GetLocationList?parent_id=%s",parent_id);
    }

    public GetLocationListApi setParent_id(String parent_id) {
        this.parent_id = parent_id;
        return this;
    }
}
