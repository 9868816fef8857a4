/*
 * Requests the warehouse list; it carries no fields, only the bare relative path.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 仓库列表
 */
public class WarehouseListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "Warehouse/GetWarehouseList";
    }
}
