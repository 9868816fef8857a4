/*
 * Sends an address and an int type, which defaults to 0, to Email/Send; both setters return this
 * so calls chain.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class SendEmailApi implements IRequestApi {

    private String email;
    private int type;

    @Override
    public String getApi() {
        return "Email/Send";
    }

    public SendEmailApi setEmail(String email) {
        this.email = email;
        return this;
    }
    public SendEmailApi setType(int type) {
        this.type = type;
        return this;
    }
}
