/*
 * Describes a request to delete one check task, identified by the id set through a chained setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class CheckTaskDeleteApi implements IRequestApi {
    private String check_task_id;
    public CheckTaskDeleteApi setCheck_task_id (String check_task_id) {
        this.check_task_id = check_task_id;
        return this;
    }

    @Override
    public String getApi() {
        return "CheckTask/DeleteCheckTask";
    }
}
