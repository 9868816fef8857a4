package com.hjq.http.config;

/** Stand-in for EasyHttp's IRequestApi (com.hjq.http.config): the request path, relative to the server host. */
public interface IRequestApi {

    String getApi();
}
