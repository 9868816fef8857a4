package com.dl.equipment.http;

/**
 * Response envelope {"success", "message", "data"}; data is an object or a scalar.
 */
public class BaseResponse<T> {

    private boolean success;
    private String message;
    private T data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
