/*
 * Carries the email address, the emailed code and the new password for a password reset. Its
 * setters return the object, so calls can be chained. getApi returns the path, and no body type is
 * chosen, so the HTTP layer's default applies.
 */
package com.dl.equipment.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class PwdResetApi implements IRequestApi {

    @SerializedName("email")
    private String email;
    @SerializedName("email_code")
    private String email_code;
    @SerializedName("pwd")
    private String pwd;

    public PwdResetApi setEmail(String email) {
        this.email = email;
        return this;
    }

    public PwdResetApi setEmail_code(String email_code) {
        this.email_code = email_code;
        return this;
    }

    public PwdResetApi setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    @Override
    public String getApi() {
        return "AccountV2/ResetPWD";
    }
}
