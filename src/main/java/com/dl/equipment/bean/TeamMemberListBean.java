/*
 * A Serializable Gson model of user_id and name. Unlike TeamListBean it also has setters, so a
 * member can be built or edited in code and then passed as an extra.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeamMemberListBean implements Serializable {

    @SerializedName("user_id")
    private String user_id;
    @SerializedName("name")
    private String name;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
