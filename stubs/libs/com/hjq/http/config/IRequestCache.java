package com.hjq.http.config;

import com.hjq.http.model.CacheMode;

/** Stand-in for EasyHttp's IRequestCache (com.hjq.http.config): marks an api whose responses are cached. */
public interface IRequestCache {

    CacheMode getCacheMode();

    /** Maximum age of a cached copy, in milliseconds. */
    long getCacheTime();
}
