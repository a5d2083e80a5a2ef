package com.qihoo.smarthome.sweeper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Utils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Room names travel base64-encoded (UTF-8) in the map data; this gives the readable title, or
     * the text as it is when it is not base64.
     */
    public static String getRoomTitle(String base64Name) {
        if (TextUtils.isEmpty(base64Name)) {
            return "";
        }
        try {
            return new String(Base64.decode(base64Name, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return base64Name;
        }
    }

    public static String toBase64(String title) {
        if (title == null) {
            return null;
        }
        return Base64.encodeToString(title.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
