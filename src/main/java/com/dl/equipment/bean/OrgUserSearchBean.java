/*
 * A read-only Gson model of one search hit. The JSON keys user_id, name, user_no and avatar map
 * onto four private fields that only getters expose, so the values come solely from
 * deserialisation.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A user found by keyword (OrgV2/GetUserListByKeyword), to be invited into the organisation.
 */
public class OrgUserSearchBean {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("name")
    private String name;
    @SerializedName("user_no")
    private String userNo;
    @SerializedName("avatar")
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getAvatar() {
        return avatar;
    }
}
