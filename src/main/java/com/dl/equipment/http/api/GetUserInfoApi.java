/*
 * Parameterless request to Users/UserInfo for user information.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetUserInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "Users/UserInfo";
    }
}
