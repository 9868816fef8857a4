/*
 * Requests the users of one team. team_id is public and can also be set through the chaining
 * setter, which returns this.
 */
package com.dl.equipment.http.api.v2;

import com.hjq.http.config.IRequestApi;

public class GetTeamUserListByTeamIdApi implements IRequestApi {
    @Override
    public String getApi() {
        return "Team/GetTeamUserListByTeamId";
    }

    public String team_id;

    public GetTeamUserListByTeamIdApi setTeam_id(String team_id) {
        this.team_id = team_id;
        return this;
    }

}
