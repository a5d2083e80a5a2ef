package com.valvodor.common.widget.colorpickerview.flag;

import android.content.Context;
import android.widget.FrameLayout;

import com.valvodor.common.widget.colorpickerview.ColorEnvelope;

/**
 * View that a ColorPickerView shows above its selector; onRefresh gets each new color.
 */
public abstract class FlagView extends FrameLayout {
    private FlagMode flagMode = FlagMode.ALWAYS;

    public FlagView(Context context) {
        super(context);
    }

    public FlagMode getFlagMode() {
        return flagMode;
    }

    public void setFlagMode(FlagMode flagMode) {
        this.flagMode = flagMode;
    }

    public abstract void onRefresh(ColorEnvelope colorEnvelope);
}
