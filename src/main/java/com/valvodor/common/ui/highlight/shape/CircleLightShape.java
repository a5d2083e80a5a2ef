/*
 * Cuts a circle centered on the grown rect, with half its longer side as radius, so a 200 x 80
 * rect gives radius 100 and the circle spills past the short sides.
 */
package com.valvodor.common.ui.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Round hole around the center of the view, as large as the view's larger side.
 */
public class CircleLightShape extends BaseLightShape {

    public CircleLightShape(float dx, float dy, float blurRadius) {
        super(dx, dy, blurRadius);
    }

    public CircleLightShape() {
        this(0, 0, 0);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint, RectF rectF) {
        if (blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        float radius = Math.max(rectF.width(), rectF.height()) / 2;
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius, paint);
        // The blur is cleared so the next shape drawn with this paint starts without one.
        paint.setMaskFilter(null);
    }
}
