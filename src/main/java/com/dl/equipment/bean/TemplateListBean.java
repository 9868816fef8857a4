/*
 * A Serializable Gson model of template_id and template_name, read through getters, so one
 * template can be handed between screens in a Bundle.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateListBean implements Serializable {

    @SerializedName("template_id")
    private String template_id;
    @SerializedName("template_name")
    private String template_name;

    public String getTemplate_id() {
        return template_id;
    }

    public String getTemplate_name() {
        return template_name;
    }
}
