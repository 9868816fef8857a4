/*
 * Sends one nick_name value to Users/SetNickname. The field is declared after its setter, which
 * makes no difference in Java.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class SetNickNameApi implements IRequestApi {

    @Override
    public String getApi() {
        return "Users/SetNickname";
    }

    public SetNickNameApi setNickName(String nick_name) {
        this.nick_name = nick_name;
        return this;
    }

    private String nick_name;
}
