/*
 * Callback for a request: a start notice, then either a typed success result or a failure with
 * code, message and cause.
 */
package com.valvodor.device.impl.remote.interfaces;

public interface HttpCallBack<T> {
    void success(T data);
    void fail(int code, String msg, Throwable throwable);
    void start();
}
