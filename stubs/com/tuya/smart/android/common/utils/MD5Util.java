// Stand-in for the Tuya SDK (not served): MD5Util — MD5 digests, Base64-encoded.
package com.tuya.smart.android.common.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String md5AsBase64(String text) {
        if (text == null) return null;
        MessageDigest md5 = md5();
        return Base64.encodeToString(md5.digest(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String md5AsBase64(File file) {
        MessageDigest md5 = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) md5.update(buffer, 0, n);
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(md5.digest(), Base64.NO_WRAP);
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
