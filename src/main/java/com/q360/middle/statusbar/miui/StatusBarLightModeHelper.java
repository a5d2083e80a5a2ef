/*
 * Switches the status bar icons between dark and light by toggling the platform's light-status-bar
 * flag on the decor view.
 */
package com.q360.middle.statusbar.miui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * The platform way (Android 6.0 and later) to show dark status bar icons.
 */
public class StatusBarLightModeHelper {
    public boolean setStatusBarLightMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // Returns false, changing nothing, below Android 6.0 or when there is no window.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Changes only that one bit and keeps every other system UI flag as it was.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
