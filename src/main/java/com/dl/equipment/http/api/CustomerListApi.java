/*
 * Parameterless request naming the Customer/GetCustomerList endpoint; it carries no fields.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class CustomerListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "Customer/GetCustomerList";
    }
}
