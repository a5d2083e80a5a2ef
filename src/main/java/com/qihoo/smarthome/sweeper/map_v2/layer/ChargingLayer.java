/*
 * Draws the robot map layer that holds the charging base, the robot's position marker with a
 * pulsing halo, and a separate pose marker. initPath must run first: it loads the bitmaps, builds
 * the shapes, hides them, and gives four of them to the layer, and most later methods use those
 * shapes with no null check. The position and pose setters move the shapes and make them visible.
 * The base station signal decides whether the position marker shows and which charging pile image
 * is loaded. The drying, self-cleaning and water-box setters each cache decoded bitmaps by
 * position and tell the pile shape which overlay category to draw.
 */
package com.qihoo.smarthome.sweeper.map_v2.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.Utils;
import com.qihoo.smarthome.sweeper.map.feature.SweeperPath;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.BitmapShapeMatrix;
import com.qihoo.smarthome.sweeper.sdk.map.shape.CircleShape;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.sweeper_map.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChargingLayer extends MapLayer {

    //充电桩
    private BitmapShapeMatrix mChargingPileShape;
    //清扫器当前位置
    private BitmapShapeMatrix mCurrentPositionShape;
    //清扫器的动画效果
    private CircleShape mHaloShape;
    //清扫器运动轨迹
    private SweeperPath mPathShape;
    //清扫器位姿
    private BitmapShapeMatrix mSweeperPoseShape;
    private Bitmap mBitmapChargingPile;
    private Bitmap mBitmapDrying;
    private Bitmap mBitmapSelfCleaning;
    private Bitmap mBitmapStateNormal;
    private Bitmap mBitmapStateError;
    private Bitmap mBitmapPose;
    private Bitmap mBitmapWaterNo;
    private Bitmap mBitmapWaterDirtAbsent;
    private Bitmap mBitmapWaterCleanAbsent;
    private Bitmap mBitmapWaterFull;
    private Context mContext;
    private String productKey;
    /**
     * Picks the marker mode: when true only setSweeperPose moves a marker, and when false only
     * setSweeperPosNew does.
     */
    private boolean mShowSweeperPose = false;
    /**
     * Last base station signal, where -1 means none has been set yet; 1 means in the station,
     * which hides the position marker and picks the in-station pile image.
     */
    private int stationSignal = -1;
    /**
     * Set to true by the first setSweeperPosNew call and never reset, so a later signal change
     * shows the marker only after a real position has arrived.
     */
    private boolean currentPositionShapeStatus = false;
    //烘干图片资源集合
    private List<Bitmap> mBitmapDryingList = new ArrayList<>();
    //无滴水tips 图片资源集合
    private List<Bitmap> mBitmapWaterNoList = new ArrayList<>();
    /**
     * Position-indexed bitmap caches of the same kind, one each for the dirty box, clean box and
     * full box tips.
     */
    private List<Bitmap> mBitmapWaterDirtAbsentList = new ArrayList<>();
    private List<Bitmap> mBitmapWaterCleanAbsentList = new ArrayList<>();
    private List<Bitmap> mBitmapWaterFullList = new ArrayList<>();
    //自清洗提示
    private List<Bitmap> mBitmapSelfCleaningList = new ArrayList<>();

    public void initPath(Context context, String productKey) {
        mContext = context;
        this.productKey = productKey;
        mBitmapStateError = loadBitmap(mContext, R.drawable.icon_sweeper_current_position_v2);
        mBitmapDrying = loadBitmap(mContext, R.drawable.icon_drying_0);
        mBitmapSelfCleaning = loadBitmap(mContext, R.drawable.clean_0);
        mBitmapPose = loadBitmap(context, R.drawable.icon_sweeper_pose);

        CLog.d("initPath------>"+this.productKey);
        // Which position and pile images load depends on whether productKey equals this one
        // hard-coded key; setCurrentPositionShapeStatus repeats the same test so reloaded pile
        // images stay in the matching set.
        if (TextUtils.equals(this.productKey, "d7c8875c7554")) {
            mBitmapStateNormal = loadBitmap(context, R.drawable.icon_sweeper_current_position_x200);
            // stationSignal is read here, so a signal stored before initPath still picks the
            // in-station image, because setCurrentPositionShapeStatus returns early while
            // mCurrentPositionShape is null.
            mBitmapChargingPile = loadBitmap(context,
                    stationSignal == 1 ? R.drawable.icon_charging_pile_in_base_station_x200
                            : R.drawable.icon_charging_pile_out_base_station_x200);
        } else {
            mBitmapStateNormal = loadBitmap(context, R.drawable.icon_sweeper_current_position_k7);
            mBitmapChargingPile = loadBitmap(context,
                    stationSignal == 1 ? R.drawable.icon_charging_pile_in_base_station
                            : R.drawable.icon_charging_pile_out_base_station);
        }

        mSweeperPoseShape = new BitmapShapeMatrix(mBitmapPose, 720, 480);
        mSweeperPoseShape.setPivotX(0.75f);
        mChargingPileShape = new BitmapShapeMatrix(mBitmapChargingPile, 480, 480);
        mChargingPileShape.setBitmapDry(mBitmapDrying);
        mChargingPileShape.setBitmapSelfCleaning(mBitmapSelfCleaning);

        mCurrentPositionShape = new BitmapShapeMatrix(mBitmapStateNormal, 480, 480);
        Paint haloPaint = new Paint();
        haloPaint.setAntiAlias(true);
        haloPaint.setColor(Color.rgb(253, 163, 238));
        mHaloShape = new CircleShape(0, 0, 0, haloPaint);

        mPathShape = new SweeperPath();
        mPathShape.setColor(getTheme().getPathColor());
        mPathShape.setLineWidth(Utils.dip2px(context, 1.5f));
        mPathShape.setFixedLineWidth(false);

        // Every shape starts hidden and only shows once a matching position setter or visibility
        // call arrives.
        mChargingPileShape.setVisiable(false);
        mHaloShape.setVisiable(false);
        mCurrentPositionShape.setVisiable(false);
        mSweeperPoseShape.setVisiable(false);

        // Only these four shapes go to the layer, in this order, with the charging pile first and
        // the pose marker last.
        setShapes(Arrays.asList(new IShape[]{mChargingPileShape, mHaloShape, mCurrentPositionShape, mSweeperPoseShape}));
    }

    //充电桩
    public void resetBitmapChargingPile(Context context, int id) {
        // Needs initPath to have run, since mChargingPileShape is used here with no null check.
        this.mBitmapChargingPile = loadBitmap(context, id);
        mChargingPileShape.setBitmap(mBitmapChargingPile);
        invalide();
    }

    /**
     * 烘干提示图，按位置缓存
     */
    public void setDryingDrawableId(boolean show, int resId, int position) {
        // Returns quietly before initPath has run, so neither the show flag nor the category is
        // recorded.
        if (mContext == null || mChargingPileShape == null) {
            return;
        }
        mChargingPileShape.setShowBitmapDry(show);

        Bitmap targeBitmap = null;
        // Looks up the cache first; a filled position returns the stored bitmap and ignores resId,
        // so a different resource at a position already used never loads.
        if (mBitmapDryingList.size() > position) {
            targeBitmap = mBitmapDryingList.get(position);
        }

        if (targeBitmap == null) {
            targeBitmap = loadBitmap(mContext, resId);
            // On a miss the resource is decoded and inserted at position, which must not exceed
            // the list size: with two cached bitmaps position 2 appends, while position 5 makes
            // add throw.
            mBitmapDryingList.add(position, targeBitmap);
        }
        mBitmapDrying = targeBitmap;
        mChargingPileShape.setBitmapDry(targeBitmap);
        // Category values set by these setters are 1 drying, 2 self-cleaning, 3 clean box absent,
        // 4 dirty box absent, 5 no water and 6 full box; the setter called last decides the
        // category.
        mChargingPileShape.setCategory(1);

        invalide();
    }

    public void setWaterNoDrawableId(boolean show, int resId, int position) {
        if (mContext == null || mChargingPileShape == null) {
            return;
        }
        // Same cache-then-apply steps as the drying setter, with its own list and category 5.
        mChargingPileShape.setShowBitmapWaterNo(show);

        Bitmap targeBitmap = null;
        if (mBitmapWaterNoList.size() > position) {
            targeBitmap = mBitmapWaterNoList.get(position);
        }

        if (targeBitmap == null) {
            targeBitmap = loadBitmap(mContext, resId);
            mBitmapWaterNoList.add(position, targeBitmap);
        }

        mBitmapWaterNo = targeBitmap;
        mChargingPileShape.setBitmapWaterNo(targeBitmap);
        mChargingPileShape.setCategory(5);

        invalide();
    }

    /**
     * 脏水盒
     */
    public void setWaterDirtAbsentDrawableId(boolean show, int resId, int position) {
        if (mContext == null || mChargingPileShape == null) {
            return;
        }
        // Same cache-then-apply steps, with category 4.
        mChargingPileShape.setShowBitmapWaterDirt(show);

        Bitmap targeBitmap = null;
        if (mBitmapWaterDirtAbsentList.size() > position) {
            targeBitmap = mBitmapWaterDirtAbsentList.get(position);
        }
        if (targeBitmap == null) {
            targeBitmap = loadBitmap(mContext, resId);
            mBitmapWaterDirtAbsentList.add(position, targeBitmap);
        }
        mBitmapWaterDirtAbsent = targeBitmap;
        mChargingPileShape.setBitmapWaterDirtAbsent(targeBitmap);
        mChargingPileShape.setCategory(4);

        invalide();
    }

    /**
     * 清水盒
     */
    public void setWaterCleanAbsentDrawableId(boolean show, int resId, int position) {
        if (mContext == null || mChargingPileShape == null) {
            return;
        }
        // Same cache-then-apply steps, with category 3.
        mChargingPileShape.setShowBitmapWaterClean(show);

        Bitmap targeBitmap = null;
        if (mBitmapWaterCleanAbsentList.size() > position) {
            targeBitmap = mBitmapWaterCleanAbsentList.get(position);
        }
        if (targeBitmap == null) {
            targeBitmap = loadBitmap(mContext, resId);
            mBitmapWaterCleanAbsentList.add(position, targeBitmap);
        }

        mBitmapWaterCleanAbsent = targeBitmap;
        mChargingPileShape.setBitmapWaterCleanAbsent(targeBitmap);
        mChargingPileShape.setCategory(3);

        invalide();
    }

    /**
     * 废物盒满
     */
    public void setWaterFullDrawableId(boolean show, int resId, int position) {
        if (mContext == null || mChargingPileShape == null) {
            return;
        }
        // Same cache-then-apply steps, with category 6.
        mChargingPileShape.setShowBitmapWaterFull(show);

        Bitmap targeBitmap = null;
        if (mBitmapWaterFullList.size() > position) {
            targeBitmap = mBitmapWaterFullList.get(position);
        }

        if (targeBitmap == null) {
            targeBitmap = loadBitmap(mContext, resId);
            mBitmapWaterFullList.add(position, targeBitmap);
        }
        mBitmapWaterFull = targeBitmap;
        mChargingPileShape.setBitmapWaterFull(targeBitmap);
        mChargingPileShape.setCategory(6);
        invalide();
    }

    public void setSelfCleaningDrawableId(boolean show, int resId, int position) {
        if (mContext == null || mChargingPileShape == null) {
            return;
        }
        // Same cache-then-apply steps, with category 2.
        mChargingPileShape.setShowBitmapSelfCleaning(show);

        Bitmap targeBitmap = null;
        if (mBitmapSelfCleaningList.size() > position) {
            targeBitmap = mBitmapSelfCleaningList.get(position);
        }

        if (targeBitmap == null) {
            targeBitmap = loadBitmap(mContext, resId);
            mBitmapSelfCleaningList.add(position, targeBitmap);
        }
        mBitmapSelfCleaning = targeBitmap;
        mChargingPileShape.setBitmapSelfCleaning(targeBitmap);
        mChargingPileShape.setCategory(2);

        invalide();
    }

    //修改绘制路径
    public PointF setDisplayRatio(float ratio) {
        // Scales ratio by the path length: a ratio of 0.5 on a path of length 200 sets the segment
        // from 0 to 100, and the method returns whatever setSegment returns.
        return mPathShape.setSegment(0, ratio * mPathShape.getLength());
    }

    public boolean isShowSweeperPose() {
        return mShowSweeperPose;
    }

    public void setShowSweeperPose(boolean mShowSweeperPose) {
        this.mShowSweeperPose = mShowSweeperPose;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    //充电桩可见性
    public void showChargingPile(boolean visiable) {
        mChargingPileShape.setVisiable(visiable);
    }

    public boolean isChargingPileVisiable() {
        return mChargingPileShape.getVisiable();
    }

    //充电桩位置
    public void setChargingPilePos(float x, float y, float rotatioin) {
        CLog.e("setChargingPilePos(x=" + x + ", y=" + y + "，angle=" + rotatioin);
        mChargingPileShape.setX(x);
        mChargingPileShape.setY(y);
        mChargingPileShape.setRotation(rotatioin);
        // Setting the position also makes the pile visible, so a call to showChargingPile(false)
        // has to come after this one to keep it hidden.
        mChargingPileShape.setVisiable(true);
    }

    public PointF getChargingPilePos() {
        return new PointF(mChargingPileShape.getX(), mChargingPileShape.getY());
    }

    public float getChargingRotatioin() {
        return mChargingPileShape.getRotation();
    }

    /**
     * 清扫器位置
     */
    public void setSweeperPosNew(float x, float y, float rotatioin) {
        CLog.e("setSweeperPos(x=" + x + ", y=" + y + ") stationSignal=" + stationSignal + ",mShowSweeperPose=" + mShowSweeperPose + ",angle=" + rotatioin);
        // In pose mode the whole call is skipped, so neither the marker nor the halo moves.
        if (!mShowSweeperPose) {
            currentPositionShapeStatus = true;
            mCurrentPositionShape.setX(x);
            mCurrentPositionShape.setY(y);
            mCurrentPositionShape.setRotation(rotatioin);
            mHaloShape.setX(x);
            mHaloShape.setY(y);
            // Coordinates update even when the marker is hidden inside the station, so it shows at
            // the latest spot once the signal changes.
            if (stationSignal != 1) {
                mCurrentPositionShape.setVisiable(true);
            } else {
                mCurrentPositionShape.setVisiable(false);
            }
            // The halo shows whatever the station signal is.
            mHaloShape.setVisiable(true);
        }
    }

    /**
     * 清扫器位姿
     */
    public void setSweeperPose(float x, float y, float rotatioin) {
        CLog.e("setSweeperPose(x=" + x + ", y=" + y + ", angle=" + rotatioin + ") mShowSweeperPose=" + mShowSweeperPose);
        // Outside pose mode the call is skipped, so the pose marker stays where it was, or stays
        // hidden.
        if (mShowSweeperPose) {
            mSweeperPoseShape.setX(x);
            mSweeperPoseShape.setY(y);
            mSweeperPoseShape.setRotation(rotatioin);
            mSweeperPoseShape.setVisiable(true);
        }
    }

    /**
     * 清扫器当前位置图标可见性
     */
    public void setPoseShapeVisibility(boolean visibility) {
        CLog.e("setPoseShapeVisibility visibility=" + visibility + ",stationSignal=" + stationSignal);
        if (null != mCurrentPositionShape) {
            // Sets visibility directly without regard to stationSignal; the next setSweeperPosNew
            // or signal change works it out again.
            mCurrentPositionShape.setVisiable(visibility);
        }
    }

    public String logCurrentPositionShapeStatus() {
        if (null == mCurrentPositionShape) {
            return "mCurrentPositionShape==null";
        } else {
            return "visiable=" + mCurrentPositionShape.getVisiable() + ",x=" + mCurrentPositionShape.getX() + ",y=" + mCurrentPositionShape.getY()
                    + ",stationSignal=" + stationSignal + ",currentPositionShapeStatus=" + currentPositionShapeStatus;
        }
    }

    /**
     * 基站信号，1 表示在基站内
     */
    public void setStationSignal(int signal) {
        CLog.e("setInBaseStation newStationSignal=" + signal + ",stationSignal=" + stationSignal);
        // Applies on the first call whatever the value, and after that only on a change, so
        // repeating the same signal skips the bitmap reload.
        if (stationSignal == -1 || stationSignal != signal) {
            stationSignal = signal;
            setCurrentPositionShapeStatus();
        }
    }

    public int getStationSignal() {
        return stationSignal;
    }

    private void setCurrentPositionShapeStatus() {
        if (mCurrentPositionShape == null) {
            return;
        } else {
            CLog.e("setCurrentPositionShapeStatus pointX=" + mCurrentPositionShape.getX() + ", pointY=" + mCurrentPositionShape.getY(), ",stationSignal=" + stationSignal);
            // For example, after a position has arrived, signal 0 shows the marker and signal 1
            // hides it; before any position it stays hidden.
            mCurrentPositionShape.setVisiable(currentPositionShapeStatus && stationSignal != 1);

            if (TextUtils.equals(productKey, "d7c8875c7554")) {
                // Reloads the pile image on every applied signal change through
                // resetBitmapChargingPile, which also calls invalide().
                resetBitmapChargingPile(mContext, stationSignal == 1 ? R.drawable.icon_charging_pile_in_base_station_x200
                        : R.drawable.icon_charging_pile_out_base_station_x200);
            } else {
                resetBitmapChargingPile(mContext, stationSignal == 1 ? R.drawable.icon_charging_pile_in_base_station
                        : R.drawable.icon_charging_pile_out_base_station);
            }

        }
    }

    public void setErrorState(boolean hasError) {
        if (hasError) {
            // Error uses the error bitmap and the same pink that initPath gives the halo; the
            // normal state switches to blue with the normal bitmap.
            mHaloShape.setColor(Color.rgb(253, 163, 238));
            mCurrentPositionShape.setBitmap(mBitmapStateError);
        } else {
            mHaloShape.setColor(Color.rgb(83, 184, 255));
            mCurrentPositionShape.setBitmap(mBitmapStateNormal);
        }
    }

    public void setHaloRadius(float orgRadius, float newRadius) {
        // The radius grows with newRadius while alpha falls: newRadius 0.4 gives 0.4 times
        // orgRadius and alpha (int)(0.6 × 255) = 153, and newRadius from 0 to 1 moves alpha from
        // 255 to 0.
        mHaloShape.setRadius(orgRadius * newRadius);
        mHaloShape.setAlpha((int) ((1 - newRadius) * 0xFF));
    }

    public float[] getSweeperPos() {
        // Only setSweeperPosNew moves the halo, so in pose mode this returns the last position set
        // outside pose mode.
        return mHaloShape.getPos();
    }

    private Bitmap loadBitmap(Context context, int id) {
        // BitmapFactory.decodeResource returns null when the resource cannot be decoded, and that
        // null is passed on unchanged.
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
}
