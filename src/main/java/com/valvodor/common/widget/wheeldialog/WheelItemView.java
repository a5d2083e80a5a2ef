/*
 * Holds one WheelView, created in the constructor, at full width and its own height, centered.
 * Callers configure the wheel through getWheelView.
 */
package com.valvodor.common.widget.wheeldialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Frame holding one WheelView that fills it.
 */
public class WheelItemView extends FrameLayout {
    private final WheelView wheelView;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public WheelView getWheelView() {
        return wheelView;
    }
}
