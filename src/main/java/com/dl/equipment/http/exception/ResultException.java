/*
 * Wraps a response that arrived but reports a failed operation inside an exception from the HTTP
 * library. Callers who catch it can read the server's data back through getHttpData.
 */
package com.dl.equipment.http.exception;

import com.dl.equipment.http.BaseResponse;
import com.hjq.http.exception.HttpException;

public final class ResultException extends HttpException {

    /**
     * 数据结果，主要用于请求成功，但是执行失败的情况
     */
    private final BaseResponse<?> mData;

    public ResultException(String message, BaseResponse<?> data) {
        super(message);
        mData = data;
    }

    /**
     * Keeps the underlying cause as well as the response. Neither constructor checks data, so
     * getHttpData can return null.
     */
    public ResultException(String message, Throwable cause, BaseResponse<?> data) {
        super(message, cause);
        mData = data;
    }

    /**
     * 获取数据结果对象
     */
    public BaseResponse<?> getHttpData() {
        return mData;
    }
}
