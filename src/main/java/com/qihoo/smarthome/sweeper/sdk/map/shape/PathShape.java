/*
 * Holds a Path and a Paint and draws the path through the shape's matrix. render transforms mPath
 * into the reusable dst path before drawing, so mPath itself stays untouched. getBounds measures
 * mPath, not the transformed copy.
 */
package com.qihoo.smarthome.sweeper.sdk.map.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class PathShape extends BaseShape {
    private static final String TAG = "PathShape";

    protected Path mPath;
    private Paint mPaint;

    private int showPathType;
    private Paint mMopPaint = new Paint();
    private RectF bounds = new RectF();
    protected Path dst = new Path();

    public PathShape(Path path, Paint paint) {
        mPath = path;
        mPaint = paint;
    }

    public void setShowPathType(int showPathType) {
        this.showPathType = showPathType;
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void setPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    public Path getPath() {
        return mPath;
    }

    public void setPath(Path mPath) {
        this.mPath = mPath;
    }

    public Paint getMopPaint() {
        return mMopPaint;
    }

    public void setMopPaint(Paint mMopPaint) {
        this.mMopPaint = mMopPaint;
    }


    @Override
    public RectF getBounds() {
        // bounds is one shared RectF refilled on every call, so a caller that keeps the returned
        // object sees it change on the next call.
        mPath.computeBounds(bounds, false);
        return bounds;
    }

    @Override
    public void render(Canvas canvas) {
        if (!mPath.isEmpty()) {
            mPath.transform(getMatrix(), dst);
            canvas.drawPath(dst, mPaint);
        }
    }
}
