/*
 * Deletable rectangle area for a carpet region, labelled with a CarpetQuestionLabel at the
 * rectangle's centre as given by GeomUtils.getRectFCenter. The stored BitmapShader is returned
 * only while mShowBitmapShader is true. isRender can suppress drawing entirely, and touches reach
 * the delete handling only while isTouchEvent() is true.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

public class CarpetRectArea extends DeletableRectArea {
    private CarpetQuestionLabel mLabel;
    private BitmapShader mBitmapShader;
    public boolean mShowBitmapShader = true;

    public boolean isRender = true;

    public CarpetRectArea(RectF rectF, SweepArea sweepArea, Bitmap bitmap) {
        super(rectF, sweepArea, bitmap);
        // The label anchor is taken once, from the initial rectangle.
        PointF centerPoint = GeomUtils.getRectFCenter(rectF);
        mLabel = new CarpetQuestionLabel(sweepArea.getId(), centerPoint);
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
        // Otherwise the event is reported as unhandled.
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
        // When false, the whole area is skipped, because super.render is never called.
        if (!isRender)
            return;

        super.render(canvas);
    }
}
