/*
 * Names the App/Init endpoint for a request that carries no fields.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class AppInitApi implements IRequestApi {


    @Override
    public String getApi() {
        return "App/Init";
    }
}
