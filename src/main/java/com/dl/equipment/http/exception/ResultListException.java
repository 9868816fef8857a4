/*
 * Same as ResultException, but it carries a BaseListResponse for requests whose result is a list.
 * Whoever catches it gets that response back through getHttpData, unchanged. The stored response
 * may be null, because neither constructor checks it.
 */
package com.dl.equipment.http.exception;

import com.dl.equipment.http.BaseListResponse;
import com.hjq.http.exception.HttpException;

/**
 * 联网获取的是列表
 */
public final class ResultListException extends HttpException {

    /**
     * 数据结果，主要用于请求成功，但是执行失败的情况
     */
    private final BaseListResponse<?> mData;

    public ResultListException(String message, BaseListResponse<?> data) {
        super(message);
        mData = data;
    }

    public ResultListException(String message, Throwable cause, BaseListResponse<?> data) {
        super(message, cause);
        mData = data;
    }

    /**
     * 获取数据结果对象
     */
    public BaseListResponse<?> getHttpData() {
        return mData;
    }
}
