/*
 * Parameterless request object that only names the account-closing endpoint path.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class LogOffApi implements IRequestApi {
    @Override
    public String getApi() {
        return "Users/CloseAccount";
    }
}
