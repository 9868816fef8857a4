/*
 * Deletes a warehouse by its id, which is carried in the URL.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.MyApplication;
import com.hjq.http.config.IRequestApi;

/**
 * 仓库删除
 */
public class WarehouseDeleteApi implements IRequestApi {
    @Override
    public String getApi() {
        // With id 7 this gives the configUrl result plus &warehouse_id=7; an id that was never set
        // is formatted as the text null.
        return String.format("%s&warehouse_id=%s",MyApplication.configUrl("Warehouse/DeleteWarehouse"),warehouse_id);
    }

    public WarehouseDeleteApi setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
        return this;
    }

    /**
     * 仓库id
     */
    private String warehouse_id;
}
