/*
 * Draws a device icon at a map position whose size follows the map zoom, with status icons for
 * water tank states, self-cleaning and drying stacked above it, and reports taps on those status
 * icons as shape clicks. render builds the icon rectangle from realWidth x realHeight around the
 * centre, maps it through the inherited matrix and enlarges it when the zoom makes it too small.
 * Each status icon that is drawn records its drawn rectangle. handleTouchEvent hit-tests a down
 * against those rectangles and fires the click listener on the next up or cancel, so hits depend
 * on the last render. Touches on the main icon itself never count as hits.
 */
package com.qihoo.smarthome.sweeper.sdk.map.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.CLog;

public class BitmapShapeMatrix extends BaseShape {
    private static final String TAG = "BitmapShape";
    private final RectF realRectF = new RectF();
    private final RectF mapRectF = new RectF();
    private final RectF dryingRectF = new RectF();
    private final RectF bound = new RectF();
    private final RectF selfCleaningRectF = new RectF();
    private final RectF waterRectF = new RectF();
    private final RectF commonRectF = new RectF();

    private final float[] centerPos = new float[2];
    private Bitmap bitmapDry;// 烘干的图片
    private Bitmap bitmapSelfCleaning;// 自清洁的图片
    private Bitmap bitmapWaterDirtAbsent;// 水箱缺污水的图片
    private Bitmap bitmapWaterCleanAbsent;// 水箱缺清水的图片
    private Bitmap bitmapWaterFull;//水箱两种都满
    private Bitmap bitmapWaterNo;//水箱两种都缺

    private Bitmap bitmap;

    private float mAngle = 0f;//角度
    /**
     * Pivot given as a fraction of the mapped rectangle, where 0.5 is its centre, not as a pixel
     * offset.
     */
    private float mPivotX = 0.5f;
    private float mPivotY = 0.5f;
    /**
     * Size of the icon in shape coordinates before mapping; the default is 240x240.
     */
    private int realWidth = 240;
    private int realHeight = 240;

    private boolean showBitmapDry = false;// 是否展示烘干的图片
    private boolean showBitmapSelfCleaning = false;// 是否展示自清洁的图片
    private boolean showBitmapWaterDirtAbsent = false;// 是否展示缺污水的图片
    private boolean showBitmapWaterCleanAbsent = false;// 是否展示缺清水的图片
    private boolean showBitmapWaterFull = false;// 是否展示水箱两种都满
    private boolean showBitmapWaterNo = false;// 是否展示水箱两种都缺


    /**
     * Rebuilt on every render and also used by drawBitmapAnim to map status-icon rectangles, so it
     * must hold the scale-only transform while those icons are drawn.
     */
    private Matrix matrix = new Matrix();
    private Matrix matrixV2 = new Matrix();
    private int category = 0;

    private float[] pt = new float[2];
    private float downY;
    private float downX;
    private float prevY;
    private float prevX;
    private boolean isDown = false;
    /**
     * True only while the up or cancel event that produced a click is being handled; each new
     * event resets it.
     */
    public boolean isClick = false;
    private TouchPart mPart = TouchPart.None;


    public BitmapShapeMatrix(Bitmap bitmap) {
        super();
        setBitmap(bitmap);

    }

    public BitmapShapeMatrix(Bitmap bitmap, float x, float y) {
        super();
        setBitmap(bitmap);
        centerPos[0] = x;
        centerPos[1] = y;
    }

    /**
     * This constructor leaves the centre at (0, 0) until setX/setY are called.
     */
    public BitmapShapeMatrix(Bitmap bitmap, int realWidth, int realHeight) {
        super();
        this.realWidth = realWidth;
        this.realHeight = realHeight;
        setBitmap(bitmap);
    }

    public void setBitmapDry(Bitmap bitmapDry) {
        this.bitmapDry = bitmapDry;
    }

    public void setBitmapSelfCleaning(Bitmap bitmapSelfCleaning) {
        this.bitmapSelfCleaning = bitmapSelfCleaning;
    }

    public void setShowBitmapWaterDirt(boolean showBitmapWaterDirt) {
        this.showBitmapWaterDirtAbsent = showBitmapWaterDirt;
    }

    public void setShowBitmapWaterClean(boolean showBitmapWaterClean) {
        this.showBitmapWaterCleanAbsent = showBitmapWaterClean;
    }

    public void setBitmapWaterFull(Bitmap bitmap) {
        this.bitmapWaterFull = bitmap;
    }

    public void setShowBitmapWaterFull(boolean showBitmapWaterFull) {
        this.showBitmapWaterFull = showBitmapWaterFull;
    }

    public void setBitmapWaterNo(Bitmap bitmap) {
        this.bitmapWaterNo = bitmap;
    }

    public void setShowBitmapWaterNo(boolean showBitmapWaterNo) {
        this.showBitmapWaterNo = showBitmapWaterNo;
    }

    public void setBitmapWaterDirtAbsent(Bitmap bitmapWaterDirt) {
        this.bitmapWaterDirtAbsent = bitmapWaterDirt;
    }

    public void setBitmapWaterCleanAbsent(Bitmap bitmapWaterClean) {
        this.bitmapWaterCleanAbsent = bitmapWaterClean;
    }

    public void setShowBitmapDry(boolean showBitmapDry) {
        this.showBitmapDry = showBitmapDry;
    }

    public void setShowBitmapSelfCleaning(boolean showBitmapSelfCleaning) {
        this.showBitmapSelfCleaning = showBitmapSelfCleaning;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        // The pivot is left unchanged here because it is a fraction of the rectangle.
        this.bitmap = bitmap;
    }

    public float getX() {
        return centerPos[0];
    }

    public void setX(float x) {
        centerPos[0] = x;
    }

    public float getY() {
        return centerPos[1];
    }

    public void setY(float y) {
        centerPos[1] = y;
    }

    public float getRotation() {
        return mAngle;
    }

    public void setRotation(float rotation) {
        mAngle = rotation;
    }

    public float getPivotX() {
        return mPivotX;
    }

    public void setPivotX(float pivotX) {
        mPivotX = pivotX;
    }

    public float getPivotY() {
        return mPivotY;
    }

    public void setPivotY(float pivotY) {
        mPivotY = pivotY;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return this.category;
    }

    @Override
    public RectF getBounds() {
        // Uses the bitmap's pixel size, not realWidth/realHeight, in unmapped coordinates, and
        // returns the same RectF each time.
        float halfWidth = bitmap.getWidth() / 2.0f;
        float halfHeight = bitmap.getHeight() / 2.0f;
        bound.set(centerPos[0] - halfWidth, centerPos[1] - halfHeight, centerPos[0] + halfWidth, centerPos[1] + halfHeight);
        return bound;
    }

    @Override
    public void render(Canvas canvas) {
        //真实大小
        realRectF.set(centerPos[0] - realWidth / 2.0f, centerPos[1] - realHeight / 2.0f,
                centerPos[0] + realWidth / 2.0f, centerPos[1] + realHeight / 2.0f);

        // Starts from identity, so when no enlargement is needed the status icons are drawn with
        // no extra transform.
        matrix.reset();
        //映射屏幕大小
        mapRect(mapRectF, realRectF);
        //缩小的放大系数
        float scale = Math.abs(8 * getScaleX());
        // Worked example: realWidth 240 and a map scale of 0.05 give a 12 px rectangle and scale
        // 0.4. Post-scaling by 2.5 about the pivot yields 30 px, so the icon never shrinks below
        // realWidth/8. At scale 1 or more nothing is added.
        if (scale < 1) {
            //最小也是原图大小
            matrix.postScale(1 / scale, 1 / scale, mapRectF.left + mapRectF.width() * mPivotX, mapRectF.top + mapRectF.height() * mPivotY);
        }
        // canvas.setMatrix replaces the canvas transform rather than adding to it, so the
        // transform the canvas held before is dropped while this shape draws.
        canvas.setMatrix(matrix);
        // Cleared before drawing so an icon hidden since the last frame leaves no stale hit area
        // for getTouchPart.
        waterRectF.setEmpty();
        selfCleaningRectF.setEmpty();
        dryingRectF.setEmpty();

        //顶部放图片
        //水箱两种都缺
        drawBitmapAnim(canvas, bitmapWaterNo, showBitmapWaterNo, mapRectF, waterRectF);
        //水箱两种都有
        drawBitmapAnim(canvas, bitmapWaterFull, showBitmapWaterFull, mapRectF, waterRectF);
        //水箱缺污水
        drawBitmapAnim(canvas, bitmapWaterDirtAbsent, showBitmapWaterDirtAbsent, mapRectF, waterRectF);
        //水箱缺清水
        drawBitmapAnim(canvas, bitmapWaterCleanAbsent, showBitmapWaterCleanAbsent, mapRectF, waterRectF);
        //自清洁
        drawBitmapAnim(canvas, bitmapSelfCleaning, showBitmapSelfCleaning, mapRectF, selfCleaningRectF);
        //正在干燥
        drawBitmapAnim(canvas, bitmapDry, showBitmapDry, mapRectF, dryingRectF);
        // 支持旋转
        matrix.setRotate(mAngle, mapRectF.left + mapRectF.width() * mPivotX, mapRectF.top + mapRectF.height() * mPivotY);
        // Same enlargement as above, now applied after the rotation, so the icon rotates about the
        // pivot and then grows about the same point.
        if (scale < 1) {
            //最小也是原图大小
            matrix.postScale(1 / scale, 1 / scale, mapRectF.left + mapRectF.width() * mPivotX, mapRectF.top + mapRectF.height() * mPivotY);
        }
        canvas.setMatrix(matrix);//这样才能选转了
        canvas.drawBitmap(bitmap, null, mapRectF, null);
        // 保存当前状态
        canvas.save();
        // 恢复上次保存的状态
        canvas.restore();
        // 清除旋转角度
        matrix.reset();
        // Leaves the canvas with an identity transform for whatever draws next.
        canvas.setMatrix(matrix);
    }

    /**
     * 画bitmap的动画
     */
    private void drawBitmapAnim(Canvas canvas, Bitmap bitmap, boolean show, RectF mapRect, RectF bound) {
        // All water icons share one rectangle, so when several are shown the later ones draw over
        // the earlier ones. A rectangle stays empty when its icon is not drawn.
        if (bitmap != null && show) {
            // With icon height h, the box reaches h/5 beyond each side, and runs from h + h/5
            // above the icon top down to h/5 below it. E.g. a 30x30 icon gives a 42x42 box that
            // overlaps the icon by 6.
            bound.set(mapRect.left - mapRect.height() / 5f, mapRect.top - mapRect.height() - mapRect.height() / 5f, mapRect.right + mapRect.height() / 5f, mapRect.top + mapRect.height() / 5f);
            canvas.drawBitmap(bitmap, null, bound, null);
            // Maps the stored rectangle through the current scale-only matrix, so it matches where
            // the canvas drew it and can be compared with touch positions.
            matrix.mapRect(bound);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return handleTouchEvent(event);
    }

    public boolean handleTouchEvent(MotionEvent event) {

        isClick = false;
        int action = event.getActionMasked();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // The part is decided at down time, against rectangles recorded by the last
                // render.
                downX = prevX = event.getX();
                downY = prevY = event.getY();
                mPart = getTouchPart(prevX, prevY);
                // Only a down on a status icon arms the click; a down elsewhere leaves isDown
                // false, so the following up does nothing.
                if (mPart != TouchPart.None) {
                    isDown = true;
                    CLog.d("MotionEvent--------------------ACTION_DOWN");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like an up, so it also fires the click when the down hit a
                // status icon; no movement between the two is checked.
                if (isDown) {
                    isDown = false;
                    isClick = true;
                    CLog.d("MotionEvent--------------------ACTION_CANCEL");
                    handleShapeClick(this);
                }
                break;
        }
        // Always returns false, whatever happened, so the event is reported as not consumed.
        return false;
    }

    /**
     * @param prevX
     * @param prevY
     * @return 判断点在哪个part
     */
    protected TouchPart getTouchPart(float prevX, float prevY) {
        // Every hit returns Body, so the order of these checks does not change the result; an
        // empty rectangle never contains a point.
        if (selfCleaningRectF.contains(prevX, prevY)) {
            return TouchPart.Body;
        }
        if (dryingRectF.contains(prevX, prevY)) {
            return TouchPart.Body;
        }
        if (waterRectF.contains(prevX, prevY)) {
            return TouchPart.Body;
        }


        return TouchPart.None;
    }

}
