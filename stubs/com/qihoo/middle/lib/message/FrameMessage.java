// Stand-in for the vendor socket library com.qihoo.middle.lib (not served): one binary frame sent
// to a device (firmware blocks). On the wire: type, isEnd, payload length (2 bytes), then index (2
// bytes) and data.
package com.qihoo.middle.lib.message;

public class FrameMessage {
    public byte type;
    public byte isEnd;
    public short index;
    public byte[] data;
}
