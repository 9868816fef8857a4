/*
 * Parameterless request naming the Scheme/GetSchemeList endpoint.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;

public class GetInspectionSchemeListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "Scheme/GetSchemeList";
    }
}
