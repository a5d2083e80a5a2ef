package com.valvodor.device.impl.nfc.utils;

import com.valvodor.devicemodel.utils.encrypt.EnDecryptUtil;

/**
 * AES text cipher shared by NFC tag payloads and the locally stored Bot passwords (the same cipher
 * that devicemodel's OTAWorker uses for the "bot_password:" entries). Both return null when the
 * text cannot be handled; decrypt also returns null for text that was never encrypted.
 */
public class NfcAESUtil {

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        return new EnDecryptUtil().defaultEncrypt(plain);
    }

    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        return new EnDecryptUtil().defaultDecrypt(encrypted);
    }
}
