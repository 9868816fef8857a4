/*
 * Request object for the login endpoint; chainable setters fill a numeric login type plus the
 * identifier, credential and pwd strings, all held as fields for the request.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class LoginApi implements IRequestApi {

    /**
     * Because login_type is a primitive int, it is 0 when setLogin_type is never called.
     */
    private int login_type;
    private String identifier;
    private String credential;
    private String pwd;

    public LoginApi setLogin_type(int login_type) {
        this.login_type = login_type;
        return this;
    }

    public LoginApi setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public LoginApi setCredential(String credential) {
        this.credential = credential;
        return this;
    }

    public LoginApi setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    @Override
    public String getApi() {
        return "AccountV2/Login";
    }
}
