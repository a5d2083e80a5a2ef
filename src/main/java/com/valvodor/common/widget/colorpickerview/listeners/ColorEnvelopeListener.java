package com.valvodor.common.widget.colorpickerview.listeners;

import com.valvodor.common.widget.colorpickerview.ColorEnvelope;

/**
 * Hears the colors a ColorPickerView picks; fromUser is false for colors set from code.
 */
public interface ColorEnvelopeListener {
    void onColorSelected(ColorEnvelope envelope, boolean fromUser);
}
