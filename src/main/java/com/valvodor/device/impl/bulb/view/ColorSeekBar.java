package com.valvodor.device.impl.bulb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.valvodor.device.impl.bulb.bean.BulbPresetBean;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;

/**
 * The bulb's colour picker: the strip's ColorSeekBar with the colour bar in percent (0..100) and
 * the alpha bar shown, whose position (51..254) is the brightness. A temperature bar gives white
 * presets (cw from BulbCommonUtils.getCw), a hue bar colour presets.
 */
public class ColorSeekBar extends com.valvodor.device.impl.striplight.view.ColorSeekBar {

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxPosition = BulbCommonUtils.WHITE_MAX_POINT;
        showAlphaBar = true;
    }

    /**
     * Sets both bars at once: the colour bar in percent, the alpha bar as a device brightness
     * position.
     */
    public void setPosition(int colorBarPosition, int alphaBarPosition) {
        setColorBarPosition(colorBarPosition);
        setAlphaBarPosition(alphaBarPosition);
    }

    /**
     * The opaque colour under the colour bar's thumb.
     */
    public int getBulbColor() {
        return colorAt((float) getColorBarPosition() / maxPosition);
    }

    public BulbPresetBean getWhitePresetBean() {
        BulbPresetBean bean = new BulbPresetBean(getBrightness(), BulbCommonUtils.getCw(getColorBarPosition()));
        bean.setShowColor(getBulbColor());
        return bean;
    }

    public BulbPresetBean getColorPresetBean() {
        int color = getBulbColor();
        return new BulbPresetBean(getBrightness(), Color.red(color), Color.green(color), Color.blue(color));
    }

    private int getBrightness() {
        return Math.max(1, Math.min(100, getAlProgress(getAlphaBarPosition())));
    }
}
