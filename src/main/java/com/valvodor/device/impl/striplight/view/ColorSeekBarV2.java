package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The colour-temperature bar of the Scene Pro pages: a ColorSeekBar whose end colours the page
 * shows beside it (getmColorSeeds).
 */
public class ColorSeekBarV2 extends ColorSeekBar {

    public ColorSeekBarV2(Context context) {
        super(context);
    }

    public ColorSeekBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorSeekBarV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnColorChangeListenerV2 extends OnColorChangeListener {
    }

    public int[] getmColorSeeds() {
        return mColorSeeds;
    }
}
