/*
 * Sends one avatar string to Users/SetAvatar; nothing here encodes or checks its content.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class SetAvatarApi implements IRequestApi {

    private String avatar;

    @Override
    public String getApi() {
        return "Users/SetAvatar";
    }

    public SetAvatarApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }
}
