/*
 * Process-wide singleton map from a class to an integer mode flag; a class with no entry reads as
 * -1, and only a flag of 1 counts as light mode.
 */
package com.q360.middle.statusbar;

import android.util.ArrayMap;

public class StatusBarModes {

    private static StatusBarModes instance = new StatusBarModes();

    ArrayMap<Class, Integer> modeFlags = new ArrayMap<>();

    public static StatusBarModes getInstance() {
        return instance;
    }

    public int getModeFlag(Class<?> clazz) {
        Integer value = modeFlags.get(clazz);
        return value == null ? -1 : value;
    }

    public boolean isLightMode(Class<?> clazz){
        return Integer.valueOf(getModeFlag(clazz)) == 1;
    }

}
