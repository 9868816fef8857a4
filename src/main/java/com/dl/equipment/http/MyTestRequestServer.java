/*
 * Supplies the base host URL that each request's API path is combined with.
 */
package com.dl.equipment.http;

import com.hjq.http.config.IRequestServer;

public class MyTestRequestServer implements IRequestServer {

    @Override
    public String getHost() {
        return "http://backend.example/api/";
    }
}
