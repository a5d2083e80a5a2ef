package com.qihoo.cloud.logger.net;

/**
 * The cloud's response envelope; code 0 is success.
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public String reqid;
    public T data;

    public static boolean isOk(int code) {
        return code == 0;
    }
}
