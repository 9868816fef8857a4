package com.dl.equipment.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An inspection item of a scheme (Scheme/GetSchemeItemList); select is the screen's own tick,
 * not sent by the server.
 */
public class InspectionSchemeItemBean {
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("item_content")
    private String itemContent;
    private boolean select;

    public String getItemId() {
        return itemId;
    }

    public String getItemContent() {
        return itemContent;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
