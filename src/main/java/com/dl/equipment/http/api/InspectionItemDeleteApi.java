/*
 * Deletes one inspection item via Item/DeleteItem, identified by the item id set through a
 * chainable setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class InspectionItemDeleteApi implements IRequestApi {

    private String item_id;

    public InspectionItemDeleteApi setItem_id(String item_id) {
        this.item_id = item_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Item/DeleteItem";
    }
}
