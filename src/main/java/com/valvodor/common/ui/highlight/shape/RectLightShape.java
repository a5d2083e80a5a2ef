/*
 * Cuts a rounded rect the size of the grown view rect; the no-argument form uses no growth, no
 * blur and 6 px corner radii.
 */
package com.valvodor.common.ui.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Rounded-rect hole with corner radii rx and ry.
 */
public class RectLightShape extends BaseLightShape {
    private final float rx;
    private final float ry;

    public RectLightShape(float dx, float dy, float blurRadius, float rx, float ry) {
        super(dx, dy, blurRadius);
        this.rx = rx;
        this.ry = ry;
    }

    public RectLightShape() {
        this(0, 0, 0, 6, 6);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint, RectF rectF) {
        // Blur applies only for a positive radius and is removed after drawing, since one paint
        // draws every hole.
        if (blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        canvas.drawRoundRect(rectF, rx, ry, paint);
        paint.setMaskFilter(null);
    }
}
