/*
 * Deletable circle area for a carpet region, carrying a CarpetQuestionLabel keyed by the sweep
 * area's id and anchored at the circle's point. Callers supply a BitmapShader through
 * setBitmapShader and toggle it with setShowBitmapShader. While the shader is hidden,
 * getBitmapShader returns null, and CircleArea.render then uses the plain fill and border colours
 * instead of the bitmap ones. isRender gates all drawing, and touches reach the delete handling
 * only while isTouchEvent() is true.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.entity.ShapeCircle;
import com.qihoo.smarthome.sweeper.entity.SweepArea;

public class CarpetCircleArea extends DeletableCircleArea {
    private CarpetQuestionLabel mLabel;
    private BitmapShader mBitmapShader;
    public boolean mShowBitmapShader = true;
    public boolean isRender = true;

    public CarpetCircleArea(ShapeCircle shapeCircle, SweepArea sweepArea, Bitmap bitmap) {
        super(shapeCircle, sweepArea, bitmap);
        PointF pointF = shapeCircle.getPoint();
        mLabel = new CarpetQuestionLabel(sweepArea.getId(), pointF);
    }

    public CarpetQuestionLabel getLabel() {
        return mLabel;
    }

    public void setShowBitmapShader(boolean result) {
        mShowBitmapShader = result;
    }

    public void setBitmapShader(BitmapShader bitmapShader) {
        this.mBitmapShader = bitmapShader;
    }

    @Override
    public BitmapShader getBitmapShader() {
        return mShowBitmapShader ? mBitmapShader : null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When isTouchEvent() is false, the event is reported as unhandled, so neither the delete
        // icon nor the base circle sees it.
        if (isTouchEvent())
            return super.onTouch(v, event);

        return false;
    }

    public boolean isRender() {
        return isRender;
    }

    public void setRender(boolean render) {
        isRender = render;
    }

    @Override
    public void render(Canvas canvas) {
        // When false, nothing of this area is drawn, because super.render is never reached.
        if (!isRender)
            return;

        super.render(canvas);
    }
}
