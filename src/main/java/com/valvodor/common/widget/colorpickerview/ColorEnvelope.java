package com.valvodor.common.widget.colorpickerview;

import java.util.Locale;

/**
 * A picked color: the int, its hex code (AARRGGBB) and its ARGB parts.
 */
public class ColorEnvelope {
    private final int color;

    public ColorEnvelope(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getHexCode() {
        return String.format(Locale.ROOT, "%08X", color);
    }

    public int[] getArgb() {
        return new int[]{(color >>> 24) & 0xFF, (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF};
    }
}
