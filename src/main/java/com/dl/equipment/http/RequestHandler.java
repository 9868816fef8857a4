/*
 * requestSucceed turns a raw OkHttp Response into the parsed object of the requested type,
 * checking the status code first and the envelope's success flag last. requestFail maps any
 * exception to an HttpException whose message is a string resource chosen by the exception's
 * class. readCache and writeCache share one MMKV store and one key from cacheKey; a companion key
 * with a ".time" suffix holds the write time in milliseconds, which readCache compares against
 * cacheTime.
 */
package com.dl.equipment.http;

import android.app.Application;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.R;
import com.dl.equipment.http.exception.ResultException;
import com.dl.equipment.http.exception.ResultListException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.HttpException;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Response;

/**
 * EasyHttp request handler: parses response bodies with Gson, turns success=false into
 * ResultException / ResultListException, gives every other failure a readable message, and keeps
 * the response cache of IRequestCache apis in HttpCacheManager.
 */
public final class RequestHandler implements IRequestHandler {

    private final Application mApplication;
    private final Gson mGson = new Gson();

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception {
        // 401 is tested before isSuccessful so that an expired login gets its own token message
        // instead of the generic response error.
        if (response.code() == 401) {
            throw new HttpException(mApplication.getString(R.string.http_token_error));
        }
        if (!response.isSuccessful()) {
            throw new HttpException(mApplication.getString(R.string.http_response_error));
        }
        Object result;
        try {
            // body().string() consumes the response stream, so the body can be read only once,
            // here.
            result = mGson.fromJson(response.body().string(), type);
        } catch (JsonParseException e) {
            throw new HttpException(mApplication.getString(R.string.http_data_explain_error), e);
        }
        // Gson returns null for an empty body, which would otherwise be returned as if it were a
        // success.
        if (result == null) {
            throw new HttpException(mApplication.getString(R.string.http_data_explain_error));
        }
        // Only the two envelope types are checked; any other target type is returned as parsed,
        // since it has no success flag.
        if (result instanceof BaseResponse && !((BaseResponse<?>) result).getSuccess()) {
            throw new ResultException(((BaseResponse<?>) result).getMessage(), (BaseResponse<?>) result);
        }
        if (result instanceof BaseListResponse && !((BaseListResponse<?>) result).getSuccess()) {
            throw new ResultListException(((BaseListResponse<?>) result).getMessage(), (BaseListResponse<?>) result);
        }
        return result;
    }

    @Override
    public Exception requestFail(IRequestApi api, Exception e) {
        // An HttpException already carries a readable message, so it is returned unchanged.
        if (e instanceof HttpException) {
            return e;
        }
        // The order matters: SocketTimeoutException and ConnectException are both IOExceptions, so
        // they must be tested before the general IOException branch or they would get the network
        // message.
        if (e instanceof SocketTimeoutException) {
            return new HttpException(mApplication.getString(R.string.http_server_out_time), e);
        }
        if (e instanceof ConnectException) {
            return new HttpException(mApplication.getString(R.string.http_server_error), e);
        }
        if (e instanceof IOException) {
            // OkHttp reports a cancelled call as IOException("Canceled").
            return new HttpException(mApplication.getString("Canceled".equals(e.getMessage())
                    ? R.string.http_request_cancel : R.string.http_network_error), e);
        }
        return new HttpException(mApplication.getString(R.string.http_unknown_error), e);
    }

    @Override
    public Object readCache(IRequestApi api, Type type, long cacheTime) {
        MMKV mmkv = HttpCacheManager.getMmkv();
        String key = cacheKey(api);
        String json = mmkv.decodeString(key);
        // Example: with cacheTime 60000, an entry written 90 s ago gives 90000 > 60000 and is a
        // miss. A missing ".time" entry decodes as 0, so its age is the whole epoch and it is also
        // a miss.
        if (json == null || System.currentTimeMillis() - mmkv.decodeLong(key + ".time") > cacheTime) {
            return null;
        }
        return mGson.fromJson(json, type);
    }

    @Override
    public void writeCache(IRequestApi api, Object result) {
        MMKV mmkv = HttpCacheManager.getMmkv();
        String key = cacheKey(api);
        mmkv.encode(key, mGson.toJson(result));
        // The timestamp uses the same System.currentTimeMillis clock that readCache subtracts
        // from.
        mmkv.encode(key + ".time", System.currentTimeMillis());
    }

    /** One entry per api path, field values and current tenant. */
    private String cacheKey(IRequestApi api) {
        return api.getApi() + mGson.toJson(api) + SPStaticUtils.getString("tenant_id");
    }
}
