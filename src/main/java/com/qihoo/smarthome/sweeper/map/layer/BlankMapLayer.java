package com.qihoo.smarthome.sweeper.map.layer;

import android.graphics.Paint;

import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.theme.ITheme;

/**
 * 地图可清扫区域（空白区）图层: the contours loaded through loadPoints, filled with the theme's colour.
 */
public class BlankMapLayer extends MapLayer {

    public BlankMapLayer() {
        super();
        initPaint();
    }

    public BlankMapLayer(ITheme theme) {
        super(theme);
        initPaint();
    }

    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getTheme().getBlankColor());
    }

    /**
     * Recolours the loaded contours, which share this layer's paint.
     */
    public void setColor(int color) {
        mPaint.setColor(color);
        invalide();
    }
}
