/*
 * Reuses the base theme but replaces the forbidden-zone, blank, path and room colors; every other
 * getter falls through to MapTheme.
 */
package com.qihoo.smarthome.sweeper.sdk.map.theme;

import android.graphics.Color;

/**
 * 扫地机K7地图主题
 */
public class MapThemeK7 extends MapTheme {

    /**
     * Four room colors, where the base palette has eight.
     */
    private final int[] mRoomColorArrayNew = new int[]{Color.parseColor("#D9FFF3"), Color.parseColor("#FFFBE4"),
            Color.parseColor("#EEF0FF"), Color.parseColor("#FFECEC")};

    /**
     * 禁区边框
     */
    private final int mForbiAreaBorderColor = Color.parseColor("#FC8500");
    /**
     * 禁区内填充
     */
    private final int mForbiAreaFillColor = Color.parseColor("#40FC8500");

    /**
     * The two fields above shadow the base class's private fields of the same name, so only these
     * overriding getters read them.
     */
    @Override
    public int getForbiAreaBorderColor() {
        return mForbiAreaBorderColor;
    }

    @Override
    public int getForbiAreaFillColor() {
        return mForbiAreaFillColor;
    }

    @Override
    public int getBlankColor() {
        // Parsed anew on every call rather than stored in a field.
        return Color.parseColor("#CDE0FD");
    }

    @Override
    public int getPathColor() {
        return Color.parseColor("#63A0FF");
    }

    @Override
    public int[] getRoomColorArray() {
        return this.mRoomColorArrayNew;
    }
}
