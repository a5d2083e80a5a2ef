// Stand-in for the Tuya SDK (not served): TimelineUnitMode — the span one timeline unit covers.
package com.tuya.smart.android.camera.timeline;

public enum TimelineUnitMode {
    Mode_60, Mode_600, Mode_3600
}
