/*
 * Request to Item/GetItem carrying one item id, set through a chainable setter; the no-argument
 * constructor does nothing.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 获取巡检项内容详情
 */
public class GetInspectionItemDetailsApi implements IRequestApi {
    private String item_id;

    public GetInspectionItemDetailsApi() {
    }

    public GetInspectionItemDetailsApi setItem_id(String item_id) {
        this.item_id = item_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Item/GetItem";
    }
}
