/*
 * Gson model of an init response: a feedback visibility value, a release flag, share title,
 * description and URL, a notice string and a list of equipment states.
 */
package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitBean {

    /**
     * Boxed Integer and Boolean fields stay null when their key is missing, so check them before
     * unboxing.
     */
    @SerializedName("feedback_is_show")
    private Integer feedbackIsShow;
    @SerializedName("is_release")
    private Boolean isRelease;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_description")
    private String shareDescription;
    /**
     * Holds the EquipmentStatusBean items exactly as sent; null if the key is absent.
     */
    @SerializedName("equipment_state_list")
    private List<EquipmentStatusBean> equipment_state_list;
    @SerializedName("notice")
    private String notice;

    public Integer getFeedbackIsShow() {
        return feedbackIsShow;
    }

    public void setFeedbackIsShow(Integer feedbackIsShow) {
        this.feedbackIsShow = feedbackIsShow;
    }

    /**
     * getIsRelease and getRelease read the same field, and their setters write the same field, so
     * either pair gives the same value.
     */
    public Boolean getIsRelease() {
        return isRelease;
    }

    public void setIsRelease(Boolean isRelease) {
        this.isRelease = isRelease;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    /**
     * Second accessor pair for isRelease, matching the getIsRelease/setIsRelease pair above.
     */
    public Boolean getRelease() {
        return isRelease;
    }

    public void setRelease(Boolean release) {
        isRelease = release;
    }

    public List<EquipmentStatusBean> getEquipment_state_list() {
        return equipment_state_list;
    }

    public void setEquipment_state_list(List<EquipmentStatusBean> equipment_state_list) {
        this.equipment_state_list = equipment_state_list;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
