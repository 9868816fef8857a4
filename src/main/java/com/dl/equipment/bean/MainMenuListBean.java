package com.dl.equipment.bean;

/**
 * One home-menu entry the server allows the user (Menu/GetAppAllowMenuListByUserId): the module
 * code the home screen routes by, its label and the count shown on its badge.
 */
public class MainMenuListBean {

    private String module;
    private String name;
    private int checked_count;

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public int getCheckedCount() {
        return checked_count;
    }
}
