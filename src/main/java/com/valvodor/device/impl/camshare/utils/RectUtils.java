/*
 * Computes a square with the shorter side's length, placed at the top and centred horizontally
 * within the source's width.
 */
package com.valvodor.device.impl.camshare.utils;

import android.graphics.Rect;

public class RectUtils {
    /**
     * 以较短边为边长，在水平方向居中取一个正方形区域
     */
    public static Rect getOvalRect(Rect src) {
        Rect ovalRect;
        int width = src.right - src.left;
        int height = src.bottom - src.top;
        int centerX = width / 2;
        int centerY = height / 2;

        //构造函数依次传入的是左上角的横坐标和纵坐标，与右下角的横坐标和纵坐标。
        if (width > height) {
            // Coordinates start at (0,0) rather than src's corner, and an odd side rounds down to
            // even: a 200x101 source gives (50,0,150,100).
            ovalRect = new Rect(centerX - (height / 2), 0, centerX + (height / 2), 2 * (height / 2));
        } else {
            ovalRect = new Rect(centerX - (width / 2), 0, centerX + (width / 2), 2 * (width / 2));
        }
        return ovalRect;
    }

}
