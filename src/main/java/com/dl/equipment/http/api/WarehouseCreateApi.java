/*
 * Carries a new warehouse's name; setWarehouse_name stores it and returns this so calls can chain,
 * and getApi returns the bare relative path.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 新增仓库
 */
public class WarehouseCreateApi implements IRequestApi {
    private String warehouse_name;

    public WarehouseCreateApi setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
        return this;
    }

    @Override
    public String getApi() {
        return "Warehouse/CreateWarehouse";
    }
}
