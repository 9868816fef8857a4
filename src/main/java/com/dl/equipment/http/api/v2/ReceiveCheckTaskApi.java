/*
 * Accepts a check task by check_task_id at CheckTaskV2/ReceiveCheckTask, sending free-text
 * comments with it.
 */
package com.dl.equipment.http.api.v2;

import com.hjq.http.config.IRequestApi;

public class ReceiveCheckTaskApi implements IRequestApi {
    @Override
    public String getApi() {
        return "CheckTaskV2/ReceiveCheckTask";
    }

    private String check_task_id;

    public String getCheck_task_id() {
        return check_task_id;
    }

    /**
     * Returns this, so the id and comments can be set in one chained call. The getters read back
     * what was set.
     */
    public ReceiveCheckTaskApi setCheck_task_id(String check_task_id) {
        this.check_task_id = check_task_id;
        return this;
    }

    private String comments;

    public String getComments() {
        return comments;
    }

    public ReceiveCheckTaskApi setComments(String comments) {
        this.comments = comments;
        return this;
    }
}
