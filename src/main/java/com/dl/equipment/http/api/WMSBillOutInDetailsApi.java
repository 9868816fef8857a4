/*
 * Carries one bill id for a detail lookup: setBill_out_in_id stores it and returns this for
 * chaining, and getApi returns the bare relative path.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 出入库 查询
 */
public class WMSBillOutInDetailsApi implements IRequestApi {

    public WMSBillOutInDetailsApi setBill_out_in_id(String spare_part_bill_out_in_id) {
        this.spare_part_bill_out_in_id = spare_part_bill_out_in_id;
        return this;
    }

    private String spare_part_bill_out_in_id;

    @Override
    public String getApi() {
        return "SparePartBillOutIn/GetSparePartBillOutIn";
    }
}
