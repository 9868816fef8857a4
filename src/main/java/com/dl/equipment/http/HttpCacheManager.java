package com.dl.equipment.http;

import com.tencent.mmkv.MMKV;

/**
 * Store of cached HTTP responses (see RequestHandler). MMKV.initialize must have run first.
 */
public final class HttpCacheManager {

    public static MMKV getMmkv() {
        return MMKV.mmkvWithID("http_cache_id");
    }
}
