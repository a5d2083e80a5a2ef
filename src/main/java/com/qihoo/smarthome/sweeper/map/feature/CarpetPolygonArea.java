/*
 * Deletable polygon area for a carpet region, with a CarpetQuestionLabel placed at the polygon's
 * centre of gravity as computed by GeomUtils from the constructor's points. getBitmapShader hides
 * the stored shader while mShowBitmapShader is false. onTouch forwards events to the parent only
 * while isTouchEvent() holds.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import com.qihoo.smarthome.sweeper.map_v2.feature.DeletablePolygonArea;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

import java.util.List;

public class CarpetPolygonArea extends DeletablePolygonArea {
    private CarpetQuestionLabel mLabel;
    private BitmapShader mBitmapShader;
    public boolean mShowBitmapShader = true;

    public CarpetPolygonArea(List<PointF> pointFs, SweepArea sweepArea, Bitmap bitmap) {
        super(pointFs, sweepArea, bitmap);
        // The label anchor is computed once, at construction, from the initial points.
        PointF pointF = GeomUtils.getCenterOfGravityPoint(pointFs);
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
        // Otherwise the event is reported as unhandled and the polygon ignores it.
        if (isTouchEvent())
            return super.onTouch(v, event);

        return false;
    }
}
