/*
 * Fieldless request for the list at Template/GetTemplateList.
 */
package com.dl.equipment.http.api.v2;

import com.hjq.http.config.IRequestApi;

public class GetTemplateListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "Template/GetTemplateList";
    }
}
