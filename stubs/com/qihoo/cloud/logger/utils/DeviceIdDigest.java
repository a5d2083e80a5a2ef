// Stand-in for the vendor cloud logger's helpers com.qihoo.cloud.logger.utils (not served): MD5 hex.
package com.qihoo.cloud.logger.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class DeviceIdDigest {
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
