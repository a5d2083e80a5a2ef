/*
 * Static helpers for a remote-device module that convert between bytes and hex, MAC and UUID text,
 * build 64-character color command strings, copy asset and data files, compare device lists held
 * in JSON, and estimate distance from signal strength. Every method is static and independent, no
 * state is kept between calls, and each random helper creates its own Random. Hex output differs
 * by method: some give uppercase, some lowercase, some use colons or spaces, so callers must pick
 * the one whose format the receiver expects.
 */
package com.valvodor.device.impl.remote.tool;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: Simple Tools
 *
 **/
public final class SimpleUtils {
    /**
     * Exclusive bound for the random brightness channel in generateColor (0 to 15), and the top of
     * the scale that colorCommand maps alpha onto (0 to 16).
     */
    private static final int MAX_COLOR_LIGHTNESS = 16;
    private final static String TAG = "SimpleUtils";

    /**
     * Needs at least 8 bytes, because after flip the limit equals the input length and getLong
     * reads the first 8 big-endian; fewer throws BufferUnderflowException. The buffer holds
     * Long.SIZE (64) bytes, so longer inputs up to that size fit, and bytes past the eighth are
     * ignored.
     */
    public static long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.SIZE);
        buffer.put(bytes);
        buffer.flip(); // need flip
        return buffer.getLong();
    }

    /**
     * Hashes the seed's bytes in the platform default charset with CRC32 and keeps the low 32 bits
     * as 4 big-endian bytes via longToBytes, so equal seeds always give equal keys.
     */
    public static byte[] generateKey(String seed) {
        CRC32 crc32 = new CRC32();
        crc32.update(seed.getBytes());
        return longToBytes(crc32.getValue());
    }

    /**
     * Each byte becomes two uppercase hex digits with a colon between bytes, so n bytes give 3n-1
     * characters: {0x0A, 0xFF} gives "0A:FF". The array needs at least one byte, or the char array
     * size is negative.
     */
    public static String macToHex(byte[] mac) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        int macLength = mac.length;
        char[] macFormat = new char[macLength * 3 - 1];
        for (int j = 0; j < macLength; j++) {
            // Masking turns negative bytes into 128..255, so the high-nibble index stays within
            // 0..15.
            int v = mac[j] & 0xFF;
            macFormat[j * 3] = hexArray[v >>> 4];
            macFormat[j * 3 + 1] = hexArray[v & 0x0F];
            if (j != macLength - 1)
                macFormat[j * 3 + 2] = ':';
        }

        return new String(macFormat);
    }

    /**
     * Expects at least six colon-separated hex parts; fewer throws ArrayIndexOutOfBoundsException
     * and extra parts are ignored. Values above 0x7F wrap, so "FF" is stored as -1.
     */
    public static byte[] macToBytes(String mac) {
        String[] macAddress = mac.split(":");
        byte[] macAddr = new byte[6];
        for (int i = 0; i < 6; i++) {
            macAddr[i] = Integer.valueOf(macAddress[i], 16).byteValue();
        }
        return macAddr;
    }

    /**
     * Reads the string as hex pairs with no separators, so "0A1B" gives {0x0A, 0x1B}; with an odd
     * length the integer division drops the last character.
     */
    public static byte[] serviceBytes(String serviceUuid) {
        int macLength = serviceUuid.length();
        byte[] macBytes = new byte[macLength / 2];
        for (int j = 0; j < macLength / 2; j++) {
            macBytes[j] = Integer.valueOf(serviceUuid.substring(j * 2, j * 2 + 2), 16).byteValue();
        }
        return macBytes;
    }

    /**
     * Keeps only the low 32 bits, big-endian: 0x12345678 gives {0x12, 0x34, 0x56, 0x78}, and
     * anything above bit 31 is discarded.
     */
    private static byte[] longToBytes(long x) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (x >> 8 * 3);
        bytes[1] = (byte) (x >> 8 * 2);
        bytes[2] = (byte) (x >> 8);
        bytes[3] = (byte) x;
        return bytes;
    }

    /**
     * Uppercase hex, two digits per byte, with no separators: {0x01, 0xAB} gives "01AB".
     */
    public static String cmdToHex(byte[] value) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        int macLength = value.length;
        char[] macFormat = new char[macLength * 2];
        for (int j = 0; j < macLength; j++) {
            int v = value[j] & 0xFF;
            macFormat[j * 2] = hexArray[v >>> 4];
            macFormat[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(macFormat);
    }

    public static String returnGroupString(int group) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        // Only the low nibble of group is used and Integer.toHexString gives lowercase, so group
        // 10 gives "80:00:00:00:00:0a" and group 18 gives the same result as group 2.
        return "80:00:00:00:00:0" + Integer.toHexString(group & 0x0F);
    }

    /**
     * Inserts a colon before every even index except 0, so "AABBCC" becomes "AA:BB:CC"; with an
     * odd length the last character stands alone after a colon, as in "ABC" giving "AB:C".
     */
    public static String macAddColon(String macString) {
        String macFormat = "";
        char c = 0;
        for (int i = 0; i < macString.length(); i++) {
            c = macString.charAt(i);
            if ((i % 2) == 0) {
                if (i != 0) {
                    macFormat += ":";
                }
            }
            macFormat += c;
        }
        return macFormat;
    }

    /**
     * Draws each of the two characters uniformly from the 62-character alphabet, giving 3844
     * combinations, with a fresh Random created on every call.
     */
    public static String getRandomBase62Bytes() {
        char[] hexArray = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".toCharArray();
        char[] macFormat = new char[2];
        Random random = new Random();

        macFormat[0] = hexArray[random.nextInt(hexArray.length)];
        macFormat[1] = hexArray[random.nextInt(hexArray.length)];

        return new String(macFormat);
    }

    /**
     * Uppercase two-digit hex with a space after every byte, the last included: {0x0A, 0x1B} gives
     * "0A 1B ", and empty input gives an empty string.
     */
    public static String bytes2HexString(byte[] b) {
        String ret = "";
        String hex;
        for (byte aB : b) {
            hex = Integer.toHexString(aB & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
            ret += " ";
        }
        return ret;
    }

    public static String bytesToHex(byte[] in) {
        final StringBuilder builder = new StringBuilder();
        for (byte b : in) {
            // %02x on a Byte prints its unsigned value in lowercase, so -1 gives "ff".
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    public static String byteToHex(byte in) {
        return String.format("%02x", in);
    }

    /**
     * copy file from assets
     * @param fileResource asset file name
     * @param dest where will copy to
     */
    public static void copyRawResource(Context mContext, String fileResource, File dest) throws IOException {
        // The asset stream is closed in finally even if opening dest fails; any IOException,
        // including a missing asset, is printed and then rethrown to the caller.
        try {
            InputStream is = mContext.getResources().getAssets().open(fileResource);
            FileOutputStream out = null;
            byte[] buf = new byte[1024];
            int len;
            try {
                out = new FileOutputStream(dest);
                // Copies in 1 KB chunks until read returns -1; FileOutputStream truncates dest
                // before the first write.
                while ((len = is.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                is.close();
                if (out != null)
                    out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * copy data file
     * @param src source file
     * @param dest where will copy to
     * @return true if copy success
     */
    public static boolean copyData(File src, File dest) {
        // Returns false instead of throwing on any IOException; try-with-resources closes both
        // streams before true is returned.
        try {
            byte[] buf = new byte[1024];
            try (InputStream is = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dest)) {
                int len;
                while ((len = is.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * comparison string and string list
     * @param force string to compare
     * @param supported string list to compare
     * @return true if force is the same as supported joined with ';'
     */
    public static boolean compareStringandList(String force, List<String> supported) {
        // A null on either side gives false; otherwise force must equal the list joined with a
        // trailing ';', so ["a","b"] needs "a;b;".
        if (null == force || null == supported)
            return false;

        String ret = listToSerialString(supported);
        return force.equals(ret);
    }

    /**
     * convert String List to String
     * @param list string list input
     * @return String
     */
    public static String listToSerialString(List<String> list) {
        // Every element, the last included, is followed by ';', and a null or empty list gives an
        // empty string.
        String data = "";
        if (null != list) {
            for (String s : list) {
                data += (s + ";");
            }
        }
        return data;
    }

    public static String generateColor() {
        Random mRandom = new Random();
        // nextInt(255) yields 0..254 for each color channel, while the brightness channel is
        // 0..15.
        int r = mRandom.nextInt(255);
        int g = mRandom.nextInt(255);
        int b = mRandom.nextInt(255);
        int w = mRandom.nextInt(MAX_COLOR_LIGHTNESS);
        String rs = Integer.toHexString(r & 0xFF);
        String gs = Integer.toHexString(g & 0xFF);
        String bs = Integer.toHexString(b & 0xFF);
        String ws = Integer.toHexString(w & 0xFF);
        // Left-pads each channel to two lowercase hex digits so every group has a fixed width of 8
        // characters.
        if (rs.length() == 1)
            rs = '0' + rs;
        if (gs.length() == 1)
            gs = '0' + gs;
        if (bs.length() == 1)
            bs = '0' + bs;
        if (ws.length() == 1)
            ws = '0' + ws;
        String color = rs + gs + bs + ws;
        // The rrggbbww group is repeated eight times, giving 64 characters.
        return color + color + color + color + color + color + color + color;
    }

    /**
     * Reads value as ARGB: blue in the low byte, then green, then red, with alpha in the top byte.
     */
    public static String colorCommand(int value) {
        int b = (value & 0x00FF);
        int g = (value & 0xFF00) >> 8;
        int r = (value & 0xFF0000) >> 16;
        // The shift sign-extends the top byte, so & 0xff restores 0..255 before integer division
        // scales alpha to 0..16: 255 gives 16 ("10") and 128 gives 8 ("08"). For example,
        // 0xFF102030 gives the group "10203010".
        int w = (((value & 0xFF000000) >> 24) & 0xff) * MAX_COLOR_LIGHTNESS / 255;
        String rs = Integer.toHexString(r & 0xFF);
        String gs = Integer.toHexString(g & 0xFF);
        String bs = Integer.toHexString(b & 0xFF);
        String ws = Integer.toHexString(w & 0xFF);
        if (rs.length() == 1)
            rs = '0' + rs;
        if (gs.length() == 1)
            gs = '0' + gs;
        if (bs.length() == 1)
            bs = '0' + bs;
        if (ws.length() == 1)
            ws = '0' + ws;
        String color = rs + gs + bs + ws;
        return color + color + color + color + color + color + color + color;
    }

    /**
     * compare json string from device and server
     * @param expected json string
     * @param actual json string
     * @param key jsonArray key
     * @return true if equal
     */
    public static boolean compareJson(String expected, String actual, String key) {
        // Invalid JSON, a missing key or a missing field throws JSONException, which is logged and
        // ends in false.
        try {
            List<String> expectedList = new ArrayList<>();
            List<String> actualList = new ArrayList<>();

            final JSONObject expectedJson = new JSONObject(expected);
            final JSONObject actualJson = new JSONObject(actual);

            JSONArray expectedArray = expectedJson.getJSONArray(key);
            JSONArray actualArray = actualJson.getJSONArray(key);

            int expectedLength = expectedArray.length();

            // Arrays of different lengths never match.
            if (expectedLength != actualArray.length()) {
                Log.e(TAG, "different keyLength");
                return false;
            }

            for (int i = 0; i < expectedLength; i++) {
                JSONObject expectedObject = expectedArray.getJSONObject(i);
                JSONObject actualObject = actualArray.getJSONObject(i);

                // Builds one identity string per element by joining mac, SN and wifimac, so two
                // elements match only when all three agree.
                String keyExpectedStr = (null == expectedObject.getString("mac") ? "FF:FF:FF:FF:FF:FF" : expectedObject.getString("mac"))
                        + (null == expectedObject.getString("SN") ? "NULL" : expectedObject.getString("SN"))
                        + (null == expectedObject.getString("wifimac") ? "FF:FF:FF:FF:FF:FF" : expectedObject.getString("wifimac"));
                expectedList.add(keyExpectedStr);

                String keyActualStr = (null == actualObject.getString("mac") ? "FF:FF:FF:FF:FF:FF" : actualObject.getString("mac"))
                        + (null == actualObject.getString("SN") ? "NULL" : actualObject.getString("SN"))
                        + (null == actualObject.getString("wifimac") ? "FF:FF:FF:FF:FF:FF" : actualObject.getString("wifimac"));
                actualList.add(keyActualStr);
            }

            // Order is ignored, since each expected identity only has to appear somewhere in the
            // actual list. Only membership is checked, so counts of repeated entries are not
            // compared: [A, A] against [A, B] passes.
            for(int i = 0; i < expectedLength; i++) {
                if (!actualList.contains(expectedList.get(i))) {
                    return false;
                }
            }

            return true;
        } catch (JSONException e) {
            Log.e(TAG, "Json parsing error: " + e.getMessage());
        }

        return false;
    }

    /**
     * calculate distance between device and phone
     * @param rssi received signal strength
     * @param txPowerLevel transmit power level
     * @return double d
     */
    public static double getDistance(int rssi, int txPowerLevel) {
        // Computes 10^((txPower - rssi) / 20) with floating-point division: txPower -59 and rssi
        // -79 give 10^1 = 10, and equal values give 1.
        double d = 10.0;
        int j = txPowerLevel - rssi;
        d = Math.pow(d, (double) j / 20);

        return d;
    }
}
