/*
 * Process-wide registry that hands out one UnPeekLiveData per string key. Each is created on first
 * request, and later callers with the same key share that instance; the singleton is built by a
 * holder class when get() is first called.
 */
package com.dl.equipment.webview.utils;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class LiveDataBus {
    private Map<String, UnPeekLiveData<Object>> bus;

    private LiveDataBus() {
        bus = new HashMap<>();
    }

    private static class DataBus {
        private final static LiveDataBus LIVE_DATA_BUS = new LiveDataBus();
    }

    public static LiveDataBus get() {
        return DataBus.LIVE_DATA_BUS;
    }

    public synchronized <T> UnPeekLiveData<T> with(String key, Class<T> type) {
        LogUtils.d("LiveDataBus", "-->" + key);
        if (!bus.containsKey(key)) {
            bus.put(key, new UnPeekLiveData<Object>());
        }
        return (UnPeekLiveData<T>) bus.get(key);
    }

    public void clear(){
        bus.clear();
    }

}
