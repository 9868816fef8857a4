package com.hjq.http.config;

/** Stand-in for EasyHttp's IRequestServer (com.hjq.http.config): the host every api path is appended to. */
public interface IRequestServer {

    String getHost();
}
