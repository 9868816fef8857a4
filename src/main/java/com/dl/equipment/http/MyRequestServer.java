/*
 * Gives the request host: the system property equipment.api.host, or a fixed default when it is
 * unset.
 */
package com.dl.equipment.http;

import com.hjq.http.config.IRequestServer;

public class MyRequestServer implements IRequestServer {

    @Override
    public String getHost() {
        return System.getProperty("equipment.api.host", "https://app.example/api/");
    }
}
