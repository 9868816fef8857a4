/*
 * Field-less request object whose only job is to name the logout endpoint path.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class LoginOutApi implements IRequestApi {
    @Override
    public String getApi() {
        return "AccountV2/Logout";
    }
}
