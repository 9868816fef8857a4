/*
 * A plain holder whose constructor takes an int iconRes, a name and a description, which the
 * getters return unchanged; nothing here is parsed from JSON.
 */
package com.dl.equipment.bean;

/**
 * One row of the other-apps list, built in code.
 */
public class OtherAppBean {

    private int iconRes;
    private String name;
    private String desc;

    public OtherAppBean(int iconRes, String name, String desc) {
        this.iconRes = iconRes;
        this.name = name;
        this.desc = desc;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
