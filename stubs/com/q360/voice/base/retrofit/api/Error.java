// Stand-in for the vendor base SDK's network layer com.q360.voice.base.retrofit (not served): an
// error code and message from a request.
package com.q360.voice.base.retrofit.api;

public class Error {
    public int error;
    public String msg;

    public Error() {
    }

    public Error(int error, String msg) {
        this.error = error;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Error{error=" + error + ", msg='" + msg + "'}";
    }
}
