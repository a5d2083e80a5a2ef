/*
 * Implements the theme with fixed colors that Color.parseColor turns from hex strings into ints
 * once per instance. A malformed literal would throw IllegalArgumentException while the instance
 * is being built. Every getter hands back its field unchanged. Each border is opaque, while each
 * fill carries an alpha prefix below FF, so filled areas drawn over the map stay see-through.
 * Subclasses change a color by overriding its getter, because these fields are private and they
 * cannot reach them.
 */
package com.qihoo.smarthome.sweeper.sdk.map.theme;

import android.graphics.Color;

/**
 * 地图主题
 */
public class MapTheme implements ITheme {

    /**
     * Eight-digit strings read as #AARRGGBB; six-digit strings are taken as fully opaque.
     */
    private final int mBlankColor = Color.parseColor("#FF5B845B");
    private final int mBarrierColor = Color.parseColor("#5E547C");
    /**
     * Wall and barrier parse the same string, so the two are drawn in one color.
     */
    private final int mWallColor = Color.parseColor("#5E547C");
    private final int mPathColor = Color.parseColor("#FFFFFF");
    /**
     * Each area type pairs an opaque border with a translucent fill of the same hue family, so the
     * outline stays crisp while the map shows through.
     */
    private final int mForbiAreaBorderColor = Color.parseColor("#BD0B0B");
    private final int mForbiAreaFillColor = Color.parseColor("#7FFF3E3E");
    private final int mMopForbiAreaBorderColor = Color.parseColor("#175FC0");
    private final int mMopForbiAreaFillColor = Color.parseColor("#7F388CFF");
    private final int mCarpetForbidBorderColor = Color.parseColor("#FFFFFF");
    private final int mCarpetForbidFillColor = Color.parseColor("#7Fffffff");
    private final int mSweepAreaBorderColor = Color.parseColor("#0F8D4B");
    private final int mSweepAreaFillColor = Color.parseColor("#7F37F893");
    private final int mSweepAreaBorderColorNew = Color.parseColor("#FF308EF7");
    private final int mSweepAreaFillColorNew = Color.parseColor("#33308EF7");
    private final int mCarpetAreaBorderColor = Color.parseColor("#FFFFFF");
    private final int mCarpetAreaFillColor = Color.parseColor("#4D38D9FF");
    private final int mCarpetAreaBorderRedColor = Color.parseColor("#E94D4D");
    private final int mCarpetAreaFillRedColor = Color.parseColor("#4DFC6666");

    /**
     * Eight room colors in a fixed order; the array holds no more than these eight entries.
     */
    private final int[] mRoomColorArray = new int[]{
            Color.parseColor("#A4B1FF"), Color.parseColor("#73F1D1"), Color.parseColor("#FFE446"), Color.parseColor("#7CD8F2"),
            Color.parseColor("#71C1F0"), Color.parseColor("#FF9D78"), Color.parseColor("#FFC46F"), Color.parseColor("#CCCCCC")};

    /**
     * Four mop-path colors, also parsed once per instance.
     */
    private final int[] mMopPathColorArray = new int[]{Color.parseColor("#30EFB3"), Color.parseColor("#FFE33E"), Color.parseColor("#8D8DFF"), Color.parseColor("#FFA0A0")};

    @Override
    public int getBlankColor() {
        return this.mBlankColor;
    }

    @Override
    public int getBarrierColor() {
        return this.mBarrierColor;
    }

    @Override
    public int getWallColor() {
        return this.mWallColor;
    }

    @Override
    public int getPathColor() {
        return this.mPathColor;
    }

    @Override
    public int getForbiAreaBorderColor() {
        return this.mForbiAreaBorderColor;
    }

    @Override
    public int getForbiAreaFillColor() {
        return this.mForbiAreaFillColor;
    }

    @Override
    public int getCarpetForbidBorderColor() {
        return this.mCarpetForbidBorderColor;
    }

    @Override
    public int getCarpetForbidFillColor() {
        return this.mCarpetForbidFillColor;
    }

    @Override
    public int getMopForbiAreaBorderColor() {
        return this.mMopForbiAreaBorderColor;
    }

    @Override
    public int getMopForbiAreaFillColor() {
        return this.mMopForbiAreaFillColor;
    }

    @Override
    public int getSweepAreaBorderColor() {
        return this.mSweepAreaBorderColor;
    }

    @Override
    public int getSweepAreaFillColor() {
        return this.mSweepAreaFillColor;
    }

    @Override
    public int getSweepAreaBorderColorNew() {
        return this.mSweepAreaBorderColorNew;
    }

    @Override
    public int getSweepAreaFillColorNew() {
        return this.mSweepAreaFillColorNew;
    }

    @Override
    public int getCarpetAreaBorderColor() {
        return this.mCarpetAreaBorderColor;
    }

    @Override
    public int getCarpetAreaFillColor() {
        return this.mCarpetAreaFillColor;
    }

    @Override
    public int getCarpetAreaBorderRedColor() {
        return this.mCarpetAreaBorderRedColor;
    }

    @Override
    public int getCarpetAreaFillRedColor() {
        return this.mCarpetAreaFillRedColor;
    }

    @Override
    public int[] getRoomColorArray() {
        // Returns the field itself, not a copy, so a caller writing into the array changes the
        // room colors that every later caller of this instance sees.
        return this.mRoomColorArray;
    }

    @Override
    public int[] getMopPathColorArray() {
        // Shares the live array in the same way as the room palette.
        return this.mMopPathColorArray;
    }
}
