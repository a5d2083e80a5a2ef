package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.qihoo.smarthome.sweeper.sdk.map.shape.PolygonShape;

import java.util.List;

/**
 * Polygon area drawn with fill and border, the counterpart of RectArea and CircleArea. When
 * editable and selected its vertices get anchors.
 */
public class PolygonArea extends PolygonShape {

    private Paint mPaintFill = new Paint();
    private Paint mPaintFillBitmap = new Paint();
    private Paint mPaintBorder = new Paint();
    private Paint mPaintAnchor = new Paint();

    private int mPaintFillColor;
    private int mPaintBorderColor;
    private int mPaintBitmapFillColor;
    private int mPaintBitmapBorderColor;

    /**
     * Border width in map units, scaled with mapRadius on every frame.
     */
    private float mBorderWidth = 25.0f;
    private int mLengthUnitType = 0;
    private AreaBlinkHelper helper = new AreaBlinkHelper();

    public PolygonArea(List<PointF> points) {
        super(points, new Paint());
        mPaintFill.setAntiAlias(true);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFillBitmap.setAntiAlias(true);
        mPaintFillBitmap.setStyle(Paint.Style.FILL);
        mPaintBorder.setAntiAlias(true);
        mPaintBorder.setStyle(Paint.Style.STROKE);
        mPaintBorder.setStrokeJoin(Paint.Join.ROUND);
        mPaintAnchor.setAntiAlias(true);
        helper.initBlinkLineWidth(mBorderWidth);
    }

    public void setFillColor(int fillColor) {
        mPaintFillColor = fillColor;
        mPaintFill.setColor(fillColor);
    }

    public void setBorderColor(int borderColor) {
        mPaintBorderColor = borderColor;
        mPaintBorder.setColor(borderColor);
    }

    public void setBitmapFillColor(int fillColor) {
        mPaintBitmapFillColor = fillColor;
        mPaintFillBitmap.setColor(fillColor);
    }

    public void setBitmapBorderColor(int borderColor) {
        mPaintBitmapBorderColor = borderColor;
    }

    public int getLengthUnitType() {
        return mLengthUnitType;
    }

    public void setLengthUnitType(int lengthUnitType) {
        mLengthUnitType = lengthUnitType;
    }

    @Override
    public void render(Canvas canvas) {
        // Rebuilds mPath in screen space from the current matrix (or the live drag).
        super.render(canvas);
        float width = mapRadius(mBorderWidth);
        // As in RectArea, a shader switches both paints to the bitmap colours for this frame.
        if (getBitmapShader() != null) {
            mPaintFill.setColor(mPaintBitmapFillColor);
            mPaintBorder.setColor(mPaintBitmapBorderColor);
            canvas.drawPath(mPath, mPaintFillBitmap);
            mPaintFill.setShader(getBitmapShader());
        } else {
            mPaintFill.setColor(mPaintFillColor);
            mPaintBorder.setColor(mPaintBorderColor);
            if (mPaintFill.getShader() != null) {
                mPaintFill.setShader(null);
            }
        }
        canvas.drawPath(mPath, mPaintFill);
        if (helper.isBlinkEnable() && !isEditable()) {
            mPaintBorder.setStrokeWidth(mapRadius(helper.getBlinkLineWidth()));
        } else {
            mPaintBorder.setStrokeWidth(width);
        }
        canvas.drawPath(mPath, mPaintBorder);

        if (isEditable() && isSelected() && destArr != null) {
            // Every vertex gets a white square outlined like the border, four stroke widths wide.
            float half = width * 2;
            for (int i = 1; i < destArr.length; i += 2) {
                float x = destArr[i - 1], y = destArr[i];
                mPaintAnchor.setStyle(Paint.Style.FILL);
                mPaintAnchor.setColor(Color.WHITE);
                canvas.drawRect(x - half, y - half, x + half, y + half, mPaintAnchor);
                mPaintAnchor.set(mPaintBorder);
                mPaintAnchor.setStrokeWidth(width);
                canvas.drawRect(x - half, y - half, x + half, y + half, mPaintAnchor);
            }
        }
    }

    /**
     * Null here, so the plain colours apply; textured subclasses return their shader.
     */
    public BitmapShader getBitmapShader() {
        return null;
    }

    public void setBlinkEnable(boolean enable) {
        helper.setBlinkEnable(enable);
    }

    public void doBlink() {
        helper.doBlink();
    }
}
