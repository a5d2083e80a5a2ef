// Stand-in for the vendor base SDK com.q360.voice.base (not served): whether location is on.
package com.q360.voice.base.common.utils;

import android.content.Context;

import com.qihoo.local.utils.DeviceUtils;

public class LocationUtils {
    public static boolean isGpsEnable(Context context) {
        return DeviceUtils.isGpsEnable(context);
    }
}
