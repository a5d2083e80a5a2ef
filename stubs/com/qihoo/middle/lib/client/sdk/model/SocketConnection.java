// Stand-in for the vendor socket library com.qihoo.middle.lib (not served): the address and state
// of a client connection.
package com.qihoo.middle.lib.client.sdk.model;

public class SocketConnection {
    public final String ip;
    public final int port;
    volatile boolean connected;

    public SocketConnection(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
