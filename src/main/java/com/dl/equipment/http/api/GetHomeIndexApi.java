/*
 * Names the home index endpoint and opts its response into caching.
 */
package com.dl.equipment.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestCache;
import com.hjq.http.model.CacheMode;

public class GetHomeIndexApi implements IRequestApi, IRequestCache {
    @Override
    public String getApi() {
        return "Home/Index";
    }

    @Override
    public CacheMode getCacheMode() {
        // Goes to the network first and falls back to the stored response only when the request
        // fails.
        return CacheMode.USE_CACHE_AFTER_FAILURE;
    }

    @Override
    public long getCacheTime() {
        // One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
        return 60*60*1000;
    }
}
