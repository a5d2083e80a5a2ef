// Stand-in for the vendor helpers com.qihoo.local.utils (not served): big-endian short from two bytes.
package com.qihoo.local.utils;

public class ByteUtil {
    public static short getShort(byte[] bytes, int index) {
        return (short) (((bytes[index] & 0xff) << 8) | (bytes[index + 1] & 0xff));
    }
}
