/*
 * Computes, for each axis, the offset that would bring a rectangle back inside a view range, and
 * keeps both offsets for later reading. An axis shorter than its range is centered; otherwise an
 * edge that has left the range is moved back to it.
 */
package com.qihoo.smarthome.sweeper.sdk.map;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public class MyOverScroller {
    private static final String TAG = "MyOverScroller";

    /** 边界处理  */
    private int mDeltaX = 0;
    private int mDeltaY = 0;

    public MyOverScroller() {
    }

    public boolean springBack(RectF rect, int startX, int endX, int startY, int endY) {
        // Casting truncates toward zero, so 10.7 becomes 10 and -10.7 becomes -10.
        Rect r = new Rect((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom);

        return springBack(r, startX, endX, startY, endY);
    }

    public boolean springBack(Rect rect, int startX, int endX, int startY, int endY) {
        mDeltaX = startSpringBack(rect.left, rect.right, startX, endX);
        mDeltaY = startSpringBack(rect.top, rect.bottom, startY, endY);

        // Both offsets are stored even when zero, replacing the results of the last call.
        return (mDeltaX != 0 || mDeltaY != 0);
    }

    int startSpringBack(int start, int end, int min, int max) {
        int delta = 0;

        int length = end - start;
        int viewLength = max - min;
        // Example: start -100 and end 900 in the range 0 to 1000 is not shorter than the range,
        // start is not past 0, and end is 100 short, so delta is 100.
        if (length < viewLength) {
            int center = start + length / 2;
            int viewCenter = min + viewLength / 2;
            delta = viewCenter - center;
            Log.e(TAG, "000000000 delta=" + delta);
        } else if (start > min) {
            delta = min - start;
            Log.e(TAG, "333333333 delta=" + delta);
        } else if (end < max) {
            delta = max - end;
            Log.e(TAG, "444444444 delta=" + delta);
        }

        return delta;
    }

    public int getDeltaX() {
        return mDeltaX;
    }

    public int getDeltaY() {
        return mDeltaY;
    }
}
