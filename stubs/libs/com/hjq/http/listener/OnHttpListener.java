package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Stand-in for EasyHttp's OnHttpListener (com.hjq.http.listener): request callbacks, all called on
 * the main thread in the order onStart, onSucceed or onFail, onEnd.
 */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    /** Called with cache = true when the result is a cached copy. */
    default void onSucceed(T result, boolean cache) {
        onSucceed(result);
    }

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
