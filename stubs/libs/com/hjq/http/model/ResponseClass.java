package com.hjq.http.model;

/**
 * Stand-in for EasyHttp's ResponseClass (com.hjq.http.model): subclassed anonymously so that
 * execute() can read the result type T from getGenericSuperclass().
 */
public class ResponseClass<T> {
}
