// Stand-in for the vendor base SDK com.q360.voice.base (not served): app identity and resources.
package com.q360.voice.base.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.core.content.ContextCompat;

import com.q360.fastconnect.api.QFCConfig;
import com.q360.fastconnect.api.SdkInitializer;
import com.q360.voice.base.AppContext;

public class AppInfoUtils {

    public static String getAppId() {
        QFCConfig config = SdkInitializer.globalConfig;
        return config != null && config.getAppId() != null ? config.getAppId() : "";
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getString(int resId, Object... formatArgs) {
        return AppContext.getApplication().getString(resId, formatArgs);
    }

    public static int getColorById(int colorId) {
        return ContextCompat.getColor(AppContext.getApplication(), colorId);
    }
}
