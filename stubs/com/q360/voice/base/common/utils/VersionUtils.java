// Stand-in for the vendor base SDK com.q360.voice.base (not served): platform version checks.
package com.q360.voice.base.common.utils;

import android.os.Build;

public class VersionUtils {
    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
