package com.valvodor.common.widget.colorpickerview;

/**
 * When a ColorPickerView reports its color: on every move (ALWAYS) or once the finger lifts (LAST).
 */
public enum ActionMode {
    ALWAYS,
    LAST
}
