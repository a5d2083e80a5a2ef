package com.qihoo.cloud.logger.net;

/**
 * An error code and message of a failed request.
 */
public class ErrorBundle {
    public int error;
    public String msg;

    public static ErrorBundle create(int error, String msg) {
        ErrorBundle bundle = new ErrorBundle();
        bundle.error = error;
        bundle.msg = msg;
        return bundle;
    }

    @Override
    public String toString() {
        return "ErrorBundle{error=" + error + ", msg='" + msg + "'}";
    }
}
