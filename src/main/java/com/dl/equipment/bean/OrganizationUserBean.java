/*
 * A read-only Gson model with two fields, user_id and user_name, filled only by deserialisation
 * because it has no setters or constructor.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class OrganizationUserBean {

    @SerializedName("user_id")
    private String user_id;
    @SerializedName("user_name")
    private String user_name;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }
}
