/*
 * Describes one light setting, either white, when cw is non-zero, or an RGB colour, together with
 * an al level. The same white-or-colour split drives isWhite, getPresetParameter, equals and
 * hashCode. getDynamicHelpParameter always writes all five numbers, and BulbDynamicPresetBean
 * joins these strings into its own parameter. clone gives an independent copy because every field
 * is a primitive.
 */
package com.valvodor.device.impl.bulb.bean;

import android.graphics.Color;

import java.io.Serializable;
import java.util.Objects;

public class BulbPresetBean implements Serializable, Cloneable {
    private int al;
    private int colorRed;
    private int colorGreen;
    private int colorBlue;
    private int cw;
    /**
     * An opaque ARGB int that only the RGB constructor or setShowColor sets; the colour setters
     * leave it unchanged.
     */
    private int showColor;

    public int getAl() {
        return al;
    }

    public void setAl(int al) {
        this.al = al;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BulbPresetBean that = (BulbPresetBean) o;
        // A white preset (cw > 0) matches on cw alone, and a colour preset (cw == 0) matches on
        // RGB alone; al never takes part, so presets differing only in al are equal.
        if (cw > 0) {
            return cw == that.cw;
        }
        if (cw == 0) {
            return colorRed == that.colorRed && colorGreen == that.colorGreen && colorBlue == that.colorBlue;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal presets share a hash.
        if (cw > 0) {
            return Objects.hash(cw);
        }
        return Objects.hash(colorRed, colorGreen, colorBlue);
    }

    public int getColorRed() {
        return colorRed;
    }

    public void setColorRed(int colorRed) {
        this.colorRed = colorRed;
    }

    public int getColorGreen() {
        return colorGreen;
    }

    public void setColorGreen(int colorGreen) {
        this.colorGreen = colorGreen;
    }

    public int getColorBlue() {
        return colorBlue;
    }

    public void setColorBlue(int colorBlue) {
        this.colorBlue = colorBlue;
    }

    public int getCw() {
        return cw;
    }

    public void setCw(int cw) {
        this.cw = cw;
    }

    public int getShowColor() {
        return showColor;
    }

    public void setShowColor(int showColor) {
        this.showColor = showColor;
    }

    public BulbPresetBean() {
    }

    public BulbPresetBean(int al, int cw) {
        this.al = al;
        this.cw = cw;
    }

    public BulbPresetBean(int al, int colorRed, int colorGreen, int colorBlue) {
        this.al = al;
        this.colorRed = colorRed;
        this.colorGreen = colorGreen;
        this.colorBlue = colorBlue;
        // Alpha is fixed at 255, so showColor is always fully opaque.
        this.showColor = Color.argb(255, colorRed, colorGreen, colorBlue);
    }

    public boolean isWhite() {
        return cw != 0;
    }

    /**
     * Example: al 80 with cw 50 gives "80;50", while al 100 with RGB 255, 0, 0 and cw 0 gives
     * "100;255:0:0".
     */
    public String getPresetParameter() {
        if (isWhite()) {
            return al + ";" + cw;
        } else {
            return al + ";" + colorRed + ":" + colorGreen + ":" + colorBlue;
        }
    }

    public String getDynamicHelpParameter() {
        // Always writes all five values in the order al:red:green:blue:cw, whatever isWhite
        // returns.
        return al + ":" + colorRed + ":" + colorGreen + ":" + colorBlue + ":" + cw;
    }

    @Override
    public BulbPresetBean clone() {
        BulbPresetBean bean = null;
        try {
            // Object.clone copies the fields shallowly; because the class implements Cloneable,
            // the catch branch is not reached and a non-null copy is returned.
            bean = (BulbPresetBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
