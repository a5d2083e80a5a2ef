package com.valvodor.common.widget.colorpickerview.flag;

/**
 * When a FlagView shows: always, only after the last touch, or while touching and fading after.
 */
public enum FlagMode {
    ALWAYS,
    LAST,
    FADE
}
