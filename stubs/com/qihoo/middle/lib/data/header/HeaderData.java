// Stand-in for the vendor socket library com.qihoo.middle.lib (not served): the 4-byte header of a
// frame read from the device: command, state and a 16-bit value (the payload length for command 0).
package com.qihoo.middle.lib.data.header;

public class HeaderData {
    private final byte[] bytes;

    public HeaderData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public byte getCommand() {
        return bytes[0];
    }

    public byte getState() {
        return bytes[1];
    }

    public int getValue() {
        return ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }
}
