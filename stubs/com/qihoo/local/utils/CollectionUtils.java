// Stand-in for the vendor helpers com.qihoo.local.utils (not served).
package com.qihoo.local.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
