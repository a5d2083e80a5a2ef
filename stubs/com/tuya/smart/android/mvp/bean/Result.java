// Stand-in for the Tuya SDK (not served): Result — the outcome a model posts to its presenter.
package com.tuya.smart.android.mvp.bean;

public class Result<T> {
    private T obj;
    private String errorCode;
    private String error;

    public Result(T obj) {
        this.obj = obj;
    }

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public T getObj() {
        return obj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }
}
