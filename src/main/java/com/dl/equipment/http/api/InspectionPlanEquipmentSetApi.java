/*
 * Sets the equipment linked to an inspection plan through Plan/SetPlanRelateEquipment, taking a
 * plan id and a list of equipment ids via chainable setters.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class InspectionPlanEquipmentSetApi implements IRequestApi {

    private String plan_id;
    private List<String> equipment_id_list;

    public InspectionPlanEquipmentSetApi setPlan_id(String plan_id) {
        this.plan_id = plan_id;
        return this;
    }

    public InspectionPlanEquipmentSetApi setEquipment_id_list(List<String> equipment_id_list) {
        // Keeps the caller's list itself; later changes to it show here.
        this.equipment_id_list = equipment_id_list;
        return this;
    }

    @Override
    public String getApi() {
        return "Plan/SetPlanRelateEquipment";
    }
}
