/*
 * Request to CheckTask/GetCheckTaskInfoWithItems carrying one check task id, set by a setter that
 * returns this for chaining.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description 获取巡检任务信息及巡检项
 */
public class GetCheckTaskInfoApi implements IRequestApi {
    private String check_task_id;

    public GetCheckTaskInfoApi setCheck_task_id(String check_task_id) {
        this.check_task_id = check_task_id;
        return this;
    }

    @Override
    public String getApi() {
        return "CheckTask/GetCheckTaskInfoWithItems";
    }
}
