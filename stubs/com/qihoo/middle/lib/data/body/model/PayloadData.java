// Stand-in for the vendor socket library com.qihoo.middle.lib (not served): one whole frame read
// from the device, its header and its payload.
package com.qihoo.middle.lib.data.body.model;

import com.qihoo.middle.lib.data.header.HeaderData;

public class PayloadData {
    private final HeaderData header;
    private final byte[] body;

    public PayloadData(HeaderData header, byte[] body) {
        this.header = header;
        this.body = body;
    }

    public HeaderData getHeader() {
        return header;
    }

    public byte[] getBody() {
        return body;
    }

    /** Header and payload as read. */
    public byte[] getFrame() {
        byte[] head = header.getBytes();
        byte[] frame = new byte[head.length + body.length];
        System.arraycopy(head, 0, frame, 0, head.length);
        System.arraycopy(body, 0, frame, head.length, body.length);
        return frame;
    }
}
