/*
 * Lists out/in bills; setUse_type stores its argument in the public field type, not in a use_type
 * field, and returns this.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *  出入库 列表 API
 */
public class WMSBillOutInListApi implements IRequestApi {

    public WMSBillOutInListApi setUse_type(int type) {
        this.type = type;
        return this;
    }

    public int type;

    @Override
    public String getApi() {
        return "SparePartBillOutIn/GetSparePartBillOutInList";
    }
}
