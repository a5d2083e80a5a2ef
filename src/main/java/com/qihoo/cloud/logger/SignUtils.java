/*
 * Static helpers for signing storage requests: SHA-256 hex digests, HMAC-SHA256 and the SigV4 key
 * chain built from it, plus an OSS HMAC-SHA1 signature in base64. Each method stands alone; the
 * caller builds the strings to sign.
 */
package com.qihoo.cloud.logger;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing for the storage PUT: AWS SigV4 (SHA-256) and OSS (HMAC-SHA1).
 */
public class SignUtils {

    /**
     * Gives the 64-character lowercase hex SHA-256 of the text's UTF-8 bytes; checked exceptions
     * are rethrown unchecked.
     */
    public static String hashHex(String text) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking with 0xff makes negative bytes print as two digits, e.g. -1 becomes "ff"
            // rather than a sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hmac(byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Each HMAC result keys the next one: "AWS4" plus the secret signs the date, then the region,
     * then the service, then "aws4_request". The last result is the key that signs the request.
     */
    public static byte[] signingKey(String secret, String date, String region, String service) throws Exception {
        byte[] kDate = hmac(("AWS4" + secret).getBytes(StandardCharsets.UTF_8), date);
        byte[] kRegion = hmac(kDate, region);
        byte[] kService = hmac(kRegion, service);
        return hmac(kService, "aws4_request");
    }

    public static String ossSignature(String accessKeySecret, String canonicalString) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // NO_WRAP keeps the base64 on one line, so no newline ends up in a header value.
        return Base64.encodeToString(mac.doFinal(canonicalString.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
