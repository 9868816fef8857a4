/*
 * Describes the request that assigns an existing check task, named by check_task_id, through
 * CheckTaskV2/DispatchCheckTask. The dispatch mode and owner fields match those in
 * CreateCheckTaskApi, and comments carries free text with the assignment. The setters return void,
 * so each value is set in its own statement.
 */
package com.dl.equipment.http.api.v2;

import com.hjq.http.config.IRequestApi;

public class DispatchCheckTaskApi implements IRequestApi {
    @Override
    public String getApi() {
        return "CheckTaskV2/DispatchCheckTask";
    }

    private String check_task_id;

    public String getCheck_task_id() {
        return check_task_id;
    }

    public void setCheck_task_id(String check_task_id) {
        this.check_task_id = check_task_id;
    }

    /**
     * Stays 0 when never set.
     */
    private int dispatch_mode;

    public int getDispatch_mode() {
        return dispatch_mode;
    }

    public void setDispatch_mode(int dispatch_mode) {
        this.dispatch_mode = dispatch_mode;
    }

    private String owner_team_id;

    public String getOwner_team_id() {
        return owner_team_id;
    }

    public void setOwner_team_id(String owner_team_id) {
        this.owner_team_id = owner_team_id;
    }

    private String owner_user_id;

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    private String comments;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
