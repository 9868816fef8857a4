/*
 * Requests one check task together with its items, narrowed by task, equipment and location ids.
 * Each setter returns this, so all three can be chained in one expression.
 */
package com.dl.equipment.http.api.v2;

import com.hjq.http.config.IRequestApi;

public class GetCheckTaskInfoWithItemsApi implements IRequestApi {
    @Override
    public String getApi() {
        return "CheckTaskV2/GetCheckTaskInfoWithItems";
    }

    /**
     * These fields are public, so callers may also assign them directly and skip the setters.
     */
    public String check_task_id;

    public GetCheckTaskInfoWithItemsApi setCheck_task_id(String check_task_id) {
        this.check_task_id = check_task_id;
        return this;
    }

    public String equipment_id;

    public GetCheckTaskInfoWithItemsApi setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
        return this;
    }

    public String equipment_location_id;

    public GetCheckTaskInfoWithItemsApi setEquipment_location_id(String equipment_location_id) {
        this.equipment_location_id = equipment_location_id;
        return this;
    }
}
