/*
 * Holds the mobile number, the texted code and the new password for a reset by phone. Each value
 * has a getter and a chaining setter, and getApi returns the path.
 */
package com.dl.equipment.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class PwdResetByPhoneApi implements IRequestApi {

    public PwdResetByPhoneApi() {
    }

    @SerializedName("mobile")
    private String mobile;
    @SerializedName("mobile_code")
    private String mobile_code;
    @SerializedName("pwd")
    private String pwd;

    public String getMobile() {
        return mobile;
    }

    public PwdResetByPhoneApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getMobileCode() {
        return mobile_code;
    }

    public PwdResetByPhoneApi setMobileCode(String mobile_code) {
        this.mobile_code = mobile_code;
        return this;
    }

    public String getPwd() {
        return pwd;
    }

    public PwdResetByPhoneApi setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    @Override
    public String getApi() {
        return "AccountV2/ResetPwdByMobile";
    }
}
