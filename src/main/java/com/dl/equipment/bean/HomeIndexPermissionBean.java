package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the home index's permission_list: a menu the user may open.
 */
public class HomeIndexPermissionBean {
    @SerializedName("menu_code")
    private String menuCode;

    public String getMenuCode() {
        return menuCode;
    }
}
