/*
 * Gson model of a user profile together with a token, VIP figures and binding flags. It is
 * read-only through getters, and each field takes its value from the @SerializedName key, not from
 * the field name.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_no")
    private String userNo;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("user_type")
    private String userType;
    @SerializedName("register_date")
    private String registerDate;
    /**
     * Integer rather than int, so a missing total_days stays null; unboxing it into an int without
     * a null check throws NullPointerException.
     */
    @SerializedName("total_days")
    private Integer totalDays;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("vip_end_date")
    private String vipEndDate;
    /**
     * Boxed like totalDays, so it is null when vip_usable_days is absent rather than 0.
     */
    @SerializedName("vip_usable_days")
    private Integer vipUsableDays;
    @SerializedName("token")
    private String token;
    /**
     * The three flags from here on are primitive ints, so absent keys read as 0 instead of null.
     */
    @SerializedName("is_bind_mobile")
    private int is_bind_mobile;
    /**
     * Both the field and the JSON key are spelled is_bind_wechart; changing the annotation value
     * would stop Gson matching the server's key.
     */
    @SerializedName("is_bind_wechart")
    private int is_bind_wechart;
    @SerializedName("current_login_type")
    private int current_login_type;

    public String getUserId() {
        return userId;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserType() {
        return userType;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public Integer getTotalDays() {
        return totalDays;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public Integer getVipUsableDays() {
        return vipUsableDays;
    }

    public String getToken() {
        return token;
    }

    public int getIs_bind_mobile() {
        return is_bind_mobile;
    }

    public int getIs_bind_wechart() {
        return is_bind_wechart;
    }

    public int getCurrent_login_type() {
        return current_login_type;
    }
}
