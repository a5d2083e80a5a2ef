// Stand-in for the vendor socket library com.qihoo.middle.lib (not served): a frame read on a LAN
// connection, header and body.
package com.qihoo.middle.lib.io.read;

public class OriginalData {
    private final byte[] header;
    private final byte[] body;

    public OriginalData(byte[] header, byte[] body) {
        this.header = header;
        this.body = body;
    }

    public byte[] getHeader() {
        return header;
    }

    public byte[] getBody() {
        return body;
    }
}
