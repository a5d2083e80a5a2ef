/*
 * Draws one bitmap centred on a map position and rotated about a pivot, with an optional second
 * bitmap shown above it. The position is kept in shape coordinates and is mapped through the
 * inherited matrix only in render. The bitmaps keep their pixel size at every zoom level.
 */
package com.qihoo.smarthome.sweeper.sdk.map.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class BitmapShape extends BaseShape {
    private static final String TAG = "BitmapShape";
    private Bitmap bitmapDry;// 烘干的图片

    private Bitmap bitmap;
    private float[] centerPos = new float[2];
    private float mAngle = 0;
    private float mPivotX = 0;
    private float mPivotY = 0;

    private boolean showBitmapDry = false;// 是否展示烘干的图片

    private RectF bound = new RectF();
    private float[] temp = new float[2];

    public BitmapShape(Bitmap bitmap) {
        super();
        setBitmap(bitmap);
    }

    public BitmapShape(Bitmap bitmap, float x, float y) {
        super();
        setBitmap(bitmap);
        centerPos[0] = x;
        centerPos[1] = y;
    }

    /**
     * Resets the pivot to the bitmap centre, so setPivotX/setPivotY must be called after this to
     * take effect; a null bitmap throws here.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        mPivotX = bitmap.getWidth() / 2.0f;
        mPivotY = bitmap.getHeight() / 2.0f;
    }

    public void setBitmapDry(Bitmap bitmapDry) {
        this.bitmapDry = bitmapDry;
    }

    public void setShowBitmapDry(boolean showBitmapDry) {
        this.showBitmapDry = showBitmapDry;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setX(float x) {
        centerPos[0] = x;
    }

    public void setY(float y) {
        centerPos[1] = y;
    }

    public float getX() {
        return centerPos[0];
    }

    public float getY() {
        return centerPos[1];
    }

    public void setRotation(float rotation) {
        mAngle = rotation;
    }

    public float getRotation() {
        return mAngle;
    }

    public void setPivotX(float pivotX) {
        mPivotX = pivotX;
    }

    public float getPivotX() {
        return mPivotX;
    }

    public void setPivotY(float pivotY) {
        mPivotY = pivotY;
    }

    public float getPivotY() {
        return mPivotY;
    }

    @Override
    public RectF getBounds() {
        float halfWidth = bitmap.getWidth() / 2.0f;
        float halfHeight = bitmap.getHeight() / 2.0f;
        // Uses the pixel size around the unmapped centre; e.g. a 40x20 bitmap at (100, 50) gives
        // (80, 40, 120, 60). The same RectF is returned on every call.
        bound.set(centerPos[0] - halfWidth, centerPos[1] - halfHeight, centerPos[0] + halfWidth, centerPos[1] + halfHeight);
        return bound;
    }

    @Override
    public void render(Canvas canvas) {
        mapPoints(temp, centerPos);

        if (bitmapDry != null && showBitmapDry) {
            // Centred horizontally on the mapped position, with its bottom edge at the top of the
            // unrotated main bitmap; it is neither rotated nor scaled.
            canvas.drawBitmap(bitmapDry, temp[0] - bitmapDry.getWidth() / 2.0f, temp[1] - bitmapDry.getHeight() - bitmap.getHeight() / 2.0f, null);
        }

        canvas.save();
        // Translate, then rotate by mAngle degrees, then draw offset by the pivot, so the pivot
        // point of the bitmap sits on the mapped centre and the rotation turns about it.
        canvas.translate(temp[0], temp[1]);
        canvas.rotate(mAngle);
        canvas.drawBitmap(bitmap, -mPivotX, -mPivotY, null);
        canvas.restore();
    }
}
