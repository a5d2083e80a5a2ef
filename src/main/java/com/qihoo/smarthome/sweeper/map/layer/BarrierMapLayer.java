/*
 * Fills obstacle contours with one anti-aliased paint whose colour comes from the theme. Both
 * constructors set up that paint right after super, so the layer looks the same however it is
 * built.
 */
package com.qihoo.smarthome.sweeper.map.layer;

import android.graphics.Paint;

import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.theme.ITheme;

/**
 * 障碍物图层: the contours loaded through loadPoints, filled with the theme's colour.
 */
public class BarrierMapLayer extends MapLayer {

    public BarrierMapLayer() {
        super();
        initPaint();
    }

    public BarrierMapLayer(ITheme theme) {
        super(theme);
        initPaint();
    }

    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getTheme().getBarrierColor());
    }
}
