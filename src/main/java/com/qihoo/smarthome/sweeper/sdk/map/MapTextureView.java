/*
 * Shows the map on a transparent TextureView and turns touch input into zoom and pan calls on a
 * MapManager, while a DrawThread started for each surface does the drawing. Touches go to the
 * manager first; only if it declines do the scale and gesture detectors see them, and their
 * callbacks in the inner listener call postScale or postTranslate and then ask the draw thread to
 * redraw. Fling, double-tap zoom and spring-back run as chained animation callbacks that share the
 * listener's OverScroller and MyOverScroller. When a surface and a manager have both appeared, the
 * view box size is set and the map listener is told the view is ready, from whichever of the two
 * calls comes second.
 */
package com.qihoo.smarthome.sweeper.sdk.map;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

/**
 * 地图绘制的视图，继承TextureView，通过DrawThread绘制地图
 * 并且通过接口MapManager实现缩放、平移地图
 */
public class MapTextureView extends TextureView implements View.OnTouchListener, TextureView.SurfaceTextureListener {
    private static final String TAG = "MapTextureView";

    /** 处理触摸事件GestureDetector和ScaleGesture.Details */
    private GestureDetectorCompat mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * One object serves both detectors, so scale and gesture callbacks share its flags and
     * scrollers.
     */
    private MyOnGestureListenerImpl mOnScaleGestureListener;

    /** 负责控制地图绘制的管理类 */
    private MapManager mMapManager;

    /** 是否允许缩放、平移地图 */
    private boolean allowScaleMap = true;
    private boolean allowTranslateMap = true;
    private IOnMapListener mOnMapListener;
    /**
     * Set once a surface and a manager have both existed and never reset, so view box sizing and
     * onMapViewReady happen at most once per view.
     */
    private boolean bFirstAvailable = false;

    public MapTextureView(Context context) {
        super(context);
        init(context);
    }

    public MapTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Non-opaque so the background image that MapView places beneath this view shows through
        // wherever the map draws nothing.
        setOpaque(false);  // 对背景透明

        setSurfaceTextureListener(this);  // 加入SurfaceTextureListener监听

        // 构建手势检测类
        mOnScaleGestureListener = new MyOnGestureListenerImpl(context);
        mGestureDetector = new GestureDetectorCompat(context, mOnScaleGestureListener);
        mScaleGestureDetector = new ScaleGestureDetector(context, mOnScaleGestureListener);
        // The view listens to its own touches, so onTouch below is where every gesture starts.
        setOnTouchListener(this);
    }

    /**
     * 设置 MapView 的监听器
     */
    public void setOnMapListener(IOnMapListener mapListener) {
        mOnMapListener = mapListener;
    }

    /**
     * 是否允许缩放地图
     */
    public boolean isAllowScaleMap() {
        return allowScaleMap;
    }

    /**
     * 是否允许缩放地图
     */
    public void setAllowScaleMap(boolean allowScaleMap) {
        this.allowScaleMap = allowScaleMap;
    }

    /**
     * 是否允许平移地图
     */
    public boolean isAllowTranslateMap() {
        return allowTranslateMap;
    }

    /**
     * 是否允许平移地图
     */
    public void setAllowTranslateMap(boolean allowTranslateMap) {
        this.allowTranslateMap = allowTranslateMap;
    }

    /**
     * 移动扫地机地图到中心位置
     */
    public void centerMap() {
        // Zero margins fit the map to the whole view.
        centerMap(0, 0, 0, 0);
    }

    /**
     * 移动扫地机地图到中心位置，四边留出指定的边距
     */
    public void centerMap(float left, float top, float right, float bottom) {
        if (mMapManager != null) {
            // The view size is read at call time, so before the first layout both values are 0.
            mMapManager.fitCenter(getWidth(), getHeight(), left, top, right, bottom);
        }
    }

    /**
     * 移动扫地机地图到指定区域
     */
    public void centerMap(RectF rect) {
        if (mMapManager != null) {
            mMapManager.adjustMapSize(getWidth(), getHeight(), rect);
        }
    }

    // --------------------- Overrideing for SurfaceTextureListener
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                          int height) {
        // A new thread is made for each surface because onSurfaceTextureDestroyed quits and drops
        // the previous one. The thread takes the manager as it is now, possibly null, and
        // setMapManager hands it a later one.
        mDrawThread = new DrawThread("thread_draw", this, mMapManager);
        mDrawThread.start();  // 启动绘制线程

        // Only the first surface sets the view box size and tells the listener the view is ready;
        // later surfaces keep that size. If no MapManager is set yet, setMapManager does this.
        if (!bFirstAvailable && mMapManager != null) {
            // 第一创建SurfaceTexture,设置地图显示区域的大小
            bFirstAvailable = true;
            // Width and height here are the surface's, as given by the callback.
            mMapManager.setViewBoxSize(width, height);

            if (mOnMapListener != null) {
                mOnMapListener.onMapViewReady();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Animation callbacks are stopped first so that none keeps translating the map after the
        // drawing thread is gone.
        mOnScaleGestureListener.cancel();

        if (mDrawThread != null) {
            mDrawThread.quit();  // 结束绘制线程
            // With the reference cleared, postInvalidate calls are dropped until a new surface
            // arrives.
            mDrawThread = null;
        }

        // With true, TextureView releases the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // ---------------------

    /** 绘制纹理和渲染的线程 */
    private DrawThread mDrawThread;

    /**
     * 设置 MapManager 对象
     */
    public void setMapManager(MapManager mapManager) {
        mMapManager = mapManager;

        if (mDrawThread != null) {
            // Only a running thread is given the manager here; otherwise the next
            // onSurfaceTextureAvailable passes mMapManager to the new thread.
            mDrawThread.setMapManager(mapManager);

            // Handles a manager that arrives after the surface; since no surface size is at hand,
            // the view box is sized from getWidth and getHeight.
            if (!bFirstAvailable && mapManager != null) {
                bFirstAvailable = true;
                mapManager.setViewBoxSize(getWidth(), getHeight());

                if (mOnMapListener != null) {
                    mOnMapListener.onMapViewReady();
                }
            }
        }
    }

    /**
     * 获取 MapManager 对象
     */
    public MapManager getMapManager() {
        return mMapManager;
    }

    public void postInvalidate() {
        if (mDrawThread != null) {
            mDrawThread.postInvalidate();
        }
    }

    /**
     * 触发重绘横跨 (left, top) 与 (right, bottom) 的矩形
     */
    public void postInvalidate(Rect bounds) {
        if (mDrawThread != null) {
            mDrawThread.postInvalidate(bounds);
        }
    }

    /**
     * Fling, double-tap scale and spring-back animations run as view animation callbacks on the UI
     * thread. Starting a fling or scale replaces the stored reference, so cancel only removes the
     * latest; a new spring-back cancels the running one first.
     */
    class MyOnGestureListenerImpl extends MyOnGestureListener {

        FlingMapRunnable mFlingMapRunnable;
        ScaleMapRunnable mScaleMapRunnable;
        SpringBackRunnable mSpringBackRunnable;

        public MyOnGestureListenerImpl(Context context) {
            super(context);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (!mIsScaling && !mIsScrolling) {
                if (mOnMapListener != null) {
                }
            }
        }

        @Override
        public boolean onUp(MotionEvent e) {
            if (mIsScaling || mIsScrolling) {
                // springBack also stores the per-axis offsets that the SpringBackRunnable
                // constructor reads, so it must run before startSpringBackMap. After a fling,
                // onFling has already cleared mIsScrolling, because onTouch feeds the gesture
                // detector before calling onUp, so the fling animation handles bounds instead.
                if (mMyScroller.springBack(getMapBounds(), 0, getWidth(), 0, getHeight())) {
                    startSpringBackMap();
                }

                // Cleared here as well as in onDown, so the next gesture starts with no scale or
                // scroll state.
                mIsScaling = false;
                mIsScrolling = false;
            }

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void cancel() {
            cancelFlingMap();
            cancelScaleMap();
            cancelSpringBackMap();
        }

        @Override
        public PointF computeScaleCenter(ScaleGestureDetector detector) {
            float centerX;
            float centerY;

            // Zooms around the view center when one pointer drives the detector or the expanded
            // map bounds are narrower or shorter than the view; otherwise around the fingers'
            // focus point. Example: in a 1000x800 view, expanded bounds 900 wide give the center
            // (500, 400).
            if (mPointerCount == 1
                    || getMapBounds().width() < getWidth()
                    || getMapBounds().height() < getHeight()) {
                centerX = getWidth() / 2.0f;
                centerY = getHeight() / 2.0f;
            } else {
                centerX = detector.getFocusX();
                centerY = detector.getFocusY();
            }

            return new PointF(centerX, centerY);
        }

        @Override
        public void doScaleMap(float currScaleFactor, float centerX, float centerY) {
            if (allowScaleMap) {
                // A redraw is requested only when postScale returns true, so a step the manager
                // rejects costs no frame.
                if (mDrawThread != null && mMapManager.postScale(currScaleFactor, centerX, centerY)) {
                    mDrawThread.postInvalidate();
                }
            }
        }

        @Override
        public void doTranslateMap(float distanceX, float distanceY) {
            if (allowTranslateMap) {
                // Spring-back also moves the map through this method, so with translation
                // disabled, drags, flings and spring-backs all leave the map in place.
                if (mDrawThread != null && mMapManager.postTranslate(distanceX, distanceY)) {
                    mDrawThread.postInvalidate();
                }
            }
        }

        @Override
        public void startFlingMap(float startX, float startY, float velocityX, float velocityY) {
            if (allowTranslateMap) {
                // Overwrites the reference; cancel in this gesture's onDown has already removed an
                // earlier fling.
                mFlingMapRunnable = new FlingMapRunnable(startX, startY, velocityX, velocityY);
                postOnAnimationDelayed(mFlingMapRunnable, FlingMapRunnable.INTERVAL_DEALY);
            }
        }

        @Override
        public void startScaleMap(float scaleFactor) {
            // The int divisions drop the half pixel on odd sizes, for example width 1081 gives
            // 540.
            mScaleMapRunnable = new ScaleMapRunnable(scaleFactor, getWidth() / 2, getHeight() / 2);
            postOnAnimationDelayed(mScaleMapRunnable, 10);
        }

        @Override
        public void startSpringBackMap() {
            // Removing the running spring-back first keeps two of them from translating the map at
            // once.
            cancelSpringBackMap();
            mSpringBackRunnable = new SpringBackRunnable();
            postOnAnimationDelayed(mSpringBackRunnable, 25);
        }

        /**
         * Applies the same factor ten times, 25 ms apart, then checks bounds. With the double-tap
         * factor 1.1 the total zoom is 1.1^10, about 2.59, if postScale accepts every step.
         */
        class ScaleMapRunnable implements Runnable {
            int mCount = 0;
            float mScale;
            float mCenterX;
            float mCenterY;

            public ScaleMapRunnable(float scale, float centerX, float centerY) {
                mScale = scale;
                mCenterX = centerX;
                mCenterY = centerY;
            }

            @Override
            public void run() {
                // mCount is 0 to 9 for the ten steps; the eleventh run only tests for spring-back
                // and does not repost, which ends the animation.
                if (mCount++ < 10) {
                    doScaleMap(mScale, mCenterX, mCenterY);
                    postOnAnimationDelayed(this, 25);
                } else {
                    if (mMyScroller.springBack(getMapBounds(), 0, getWidth(), 0, getHeight())) {
                        startSpringBackMap();
                    }
                }
            }
        }

        class SpringBackRunnable implements Runnable {
            public static final int MAX_STEP = 10;
            private float mDeltaX = 0;
            private float mDeltaY = 0;

            private int mStep = 1;

            public SpringBackRunnable() {
                super();
                // Float division keeps fractions: an offset of 255 becomes 25.5 per step, so ten
                // steps add up to the full 255.
                mDeltaX = mMyScroller.getDeltaX() / (float) MAX_STEP;
                mDeltaY = mMyScroller.getDeltaY() / (float) MAX_STEP;
            }

            @Override
            public void run() {
                // mStep runs from 1 to MAX_STEP for the moves; the run after the last move clears
                // mSpringBackRunnable, which makes isSpringBack false.
                if (mStep <= MAX_STEP) {
                    doTranslateMap(-mDeltaX, mDeltaY);
                    postOnAnimationDelayed(this, 25);
                    mStep++;
                } else {
                    mSpringBackRunnable = null;
                }
            }
        }

        /**
         * Steps an OverScroller fling and applies the change in position since the previous frame
         * as a translation.
         */
        class FlingMapRunnable implements Runnable {
            public static final int INTERVAL_DEALY = 30;

            private int mPrevX;
            private int mPrevY;

            public FlingMapRunnable(float startX, float startY, float velocityX, float velocityY) {
                mPrevX = (int) startX;
                mPrevY = (int) startY;
                // The limits are the full int range, so the scroller never clamps; bounds are
                // enforced by the springBack check in run instead.
                mScroller.fling((int) startX, (int) startY, (int) velocityX, (int) velocityY,
                        Integer.MIN_VALUE, Integer.MAX_VALUE,
                        Integer.MIN_VALUE, Integer.MAX_VALUE
                );
            }

            @Override
            public void run() {
                // When the scroller finishes, the runnable stops reposting, and mFlingMapRunnable
                // keeps pointing at it until the next cancel.
                if (mScroller.computeScrollOffset()) {
                    int deltaX = mScroller.getCurrX() - mPrevX;
                    int deltaY = mScroller.getCurrY() - mPrevY;
                    mPrevX = mScroller.getCurrX();
                    mPrevY = mScroller.getCurrY();
                    // The bounds test comes before this frame's move; once the map is out of
                    // bounds the fling stops and a spring-back takes over.
                    if (mMyScroller.springBack(getMapBounds(), 0, getWidth(), 0, getHeight())) {
                        startSpringBackMap();
                    } else {
                        doTranslateMap(deltaX, deltaY);
                        postOnAnimationDelayed(this, INTERVAL_DEALY);
                    }
                }
            }
        }

        public boolean isSpringBack() {
            return mSpringBackRunnable != null;
        }

        /**
         * Each cancel method does nothing when no runnable is stored, so cancel can be called
         * repeatedly.
         */
        public void cancelFlingMap() {
            if (mFlingMapRunnable != null) {
                removeCallbacks(mFlingMapRunnable);
                mFlingMapRunnable = null;
            }
        }

        public void cancelScaleMap() {
            if (mScaleMapRunnable != null) {
                removeCallbacks(mScaleMapRunnable);
                mScaleMapRunnable = null;
            }
        }

        public void cancelSpringBackMap() {
            if (mSpringBackRunnable != null) {
                removeCallbacks(mSpringBackRunnable);
                mSpringBackRunnable = null;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent evt) {
        if (!isEnabled()) {
            // A disabled view does not consume the event; MapView.setEnabled forwards its state
            // here.
            return false;
        }

        if (mMapManager == null) {
            return false;
        }

        // When the manager consumes an event, the detectors and onUp are skipped for that event.
        if (mMapManager.onTouch(v, evt)) {
            return true;
        }

        // Recorded before the detectors run, because computeScaleCenter reads it during onScale.
        mOnScaleGestureListener.setPointerCount(evt.getPointerCount());

        boolean retVal = mScaleGestureDetector.onTouchEvent(evt);

        // The gesture detector is fed only while no pinch is in progress, so a pinch does not also
        // produce scrolls or flings.
        if (!mScaleGestureDetector.isInProgress()) {
            if (mGestureDetector.onTouchEvent(evt)) {
                retVal = true;
            }
        }

        int action = evt.getAction() & MotionEvent.ACTION_MASK;
        // Masking drops the pointer index; ACTION_CANCEL is treated like an up, so an interrupted
        // drag still springs back.
        if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
            mOnScaleGestureListener.onUp(evt);
        }

        return retVal;
    }

    RectF getMapBounds() {
        RectF r = mMapManager.getBounds();
        // Grows the map bounds by half the view size on each side, so a map edge can reach the
        // view center before spring-back pulls it back. Example: in a 1000x800 view, bounds
        // (100,100,600,500) become (-400,-300,1100,900).
        r.inset(-getWidth() / 2.0f, -getHeight() / 2.0f);

        return r;
    }
}
