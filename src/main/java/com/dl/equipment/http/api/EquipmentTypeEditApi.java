/*
 * Request to EquipmentV2/EditClass that sends a class id together with its new name and
 * description.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 设备类型编辑接口
 */
public class EquipmentTypeEditApi implements IRequestApi {

    private String name;
    private String description;
    /**
     * Identifies which class the name and description apply to; EquipmentTypeAddApi, by contrast,
     * sends no id.
     */
    private String equipment_class_id;

    public EquipmentTypeEditApi setName(String name) {
        this.name = name;
        return this;
    }

    public EquipmentTypeEditApi setDescription(String description) {
        this.description = description;
        return this;
    }

    public EquipmentTypeEditApi setEquipment_class_id(String equipment_class_id) {
        this.equipment_class_id = equipment_class_id;
        return this;
    }

    @Override
    public String getApi() {
        return "EquipmentV2/EditClass";
    }
}
