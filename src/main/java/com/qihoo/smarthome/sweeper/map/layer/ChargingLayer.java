/*
 * Shows the robot dock, the robot's current location and an optional heading marker as map shapes.
 * initPath loads the bitmaps, creates every shape hidden and registers all but the path with the
 * layer; the other methods then move, show or restyle those shapes. A location update goes either
 * to the dot and its halo or to the rotated heading marker, depending on mShowSweeperPose. The
 * halo's radius and alpha come from setHaloRadius, and its color from setErrorState.
 */
package com.qihoo.smarthome.sweeper.map.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.Utils;
import com.qihoo.smarthome.sweeper.map.feature.SweeperPath;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.BitmapShape;
import com.qihoo.smarthome.sweeper.sdk.map.shape.CircleShape;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.sweeper_map.R;

import java.util.Arrays;

// 充电桩图层
public class ChargingLayer extends MapLayer {
    /**
     * Selects which marker gets location updates: false means setSweeperPos moves the dot and
     * halo, true means setSweeperPose moves the rotated pose bitmap.
     */
    private boolean mShowSweeperPose = false;

    private Bitmap mBitmapStateNormal; // 定位正常图
    private Bitmap mBitmapStateError; // 定位失败图
    private Bitmap mBitmapPose;
    private Bitmap mBitmapChargingPile;

    private CircleShape mHaloShape; // 定位光环
    private SweeperPath mPathShape; // 路径
    private BitmapShape mCurrentPostionShape; // 当前定位点
    private BitmapShape mSweeperPoseShape; // 当前定位姿态
    private BitmapShape mChargingPileShape; // 充电桩

    /**
     * Must run before any other method except setPoseShapeVisibility, because the rest use the
     * shapes and bitmaps created here without null checks.
     */
    public void initPath(Context context) {
        mBitmapStateNormal = loadBitmap(context, R.drawable.icon_sweeper_current_position_blue_v2);
        mBitmapStateError = loadBitmap(context, R.drawable.icon_sweeper_current_position_v2);
        mBitmapPose = loadBitmap(context, R.drawable.icon_sweeper_pose);
        mBitmapChargingPile = loadBitmap(context, R.drawable.icon_charging_pile);

        mSweeperPoseShape = new BitmapShape(mBitmapPose);
        mChargingPileShape = new BitmapShape(mBitmapChargingPile);
        mCurrentPostionShape = new BitmapShape(mBitmapStateNormal);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0xFD, 0xA3, 0xEE));
        // The halo starts at the origin with radius 0 and the same color that setErrorState(true)
        // later sets.
        mHaloShape = new CircleShape(0, 0, 0, paint);

        mPathShape = new SweeperPath();
        mPathShape.setColor(getTheme().getPathColor());
        mPathShape.setLineWidth(Utils.dip2px(context, 1.5f));
        mPathShape.setFixedLineWidth(false);

        // Every shape starts hidden and becomes visible only on its first position update or on an
        // explicit show call.
        mChargingPileShape.setVisiable(false);
        mHaloShape.setVisiable(false);
        mCurrentPostionShape.setVisiable(false);
        mSweeperPoseShape.setVisiable(false);

        setShapes(Arrays.<IShape>asList(
                mChargingPileShape,
                mHaloShape,
                mCurrentPostionShape,
                mSweeperPoseShape
        ));
    }

    public void resetBitmapChargingPile(Context context, int resource) {
        mBitmapChargingPile = loadBitmap(context, resource);
        mChargingPileShape.setBitmap(mBitmapChargingPile);
    }

    /**
     * Limits the path to its first ratio of length and returns the point that setSegment gives
     * back; for example, ratio 0.5 on a path of length 200 keeps segment 0 to 100.
     */
    public PointF setDisplayRatio(float ratio) {
        return mPathShape.setSegment(0, mPathShape.getLength() * ratio);
    }

    public boolean isShowSweeperPose() {
        return mShowSweeperPose;
    }

    /**
     * Only decides which later updates are applied; a marker that is already visible stays as it
     * is.
     */
    public void setShowSweeperPose(boolean showSweeperPose) {
        mShowSweeperPose = showSweeperPose;
    }

    public void showChargingPile(boolean show) {
        mChargingPileShape.setVisiable(show);
    }

    public boolean isChargingPileVisiable() {
        return mChargingPileShape.getVisiable();
    }

    /**
     * Setting a position also makes the dock visible, so no separate showChargingPile(true) call
     * is needed.
     */
    public void setChargingPilePos(float posX, float posY) {
        CLog.e("setChargingPilePos(x=" + posX + ", y=" + posY + ")");
        mChargingPileShape.setX(posX);
        mChargingPileShape.setY(posY);
        mChargingPileShape.setVisiable(true);
    }

    public PointF getChargingPilePos() {
        return new PointF(mChargingPileShape.getX(), mChargingPileShape.getY());
    }

    /**
     * Ignored in pose mode, so the dot, the halo and getSweeperPos keep their last non-pose
     * values.
     */
    public void setSweeperPos(float posX, float posY) {
        CLog.e("setSweeperPos(x=" + posX + ", y=" + posY + ") mShowSweeperPose=" + mShowSweeperPose);
        if (!mShowSweeperPose) {
            mCurrentPostionShape.setX(posX);
            mCurrentPostionShape.setY(posY);
            mHaloShape.setX(posX);
            mHaloShape.setY(posY);

            mCurrentPostionShape.setVisiable(true);
            mHaloShape.setVisiable(true);
        }
    }

    public void setSweeperPose(float posX, float posY, float rotation) {
        CLog.e("setSweeperPose(x=" + posX + ", y=" + posY + ", angle=" + rotation + ") mShowSweeperPose=" + mShowSweeperPose);
        if (mShowSweeperPose) {
            mSweeperPoseShape.setX(posX);
            mSweeperPoseShape.setY(posY);
            mSweeperPoseShape.setRotation(rotation);
            // The marker rotates around a point 72% across the bitmap's width; a bitmap 100 px
            // wide pivots at x=72.
            mSweeperPoseShape.setPivotX(mBitmapPose.getWidth() * 0.72f);
            mSweeperPoseShape.setVisiable(true);
        }
    }

    //设置小车位置数据可见性
    public void setPoseShapeVisibility(boolean isVisibility) {
        if (mCurrentPostionShape != null) {
            mCurrentPostionShape.setVisiable(isVisibility);
        }
    }

    // 设置错误状态
    public void setErrorState(boolean isErrorState) {
        if (isErrorState) {
            mHaloShape.setColor(Color.rgb(0xFD, 0xA3, 0xEE));
            mCurrentPostionShape.setBitmap(mBitmapStateError);
        } else {
            mHaloShape.setColor(Color.rgb(0x53, 0xB8, 0xFF));
            mCurrentPostionShape.setBitmap(mBitmapStateNormal);
        }
    }

    // 设置定位光环
    public void setHaloRadius(float radius, float ratio) {
        // Expects ratio in 0..1 so alpha stays in 0..255; radius 40 with ratio 0.25 gives radius
        // 10 and alpha (int)191.25 = 191, and ratio 1 gives full radius with full transparency.
        mHaloShape.setRadius(radius * ratio);
        mHaloShape.setAlpha((int) ((1 - ratio) * 255));
    }

    // 获取定位点坐标
    public float[] getSweeperPos() {
        // Reads the halo rather than the dot; both are moved together in setSweeperPos, so they
        // share the same position.
        return mHaloShape.getPos();
    }

    private Bitmap loadBitmap(Context context, int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
}
