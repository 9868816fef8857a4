package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Stand-in for EasyHttp's IRequestHandler (com.hjq.http.config): the app's hook that parses
 * responses, turns failures into readable exceptions and keeps the response cache.
 * requestSucceed runs on a worker thread.
 */
public interface IRequestHandler {

    /** Parses the response into {@code type}; throws when the response is not a success. */
    Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception;

    /** Returns the exception handed to onFail (or thrown by execute) for {@code e}. */
    Exception requestFail(IRequestApi api, Exception e);

    /** Returns a cached result younger than {@code cacheTime} ms, or null. */
    Object readCache(IRequestApi api, Type type, long cacheTime);

    /** Stores a successful result of a cached api. */
    void writeCache(IRequestApi api, Object result);
}
