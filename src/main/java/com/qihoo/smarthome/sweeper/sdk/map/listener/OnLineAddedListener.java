/*
 * Callback that receives two points, s and e, for an added line.
 */
package com.qihoo.smarthome.sweeper.sdk.map.listener;

import android.graphics.PointF;

public interface OnLineAddedListener {
    void onLineAdded(PointF s, PointF e);
}
