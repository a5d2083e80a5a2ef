/*
 * Draws a rectangle with a pulsing halo around it. doBlink moves factor between 0 and 1 in steps
 * of 0.1, and setFactor rebuilds the halo rectangle as the base grown by half the current halo
 * stroke. render maps both rectangles and the stroke width through the shape's matrix, draws the
 * halo with paintHalo, then draws the base rectangle over it with paintBg.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.qihoo.smarthome.sweeper.sdk.map.shape.RectShape;

/**
 * 自动划区高亮显示区域
 */
public class AutoForbidArea extends RectShape {

    private float factor;
    private float STEP = 0.1f;
    private float dir = 1;
    private float mHaloWidth;
    private Paint paintBg;

    private RectF rectFHalo = new RectF();
    private RectF mRectFHola;

    private Paint paintHalo;

    public AutoForbidArea(RectF rectF, Paint paint, Paint paintBg, Paint paintHalo) {
        super(rectF, paint);
        this.paintBg = paintBg;
        this.paintHalo = paintHalo;
        setSize(rectF);
    }

    public void setSize(RectF rectF){
        mRectF = rectF;
        // The halo width is fixed at 80 units, and every resize restarts at the full halo.
        mHaloWidth = 80;
        setFactor(1);
    }

    public void setFactor(float factor){
        this.factor = factor;
        // Growing by half the stroke puts the stroke's inner edge on the base rectangle. Example:
        // factor 1 gives delta 40.
        float delta = mHaloWidth * factor / 2;

        mRectFHola = new RectF(mRectF);
        mRectFHola.inset(-delta, -delta);
    }

    public void doBlink(){
        // The factor bounces: stepping up from 1 gives 1.1, which clamps back to 1 and reverses,
        // and it reverses again once it drops below 0.
        factor += dir * STEP;
        if (factor > 1) {
            dir = -1;
            factor = 1;
        } else if (factor < 0) {
            dir = 1;
            factor = 0;
        }
        setFactor(factor);
    }


    @Override
    public void render(Canvas canvas) {

        Matrix matrix = getMatrix();
        matrix.mapRect(rectF, mRectF);
        matrix.mapRect(rectFHalo, mRectFHola);

        // The halo width goes through the matrix so the stroke scales with the map's zoom.
        float haloWidth = matrix.mapRadius(factor * mHaloWidth);

        paintHalo.setStrokeWidth(haloWidth);
        // Alpha is (0.4 + 0.6 × (1 - factor)) × 255: factor 1 gives 102 and factor 0 gives 255, so
        // the thinner the halo, the more opaque it is.
        paintHalo.setAlpha((int)((0.4 + (1 - factor) * (1 - 0.4)) * 255));

        canvas.drawRect(rectFHalo,paintHalo);
        canvas.drawRect(rectF,paintBg);
    }

}
