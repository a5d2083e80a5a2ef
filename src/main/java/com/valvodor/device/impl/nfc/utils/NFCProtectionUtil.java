/*
 * Writes NDEF messages to a tag and sets or clears password protection on a MIFARE
 * Ultralight-family tag by sending raw commands through transceive. writePwd and erasePwd each
 * open their own connection and close it in finally. Both read page E3 and write it back with only
 * its fourth byte changed. getPwd derives a password from the signed-in user id.
 */
package com.valvodor.device.impl.nfc.utils;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.util.Log;

import com.valvodor.common.util.UserUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.ArrayUtils;

public class NFCProtectionUtil {
    /**
     * Raw command opcodes for page read, single-page write and password authentication; the PAGE_
     * constants are page addresses sent after them.
     */
    private static final byte READ = 0x30;
    private static final byte WRITE = (byte) 0xA2;
    private static final byte AUTH = 0x1B;
    private static final byte PAGE_E3 = (byte) 0xE3;
    private static final byte PAGE_E6 = (byte) 0xE6;
    private static final byte PAGE_E5 = (byte) 0xE5;
    private static final byte PAGE_E4 = (byte) 0xE4;
    private static final byte PAGE_USER_DATA = 0x04;
    /**
     * Message of the IOException that writeMsg throws when the message is larger than the tag's
     * NDEF capacity, so callers can match this case by its text.
     */
    public static final String tagMemExp = "tag memory not enough";

    public static boolean writeMsg(Tag tag, NdefMessage msg) throws IOException, FormatException {
        Ndef ndef = Ndef.get(tag);
        int size = ndef.getMaxSize();
        // Checked before connecting, so an oversize message fails without touching the tag.
        if (size < msg.getByteArrayLength()) {
            throw new IOException(tagMemExp);
        }
        ndef.connect();
        ndef.writeNdefMessage(msg);
        ndef.close();
        return true;
    }

    public static boolean writePwd(Tag tag, byte[] pwd) {
        MifareUltralight ultralight = MifareUltralight.get(tag);
        try {
            ultralight.connect();
            byte[] authpwd = ArrayUtils.addAll(new byte[]{WRITE, PAGE_E5}, pwd);
            ultralight.transceive(authpwd);
            // READ returns sixteen bytes starting at page E3, and only the first three are kept.
            // The write below therefore changes just that page's last byte, setting it to 0 here.
            byte[] result = ultralight.transceive(new byte[]{READ, PAGE_E3});
            ultralight.transceive(new byte[]{WRITE, PAGE_E3, result[0], result[1], result[2], 0});
            ultralight.close();
            Log.d("", "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        } finally {
            try {
                ultralight.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static boolean erasePwd(Tag tag, byte[] pwd) {
        MifareUltralight ultralight = MifareUltralight.get(tag);
        try {
            ultralight.connect();
            // Sends AUTH followed by the password bytes before any write is attempted; the reply
            // is not inspected.
            byte[] authpwd = ArrayUtils.addAll(new byte[]{AUTH}, pwd);
            ultralight.transceive(authpwd);//密码
            byte[] result = ultralight.transceive(new byte[]{READ, PAGE_E3});
            ultralight.transceive(new byte[]{WRITE, PAGE_E3, result[0], result[1], result[2], (byte) 0xFF});  //清除加密
            Log.d("", "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        } finally {
            try {
                ultralight.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    public static byte[] getPwd() {
        String uid = UserUtil.getUserId();
        try {
            // Takes the last four characters of the user id, so "u5678" gives the UTF-8 bytes of
            // "5678". An id shorter than four characters, or a null id, throws inside the try and
            // yields null.
            return uid.substring(uid.length() - 4).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
