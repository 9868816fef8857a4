/*
 * Fieldless request for the history check task list; it adds no filter parameters.
 */
package com.dl.equipment.http.api.v2;

import com.hjq.http.config.IRequestApi;

public class GetHistoryCheckTaskListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "CheckTaskV2/GetHistoryCheckTaskList";
    }

}
