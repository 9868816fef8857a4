/*
 * Edits a warehouse: both setters return this so the name and id can be set in one chain, and
 * getApi returns the bare relative path; nothing requires either setter before use.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 编辑仓库
 */
public class WarehouseEditApi implements IRequestApi {
    public WarehouseEditApi setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
        return this;
    }

    /**
     * 仓库名称
     */
    private String warehouse_name;

    public WarehouseEditApi setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
        return this;
    }

    /**
     * 仓库id
     */
    private String warehouse_id;


    @Override
    public String getApi() {
        return "Warehouse/EditWarehouse";
    }
}
