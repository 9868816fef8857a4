package com.hjq.http.model;

/** Stand-in for EasyHttp's CacheMode (com.hjq.http.model): when a cached response is used. */
public enum CacheMode {
    /** Deliver the cached copy only when the network request fails. */
    USE_CACHE_AFTER_FAILURE
}
