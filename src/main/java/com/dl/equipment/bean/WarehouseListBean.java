/*
 * A read-only Gson model of warehouse_id and warehouse_name with getters only, so its values come
 * only from parsed JSON.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class WarehouseListBean {

    @SerializedName("warehouse_id")
    private String warehouseId;
    @SerializedName("warehouse_name")
    private String warehouseName;

    public String getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }
}
