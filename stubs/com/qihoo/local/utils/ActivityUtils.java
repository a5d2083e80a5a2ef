// Stand-in for the vendor helpers com.qihoo.local.utils (not served): whether a class is on the class path.
package com.qihoo.local.utils;

public class ActivityUtils {
    public static boolean isPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
