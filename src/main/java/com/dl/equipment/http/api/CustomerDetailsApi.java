/*
 * Describes a request to fetch one customer's details by the id set through a chained setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class CustomerDetailsApi implements IRequestApi {
    private String customer_id;
    public CustomerDetailsApi setCustomer_id (String customer_id) {
        this.customer_id = customer_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Customer/GetCustomer";
    }

}
