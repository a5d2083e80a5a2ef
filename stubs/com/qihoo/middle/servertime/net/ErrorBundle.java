// Stand-in for the vendor server-time library com.qihoo.middle.servertime (not served).
package com.qihoo.middle.servertime.net;

public class ErrorBundle {
    public int error;
    public String msg;

    public ErrorBundle(int error, String msg) {
        this.error = error;
        this.msg = msg;
    }
}
