package com.hjq.http.model;

/** Stand-in for EasyHttp's BodyType (com.hjq.http.model): POST body encoding. */
public enum BodyType {
    FORM,
    JSON
}
