/*
 * Animates an outline width between a resting value and 200 in steps of 20. A caller calls doBlink
 * once per frame and draws with getBlinkLineWidth. initBlinkLineWidth must run first, because it
 * sets both the current width and the resting width that the animation falls back to. Turning
 * blinking off snaps the width back to that resting value.
 */
package com.qihoo.smarthome.sweeper.map.feature;

public class AreaBlinkHelper  {

    private float mBlinkLineWidth;
    private float mDefaultLineWidth;
    private boolean mBlinkEnable = false;
    private boolean lineWidthUp = true;
    private static final float divideLineWidth = 20;
    private static final float mMaxLineWidth = 200;

    public void initBlinkLineWidth(float initLineWidth) {
        mBlinkLineWidth = initLineWidth;
        mDefaultLineWidth = initLineWidth;
    }

    public boolean isBlinkEnable() {
        return mBlinkEnable;
    }

    public void setBlinkEnable(boolean blinkEnable) {
        mBlinkEnable = blinkEnable;
        if (!blinkEnable) {
            // Only the width is reset and the direction flag keeps its last value. If it was
            // heading down, the next doBlink clamps straight back to the default and turns upward.
            mBlinkLineWidth = mDefaultLineWidth;
        }
    }

    public float getBlinkLineWidth() {
        return mBlinkLineWidth;
    }

    /**
     * 闪烁，变宽，然后变细
     */
    public void doBlink() {
        // 闪烁，变宽，然后变细
        if (lineWidthUp) {
            // Example with a default of 10: the width climbs 30, 50 and so on up to 190. The next
            // step would reach 210, so it clamps to 200 and turns down.
            if (mBlinkLineWidth + divideLineWidth > mMaxLineWidth) {
                lineWidthUp = false;
                mBlinkLineWidth = mMaxLineWidth;
            } else {
                mBlinkLineWidth += divideLineWidth;
            }
        } else {
            // Going down from 200 it steps 180 through to 20. The next step would give 0, which is
            // below 10, so it clamps to 10 and turns up again.
            if (mBlinkLineWidth - divideLineWidth < mDefaultLineWidth) {
                lineWidthUp = true;
                mBlinkLineWidth = mDefaultLineWidth;
            } else {
                mBlinkLineWidth -= divideLineWidth;
            }
        }
    }
}
