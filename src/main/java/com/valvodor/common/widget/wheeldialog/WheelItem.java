/*
 * Simplest IWheel: a fixed string that is both the wheel text and the toString result.
 */
package com.valvodor.common.widget.wheeldialog;

/**
 * Wheel item that is just its text.
 */
public class WheelItem implements IWheel {
    private final String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    @Override
    public String getShowText() {
        return showText;
    }

    @Override
    public String toString() {
        return showText;
    }
}
