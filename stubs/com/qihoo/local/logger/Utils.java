// Stand-in for the vendor logger's helpers com.qihoo.local.logger.Utils (not served).
package com.qihoo.local.logger;

public class Utils {
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
