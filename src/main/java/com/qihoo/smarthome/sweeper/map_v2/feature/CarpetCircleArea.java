/*
 * A deletable circle area that carries a carpet label built from the circle's point. It can hide
 * its fill shader without discarding it, skip drawing altogether, and ignore touches while
 * isTouchEvent is false.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.entity.ShapeCircle;
import com.qihoo.smarthome.sweeper.entity.SweepArea;

public class CarpetCircleArea extends DeletableCircleArea {

    private BitmapShader mBitmapShader;
    private CarpetQuestionLabel mLabel;

    public boolean isRender = true;
    public boolean mShowBitmapShader = true;

    public CarpetQuestionLabel getLabel(){
        return mLabel;
    }

    public void setShowBitmapShader(boolean show) {
        this.mShowBitmapShader = show;
    }

    public CarpetCircleArea(ShapeCircle shapeCircle, SweepArea area, Bitmap deleteBitmap) {
        super(shapeCircle, area, deleteBitmap);
        // Built once, from the area's id and the circle's point.
        mLabel = new CarpetQuestionLabel(area.getId(),shapeCircle.getPoint());
    }

    @Override
    public void setBitmapShader(BitmapShader bitmapShader) {
        this.mBitmapShader = bitmapShader;
    }

    @Override
    public BitmapShader getBitmapShader() {
        // The stored shader is kept; only null is returned while mShowBitmapShader is false.
        return mShowBitmapShader ? mBitmapShader : null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event unconsumed, and the parent's handling never runs.
        if (!isTouchEvent()) {
            return false;
        }
        return super.onTouch(view, event);
    }

    public boolean isRender() {
        return isRender;
    }

    public void setRender(boolean render) {
        isRender = render;
    }

    @Override
    public void render(Canvas canvas) {
        // While isRender is false, none of the parent's drawing runs.
        if (!isRender) {
            return;
        }
        super.render(canvas);
    }

}
