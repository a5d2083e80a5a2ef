package com.valvodor.common.widget.wheeldialog;

/**
 * An item of a WheelView; the wheel shows its text.
 */
public interface IWheel {
    String getShowText();
}
