package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/** Stand-in for EasyHttp's IRequestType (com.hjq.http.config): picks the POST body type (FORM when absent). */
public interface IRequestType {

    BodyType getBodyType();
}
