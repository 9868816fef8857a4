package com.dl.equipment.bean;

/**
 * One entry of the config menu, built in code: its label, the code a tap dispatches on, and a
 * short description.
 */
public class MenuActionBean {

    private String name;
    private String code;
    private String desc;

    public MenuActionBean(String name, String code, String desc) {
        this.name = name;
        this.code = code;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
