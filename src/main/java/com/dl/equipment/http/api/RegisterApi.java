/*
 * Collects sign-up data for a user and a tenant in plain fields, with chaining setters that return
 * this, and getApi returns the path. Unlike the neighbouring request classes, no field has a
 * @SerializedName key. Any key taken from these fields therefore follows the Java field names, and
 * renaming a field renames its key.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class RegisterApi implements IRequestApi {

    private String mobile;
    private String account;
    private String mobile_code;
    private String tenant_id;
    private String tenant_name;
    private String pwd;
    private int register_type;

    /**
     * register_type has two accessor pairs: getRegisterType with a chaining setter, and
     * getRegister_type with a void setter. Both read and write the same int, which is 0 until set.
     */
    public int getRegisterType() {
        return register_type;
    }

    public RegisterApi setRegisterType(int register_type) {
        this.register_type = register_type;
        return this;
    }

    public int getRegister_type() {
        return register_type;
    }

    public void setRegister_type(int register_type) {
        this.register_type = register_type;
    }

    public String getMobile() {
        return mobile;
    }

    public RegisterApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * account can be set but has no getter here.
     */
    public RegisterApi setAccount(String account){
        this.account = account;
        return this;
    }

    public String getMobile_code() {
        return mobile_code;
    }

    public RegisterApi setMobile_code(String mobile_code) {
        this.mobile_code = mobile_code;
        return this;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public RegisterApi setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
        return this;
    }

    public String getTenant_name() {
        return tenant_name;
    }

    public RegisterApi setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
        return this;
    }

    public String getPwd() {
        return pwd;
    }

    public RegisterApi setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    @Override
    public String getApi() {
        return "AccountV2/RegisterUserWithTenant";
    }
}
