package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Stand-in for EasyHttp's GetRequest (com.hjq.http.request): parameters go into the query string. */
public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected void createRequest(Request.Builder builder, String url, Map<String, Object> params, BodyType type) {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            for (Object value : values(param.getValue())) {
                httpUrl.addQueryParameter(param.getKey(), String.valueOf(value));
            }
        }
        builder.url(httpUrl.build()).get();
    }
}
