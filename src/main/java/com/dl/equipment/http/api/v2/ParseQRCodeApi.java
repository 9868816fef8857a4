/*
 * Sends a code string to QRCodeManager/ParseQRCode for the server to resolve. setCode returns this
 * so it can be chained.
 */
package com.dl.equipment.http.api.v2;

import com.hjq.http.config.IRequestApi;

public class ParseQRCodeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "QRCodeManager/ParseQRCode";
    }

    private String code;

    public ParseQRCodeApi setCode(String code) {
        this.code = code;
        return this;
    }
}
