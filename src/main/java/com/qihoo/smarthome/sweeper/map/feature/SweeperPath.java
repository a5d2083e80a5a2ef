package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.qihoo.smarthome.sweeper.map_v2.entity.RoomDataInfo;
import com.qihoo.smarthome.sweeper.sdk.map.shape.PathShape;

import java.util.List;

/**
 * The sweeper's track as one polyline. It can show just a part of itself (setSegment), stay
 * inside the map outline (setPathMap) and take each room's colour inside that room.
 */
public class SweeperPath extends PathShape {

    private float mLineWidth = 1.0f;
    /**
     * True: the width is in map units and follows the zoom. False: it is in screen pixels.
     */
    private boolean mFixedLineWidth = false;
    private final PathMeasure mPathMeasure = new PathMeasure();
    private final Path mSegment = new Path();
    private boolean mShowSegment = false;
    private Path mClipPath;
    private List<RoomDataInfo> mRoomDataInfoList;
    private final Path mClipDst = new Path();

    public SweeperPath() {
        super(new Path(), new Paint());
        Paint paint = getPaint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setColor(int color) {
        getPaint().setColor(color);
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setFixedLineWidth(boolean fixed) {
        mFixedLineWidth = fixed;
    }

    /**
     * A width in map units, e.g. the mop's width.
     */
    public void setPathLineWidth(float width) {
        mLineWidth = width;
        mFixedLineWidth = true;
        invalide();
    }

    /**
     * Rebuilds the track from x/y pairs and shows all of it again.
     */
    public void setPoints(List<float[]> points) {
        mPath.reset();
        mShowSegment = false;
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                float[] p = points.get(i);
                if (i == 0) {
                    mPath.moveTo(p[0], p[1]);
                } else {
                    mPath.lineTo(p[0], p[1]);
                }
            }
        }
    }

    public float getLength() {
        mPathMeasure.setPath(mPath, false);
        return mPathMeasure.getLength();
    }

    /**
     * Shows only the part between the two distances along the track and returns the point where
     * it ends.
     */
    public PointF setSegment(float start, float end) {
        mPathMeasure.setPath(mPath, false);
        mSegment.reset();
        mPathMeasure.getSegment(start, end, mSegment, true);
        mShowSegment = true;
        float[] pos = new float[2];
        mPathMeasure.getPosTan(end, pos, null);
        return new PointF(pos[0], pos[1]);
    }

    public void setClipPath(Path clipPath) {
        mClipPath = clipPath;
    }

    public void setRoomDataInfoList(List<RoomDataInfo> roomDataInfoList) {
        mRoomDataInfoList = roomDataInfoList;
    }

    @Override
    public void render(Canvas canvas) {
        Path src = mShowSegment ? mSegment : mPath;
        if (src.isEmpty()) {
            return;
        }
        src.transform(getMatrix(), dst);
        Paint paint = getPaint();
        paint.setStrokeWidth(mFixedLineWidth ? mapRadius(mLineWidth) : mLineWidth);
        canvas.save();
        if (mClipPath != null && !mClipPath.isEmpty()) {
            mClipPath.transform(getMatrix(), mClipDst);
            canvas.clipPath(mClipDst);
        }
        canvas.drawPath(dst, paint);
        if (mRoomDataInfoList != null && !mRoomDataInfoList.isEmpty()) {
            // Inside each room the track is drawn again in that room's colour.
            int color = paint.getColor();
            for (RoomDataInfo room : mRoomDataInfoList) {
                if (room.getPath() == null) {
                    continue;
                }
                canvas.save();
                room.getPath().transform(getMatrix(), mClipDst);
                canvas.clipPath(mClipDst);
                paint.setColor(room.getPathColor());
                canvas.drawPath(dst, paint);
                canvas.restore();
            }
            paint.setColor(color);
        }
        canvas.restore();
    }
}
