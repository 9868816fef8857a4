/*
 * Creates an equipment class through EquipmentV2/CreateClass, sending a name and a description
 * that are set by chainable setters.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 设备类型添加接口
 */
public class EquipmentTypeAddApi implements IRequestApi {
    private String name;
    private String description;

    /**
     * Returns this so both setters chain.
     */
    public EquipmentTypeAddApi setName(String name) {
        this.name = name;
        return this;
    }

    public EquipmentTypeAddApi setDescription(String description) {
        this.description = description;
        return this;
    }


    @Override
    public String getApi() {
        return "EquipmentV2/CreateClass";
    }
}
