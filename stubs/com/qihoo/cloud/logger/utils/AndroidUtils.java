// Stand-in for the vendor cloud logger's helpers com.qihoo.cloud.logger.utils (not served): device
// and request identifiers.
package com.qihoo.cloud.logger.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class AndroidUtils {
    /** The device's id hash ("m2"): MD5 of the Android id. */
    public static String getDeviceM2(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return DeviceIdDigest.digest(androidId == null ? "" : androidId);
    }

    /** A new request id. */
    public static String getUniqueId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
