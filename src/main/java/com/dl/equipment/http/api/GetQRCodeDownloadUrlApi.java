/*
 * Builds a batch QR code download request: callers chain setters for the equipment ids, template
 * id and size id, then the request library reads the endpoint from getApi and sends the fields as
 * a JSON body, as getBodyType asks.
 */
package com.dl.equipment.http.api;

import com.dl.equipment.MyApplication;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class GetQRCodeDownloadUrlApi implements IRequestApi, IRequestType {

    private List<String> equipment_id_list;
    private String qrcode_template_id;
    private String qrcode_size_id;

    @Override
    public String getApi() {
        // Unlike the plain relative paths of the sibling requests, this path is passed through
        // MyApplication.configUrl before being returned.
        return MyApplication.configUrl("EquipmentV2/QRCodeBatchDownload");
    }

    public GetQRCodeDownloadUrlApi setEquipment_id_list(List<String> equipment_id_list) {
        this.equipment_id_list = equipment_id_list;
        return this;
    }

    public GetQRCodeDownloadUrlApi setQrcode_template_id(String qrcode_template_id) {
        this.qrcode_template_id = qrcode_template_id;
        return this;
    }

    public GetQRCodeDownloadUrlApi setQrcode_size_id(String qrcode_size_id) {
        this.qrcode_size_id = qrcode_size_id;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
