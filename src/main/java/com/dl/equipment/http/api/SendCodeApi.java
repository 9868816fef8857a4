/*
 * Asks SMS/Send to send a message to mobile, along with an int type chosen by the caller; both
 * setters return this for chaining.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class SendCodeApi implements IRequestApi {

    public String mobile;

    @Override
    public String getApi() {
        return "SMS/Send";
    }

    public SendCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * type starts at 0 if setType is never called.
     */
    public int type;

    public SendCodeApi setType(int type) {
        this.type = type;
        return this;
    }
}
