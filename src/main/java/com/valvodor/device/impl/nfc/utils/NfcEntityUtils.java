/*
 * Builds the NDEF message written to tags. The JSON is encrypted by NfcAESUtil and placed in an
 * external-type record, followed by a version record, an Android application record naming this
 * package, and a URI record, in that order. readPayload decodes record payloads back to text as
 * UTF-8.
 */
package com.valvodor.device.impl.nfc.utils;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import com.valvodor.device.DeviceApp;

import java.nio.charset.Charset;

public class NfcEntityUtils {
    public static final String NFC_FORMAT = "UTF-8";
    public static final String VERSION = "1.1";
    public static final String KEY_NFC_PAYLOAD = "nfc_payload";
    public static final String KEY_NFC_DATA_VERSION = "nfc_data_version";
    public static final String NFC_DISCOVER_TIME = "nfc_discover_time";
    /**
     * Read from DeviceApp.instance when the class is first loaded, so that instance must already
     * exist by then.
     */
    public static final String PACKAGE_NAME = DeviceApp.instance.getPackageName();
    public static final String EXTERNAL_TYPE = "externalType";
    public static final String FNC_URL = "https://app.home.example";

    public static NdefMessage createNfcMessage(String jsonStr) {
        String payloadStr = NfcAESUtil.encrypt(jsonStr);
        return new NdefMessage(new NdefRecord[]{createTextRecord(payloadStr), createVersionRecord(), createPackageRecord(), createUriRecord()});
    }

    private static NdefRecord createTextRecord(String payloadStr) {
        // Encoded with the platform default charset, while readPayload always decodes as UTF-8.
        byte[] payload = payloadStr.getBytes();
        // The type is the package name, a colon, then externalType.
        byte[] typeReord = (PACKAGE_NAME + ":" + EXTERNAL_TYPE).getBytes(Charset.forName(NFC_FORMAT));
        byte[] idField = new byte[]{};
        short tnf = NdefRecord.TNF_EXTERNAL_TYPE;
        NdefRecord ndefRecord = new NdefRecord(tnf, typeReord, idField, payload);
        return ndefRecord;
    }

    private static NdefRecord createUriRecord() {
        return NdefRecord.createUri(FNC_URL);
    }

    private static NdefRecord createPackageRecord() {
        byte[] payload = PACKAGE_NAME.getBytes();
        // The android.com:pkg external type is the Android application record, which makes Android
        // open the named package when the tag is read.
        byte[] type = "android.com:pkg".getBytes(Charset.forName(NFC_FORMAT));
        byte[] idField = new byte[]{};
        short tnf = NdefRecord.TNF_EXTERNAL_TYPE;
        return new NdefRecord(tnf, type, idField, payload);
    }

    private static NdefRecord createVersionRecord() {
        byte[] payload = VERSION.getBytes();
        byte[] type = "version".getBytes(Charset.forName(NFC_FORMAT));
        byte[] idField = new byte[]{};
        short tnf = NdefRecord.TNF_EXTERNAL_TYPE;
        return new NdefRecord(tnf, type, idField, payload);
    }

    public static String readPayload(byte[] payload) {
        return new String(payload, Charset.forName(NFC_FORMAT));
    }

}
