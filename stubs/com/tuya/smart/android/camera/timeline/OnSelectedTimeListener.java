// Stand-in for the Tuya SDK (not served): OnSelectedTimeListener.
package com.tuya.smart.android.camera.timeline;

public interface OnSelectedTimeListener {
    void onDragging(long startTime, long endTime);
}
