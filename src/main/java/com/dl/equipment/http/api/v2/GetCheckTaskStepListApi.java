/*
 * Requests the step list of one check task, identified by check_task_id set through the chaining
 * setter.
 */
package com.dl.equipment.http.api.v2;

import com.hjq.http.config.IRequestApi;

public class GetCheckTaskStepListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "CheckTaskV2/GetCheckTaskStepList";
    }

    private String check_task_id;

    public GetCheckTaskStepListApi setCheck_task_id(String check_task_id) {
        this.check_task_id = check_task_id;
        return this;
    }
}
