/*
 * Sends an edit of an inspection item to Item/EditItem, wrapping an InspectionItemDetailsBean that
 * the setter stores and getBodyType marks for a JSON body.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.bean.InspectionItemDetailsBean;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class InspectionItemEditApi implements IRequestApi, IRequestType {

    private InspectionItemDetailsBean itemDetailsBean;

    public InspectionItemEditApi setItemDetailsBean(InspectionItemDetailsBean itemDetailsBean) {
        this.itemDetailsBean = itemDetailsBean;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        // A JSON body lets the nested bean travel as one object.
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "Item/EditItem";
    }
}
