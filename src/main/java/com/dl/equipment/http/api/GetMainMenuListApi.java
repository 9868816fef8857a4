/*
 * Request to Menu/GetAppAllowMenuListByUserId carrying a user id; the field is public and can also
 * be set through a chainable setter.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetMainMenuListApi implements IRequestApi {
    public String user_id;

    public GetMainMenuListApi setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @Override
    public String getApi() {
        return "Menu/GetAppAllowMenuListByUserId";
    }
}
