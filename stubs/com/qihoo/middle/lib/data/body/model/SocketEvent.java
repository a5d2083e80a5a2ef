// Stand-in for the vendor socket library com.qihoo.middle.lib (not served): a non-data event of a
// connection (a finished write).
package com.qihoo.middle.lib.data.body.model;

public class SocketEvent {
    public static final String WRITE = "write";
    public final String name;
    public final Object data;

    public SocketEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
