/*
 * A deletable polygon area with a carpet label at the polygon's centre of gravity. Its fill shader
 * can be hidden without being discarded, and touches are ignored while isTouchEvent is false.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

import java.util.List;

public class CarpetPolygonArea extends DeletablePolygonArea {

    private BitmapShader mBitmapShader;
    private CarpetQuestionLabel mLabel;

    public boolean mShowBitmapShader = true;

    public void setShowBitmapShader(boolean show) {
        this.mShowBitmapShader = show;
    }

    public CarpetQuestionLabel getLabel(){
        return mLabel;
    }

    public CarpetPolygonArea(List<PointF> pointList, SweepArea area, Bitmap deleteBitmap) {
        super(pointList, area, deleteBitmap);
        // The label position is computed once, from the vertices passed here.
        mLabel = new CarpetQuestionLabel(area.getId(), GeomUtils.getCenterOfGravityPoint(pointList));
    }

    @Override
    public void setBitmapShader(BitmapShader bitmapShader) {
        this.mBitmapShader = bitmapShader;
    }

    @Override
    public BitmapShader getBitmapShader() {
        // Returns null while mShowBitmapShader is false; the stored shader is kept for when it is
        // shown again.
        return mShowBitmapShader ? mBitmapShader : null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While touch is disabled, false is returned before the parent sees the event.
        if (!isTouchEvent()) {
            return false;
        }
        return super.onTouch(view, event);
    }
}
