/*
 * Gson model of an update check: forced_upgrade as an int, plus url and update_content as strings,
 * with getters only.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateBean {

    /**
     * A primitive int, so a response without forced_upgrade reads as 0.
     */
    @SerializedName("forced_upgrade")
    private int forcedUpgrade;
    @SerializedName("url")
    private String url;
    @SerializedName("update_content")
    private String updateContent;

    public int getForcedUpgrade() {
        return forcedUpgrade;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
