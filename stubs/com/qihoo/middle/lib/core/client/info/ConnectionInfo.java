// Stand-in for the vendor socket library com.qihoo.middle.lib (not served): the address of a LAN connection.
package com.qihoo.middle.lib.core.client.info;

public class ConnectionInfo {
    private final String ip;
    private final int port;

    public ConnectionInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
