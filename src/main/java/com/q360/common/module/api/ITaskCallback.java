package com.q360.common.module.api;

/**
 * Result of an asynchronous SDK task.
 */
public interface ITaskCallback<T> {
    void success(T t);

    void failure(int errcode, String errmsg);
}
