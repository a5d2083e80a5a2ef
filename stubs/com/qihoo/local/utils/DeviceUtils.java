// Stand-in for the vendor helpers com.qihoo.local.utils (not served): whether location (GPS) is on.
package com.qihoo.local.utils;

import android.content.Context;
import android.location.LocationManager;

public class DeviceUtils {
    public static boolean isGpsEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
