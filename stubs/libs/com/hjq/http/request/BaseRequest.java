package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestCache;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;
import com.hjq.http.model.ResponseClass;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for EasyHttp's request base (com.hjq.http.request): sends the api object's fields
 * (keyed by Java field name, nulls left out) plus EasyConfig's global params and headers to
 * server host + api path through OkHttp, then hands the response to EasyConfig's IRequestHandler.
 * request() calls back on the main thread and drops callbacks once the owner is destroyed;
 * execute() blocks the calling thread.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<?>> {

    private final LifecycleOwner mOwner;
    private IRequestApi mApi;

    protected BaseRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public R api(IRequestApi api) {
        mApi = api;
        return (R) this;
    }

    /** Sets the url (with params for GET) and method (with body for POST) on the builder. */
    protected abstract void createRequest(Request.Builder builder, String url, Map<String, Object> params, BodyType type);

    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        Type type = resultType(listener.getClass());
        Handler main = new Handler(Looper.getMainLooper());
        Lifecycle lifecycle = mOwner.getLifecycle();
        Call call = newCall();
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                call.cancel();
            }
        };
        main.post(() -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                call.cancel();
                return;
            }
            lifecycle.addObserver(observer);
            callback.onStart(call);
        });
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call c, Response response) {
                Object result;
                try (Response r = response) {
                    result = handler.requestSucceed(mApi, r, type);
                } catch (Exception e) {
                    fail(e);
                    return;
                }
                if (mApi instanceof IRequestCache) {
                    handler.writeCache(mApi, result);
                }
                deliver(() -> callback.onSucceed(result, false));
            }

            @Override
            public void onFailure(Call c, IOException e) {
                fail(e);
            }

            private void fail(Exception e) {
                if (e instanceof IOException && mApi instanceof IRequestCache
                        && ((IRequestCache) mApi).getCacheMode() == CacheMode.USE_CACHE_AFTER_FAILURE) {
                    Object cached = handler.readCache(mApi, type, ((IRequestCache) mApi).getCacheTime());
                    if (cached != null) {
                        deliver(() -> callback.onSucceed(cached, true));
                        return;
                    }
                }
                Exception error = handler.requestFail(mApi, e);
                deliver(() -> callback.onFail(error));
            }

            private void deliver(Runnable outcome) {
                main.post(() -> {
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    outcome.run();
                    callback.onEnd(call);
                    lifecycle.removeObserver(observer);
                });
            }
        });
    }

    public <B> B execute(ResponseClass<B> responseClass) throws Exception {
        Type type = ((ParameterizedType) responseClass.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        try (Response response = newCall().execute()) {
            return (B) handler.requestSucceed(mApi, response, type);
        } catch (Exception e) {
            throw handler.requestFail(mApi, e);
        }
    }

    /**
     * Unlike EasyHttp, this stub builds the call only from EasyConfig's params, headers, server
     * and client. It runs no request interceptor set through EasyConfig, and it never retries a
     * failed call, even where EasyHttp's EasyConfig would set a retry count.
     */
    private Call newCall() {
        EasyConfig config = EasyConfig.getInstance();
        Map<String, Object> params = new LinkedHashMap<>(config.getParams());
        params.putAll(fields(mApi));
        BodyType type = mApi instanceof IRequestType ? ((IRequestType) mApi).getBodyType() : BodyType.FORM;
        Request.Builder builder = new Request.Builder();
        createRequest(builder, config.getServer().getHost() + mApi.getApi(), params, type);
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return config.getClient().newCall(builder.build());
    }

    /** The type argument T of the listener's OnHttpListener&lt;T&gt; (or of its HttpCallback&lt;T&gt; superclass). */
    private static Type resultType(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            Type superclass = c.getGenericSuperclass();
            if (superclass instanceof ParameterizedType
                    && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) superclass).getRawType())) {
                return ((ParameterizedType) superclass).getActualTypeArguments()[0];
            }
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnHttpListener.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    /** Non-static fields of {@code o} by Java field name, null values left out. */
    static Map<String, Object> fields(Object o) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Unlike EasyHttp, this stub does not read the @HttpRename, @HttpIgnore or
                // @HttpHeader annotations. A field that carries one is still sent as an ordinary
                // param, under its plain Java field name.
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || map.containsKey(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    Object value = f.get(o);
                    if (value != null) {
                        map.put(f.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    /** A query or form value: each element of a collection (sent as repeated keys), else the value itself. */
    static Collection<?> values(Object value) {
        return value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value);
    }
}
