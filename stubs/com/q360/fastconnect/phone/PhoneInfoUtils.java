// Stand-in for the vendor phone facts com.q360.fastconnect.phone (not served): the phone's maker,
// model and Android version, for the SDK's log.
package com.q360.fastconnect.phone;

import android.os.Build;

public class PhoneInfoUtils {
    public static String getPhoneInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
