/*
 * Requests equipment filtered by an equipment class id.
 */
package com.dl.equipment.http.api.v2;

import com.hjq.http.config.IRequestApi;

public class GetEquipmentListByClassIdApi implements IRequestApi {
    @Override
    public String getApi() {
        return "EquipmentV2/GetEquipmentListByClassId";
    }

    public String equipment_class_id;

    /**
     * The argument is stored in equipment_class_id; that field name, not the setter's, is what the
     * request carries.
     */
    public GetEquipmentListByClassIdApi setClass_id(String class_id) {
        equipment_class_id = class_id;
        return this;
    }
}
