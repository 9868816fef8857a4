/*
 * Deletes one out/in bill by its id, which is carried in the URL rather than in a body.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.MyApplication;
import com.hjq.http.config.IRequestApi;

/**
 * 出入库 删除
 */
public class WmsBillOutInDeleteApi implements IRequestApi {

    public WmsBillOutInDeleteApi setSpare_part_bill_out_in_id(String spare_part_bill_out_in_id) {
        this.spare_part_bill_out_in_id = spare_part_bill_out_in_id;
        return this;
    }

    private String spare_part_bill_out_in_id;

    @Override
    public String getApi() {
        // Id 12 yields the configUrl result plus &spare_part_bill_out_in_id=12; if the setter was
        // never called, the id is formatted as null.
        return String.format("%s&spare_part_bill_out_in_id=%s",
                MyApplication.configUrl("SparePartBillOutIn/DeleteSparePartBillOutIn"),
                spare_part_bill_out_in_id);
    }
}
