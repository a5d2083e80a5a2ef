// Stand-in for the vendor base SDK com.q360.voice.base (not served): string values in the SDK's
// SharedPreferences file.
package com.q360.voice.base.common;

import android.content.Context;

public class SpUtils {
    public static void putString(Context context, String key, String value) {
        PrefsStore.put(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return (String) PrefsStore.get(context, key, defaultValue);
    }
}
