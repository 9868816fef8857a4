/*
 * A Serializable Gson pair of team_id and team_name, so a team can be passed as an Intent extra;
 * it has getters only.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeamListBean implements Serializable {

    @SerializedName("team_id")
    private String team_id;
    @SerializedName("team_name")
    private String team_name;

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }
}
