package com.dl.equipment.http;

import java.util.List;

/**
 * Response envelope {"success", "message", "data"} whose data is an array.
 */
public class BaseListResponse<T> {

    private boolean success;
    private String message;
    private List<T> data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
