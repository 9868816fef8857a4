package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hjq.http.model.BodyType;

import java.util.Collection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for EasyHttp's PostRequest (com.hjq.http.request): parameters go into a form body
 * (lists as repeated keys), or into one JSON object when the api's body type is JSON (nested beans
 * keyed by Java field name, nulls left out).
 */
public final class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected void createRequest(Request.Builder builder, String url, Map<String, Object> params, BodyType type) {
        RequestBody body;
        if (type == BodyType.JSON) {
            JsonObject json = new JsonObject();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                json.add(param.getKey(), toJson(param.getValue()));
            }
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json.toString());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                for (Object value : values(param.getValue())) {
                    form.add(param.getKey(), String.valueOf(value));
                }
            }
            body = form.build();
        }
        builder.url(url).post(body);
    }

    private static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof CharSequence || value instanceof Character || value instanceof Enum) {
            return new JsonPrimitive(value.toString());
        }
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object element : (Collection<?>) value) {
                array.add(toJson(element));
            }
            return array;
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<String, Object> field : fields(value).entrySet()) {
            object.add(field.getKey(), toJson(field.getValue()));
        }
        return object;
    }
}
