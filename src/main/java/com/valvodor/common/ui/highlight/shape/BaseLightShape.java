package com.valvodor.common.ui.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.valvodor.common.ui.highlight.HighLight;

/**
 * Shape of the hole cut in the mask around a highlighted view. dx and dy grow the hole beyond the
 * view on each side; blurRadius softens its edge.
 */
public abstract class BaseLightShape implements HighLight.LightShape {
    protected float dx;
    protected float dy;
    protected float blurRadius;

    public BaseLightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    @Override
    public void shape(Canvas canvas, Paint paint, HighLight.ViewPosInfo viewPosInfo) {
        RectF rectF = new RectF(viewPosInfo.rectF);
        resetRectF4Shape(rectF, dx, dy);
        drawShape(canvas, paint, rectF);
    }

    /**
     * Grows the view's rect by dx and dy on each side.
     */
    protected void resetRectF4Shape(RectF viewPosInfoRectF, float dx, float dy) {
        viewPosInfoRectF.inset(-dx, -dy);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint, RectF rectF);
}
