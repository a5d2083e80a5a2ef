// Stand-in for the vendor base SDK com.q360.voice.base (not served).
package com.q360.voice.base.common.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
