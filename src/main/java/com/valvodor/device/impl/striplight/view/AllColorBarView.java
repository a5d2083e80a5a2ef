package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hue bar (and, with setBaoHeBarView(true), the saturation bar) of the strip and bulb colour
 * pages; the Scene Pro pages use AllColorBarViewForScenePro, which draws and behaves the same.
 */
public class AllColorBarView extends AllColorBarViewForScenePro {

    public AllColorBarView(Context context) {
        super(context);
    }

    public AllColorBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllColorBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @see AllColorBarViewForScenePro.OnColorChangeListener
     */
    public interface OnColorChangeListener extends AllColorBarViewForScenePro.OnColorChangeListener {
    }

    public interface OnColorPositionChangeListener extends AllColorBarViewForScenePro.OnColorPositionChangeListener {
    }
}
