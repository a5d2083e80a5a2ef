/*
 * Displays a map on a SurfaceView whose pixels are painted by a separate DrawThread from a shared
 * MapManager, and turns touches into pan, zoom, fling and boundary spring-back on that manager.
 * The surface callbacks own the thread's lifetime. The thread starts when the surface exists, and
 * the map is fitted to the view once its size is known. Animations are cancelled before the thread
 * quits. Touches pass through a ScaleGestureDetector and a GestureDetectorCompat into the inner
 * listener. Its runnables, posted on the view's animation timeline, change the MapManager in small
 * steps and then ask the thread to redraw.
 */
package com.qihoo.smarthome.sweeper.sdk.map;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public class MapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    private static final String TAG = "ShapeSurfaceView";
    /**
     * Set only between surfaceCreated and surfaceDestroyed; while it is null, redraw requests are
     * dropped and gesture changes to the map are skipped.
     */
    private DrawThread mDrawThread;
    private MapManager mMapManager;
    private MyOnGestureListenerImpl mOnScaleGestureListener;
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetectorCompat mGestureDetector;
    boolean mIsRotateAction = false;
    PointF mPointCenter;
    float mAngle;
    private IOnMapListener mOnMapListener;

    public void setOnMapListener(IOnMapListener onMapListener) {
        this.mOnMapListener = onMapListener;
    }

    private void init(Context context) {
        // The view's own onDraw and drawing cache are switched off; the map is painted through the
        // holder by the DrawThread instead.
        setWillNotCacheDrawing(true);
        setDrawingCacheEnabled(false);
        setWillNotDraw(true);

        // Registering this view as the holder callback is what ties the draw thread's start and
        // stop to the surface.
        this.getHolder().addCallback(this);
        this.getHolder().setFormat(PixelFormat.OPAQUE);

        mMapManager = new MapManager();

        mOnScaleGestureListener = new MyOnGestureListenerImpl(context);
        // mGestureDetector命令监听
        mGestureDetector = new GestureDetectorCompat(context, mOnScaleGestureListener);
        // 缩放命令监听，有了这个才能进行两指缩放
        mScaleGestureDetector = new ScaleGestureDetector(context, mOnScaleGestureListener);
        // 设置回调.
        this.setOnTouchListener(this);
    }

    public MapSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public MapSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread is made for each surface, because surfaceDestroyed quits the previous one
        // and clears the field.
        mDrawThread = new DrawThread("thread_draw", holder, mMapManager);
        mDrawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mMapManager.setViewBoxSize(width, height);
        // 初始化缩放至适合屏幕中间.
        RectF rect = mMapManager.getBounds();
        mMapManager.setMapCenter(rect.centerX(), rect.centerY());
        float mapStartWidth = rect.width();
        float mapStartHeight = rect.height();
        // The smaller ratio fits the whole map inside the view, e.g. bounds of 200x100 in a
        // 1080x1920 view give min(5.4, 19.2) = 5.4; a zero bounds width makes its ratio infinite,
        // so the other ratio is used.
        float scale = Math.min(width / mapStartWidth, height / mapStartHeight);
        mMapManager.postScale(scale, rect.centerX(), rect.centerY());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Pending fling, scale and spring-back runnables are removed first, so none keeps
        // rescheduling itself after the surface is gone.
        mOnScaleGestureListener.cancel();
        mDrawThread.quit();
        mDrawThread = null;
    }


    // 供外部修改mapmanager.
    public MapManager getMapManager() {
        return mMapManager;
    }

    @Override
    public void postInvalidate() {
        if (mDrawThread != null) {
            mDrawThread.postInvalidate();
        }
    }

    /**
     * Reads pointer index 1, so the event must carry at least two pointers; e.g. pointers 3 and 4
     * pixels apart on the two axes give 5.
     */
    public float getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Averages the first two pointers, e.g. (100,200) and (300,400) give (200,300).
     */
    public PointF getMidPoint(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }

    /**
     * atan2 receives (deltaX, deltaY), so the angle is taken from the vertical axis: pointers
     * stacked vertically give 0 or π, side by side ±π/2. Each call also logs the deltas.
     */
    public float getAngle(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        Log.e(TAG, "deltalX=" + deltaX + ", deltalY=" + deltaY);
        double radians = Math.atan2(deltaX, deltaY);
        return (float) radians;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The count is stored before the detectors run, because computeScaleCenter reads it inside
        // the scale callbacks.
        mOnScaleGestureListener.setPointerCount(event.getPointerCount());
        boolean retVal = mScaleGestureDetector.onTouchEvent(event);
        // The scroll and fling detector sees events only while no pinch is in progress, so a zoom
        // is not also read as a drag; the result is true if either detector consumed the event.
        if (!mScaleGestureDetector.isInProgress()) {
            retVal = mGestureDetector.onTouchEvent(event) || retVal;
        }

        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            // When the last finger lifts or the gesture is cancelled, onUp decides whether the map
            // must spring back into range.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsRotateAction = false;

                mOnScaleGestureListener.onUp(event);
                break;
        }
        return retVal;
    }


    /**
     * Widens the map bounds by half the view size on each side, with integer halves; e.g. bounds
     * of 100x80 in a 1080x1920 view become 1180x2000. Every springBack check and
     * computeScaleCenter use this widened rectangle.
     */
    RectF getMapBounds() {
        RectF bounds = mMapManager.getBounds();
        bounds.inset(-getWidth() / 2, -getHeight() / 2);
        return bounds;
    }

    /**
     * 自定义实现手势命令.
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
            }
        }

        @Override
        public boolean onUp(MotionEvent event) {
            // A release that ended neither a scale nor a scroll skips the range check; both flags
            // are cleared afterwards, so the next gesture starts fresh.
            if (mIsScaling || mIsScrolling) {
                if (mMyScroller.springBack(getMapBounds(),
                        0, getWidth(), 0, getHeight())) {
                    startSpringBackMap();
                }
                mIsScaling = false;
                mIsScrolling = false;
            }
            return true;
        }

        @Override
        public void cancel() {
            cancelFlingMap();
            cancelScaleMap();
            cancelSpringBackMap();
        }

        @Override
        public PointF computeScaleCenter(ScaleGestureDetector detector) {
            float centerX, centerY;

            // With one pointer the zoom pivots on the view centre. With two, it pivots on the view
            // centre when the widened bounds are narrower or shorter than the view, and otherwise
            // on the pinch focus.
            if (mPointerCount == 1) {
                centerX = getWidth() / 2;
                centerY = getHeight() / 2;
            } else {
                if (getMapBounds().width() < getWidth() ||
                        getMapBounds().height() < getHeight()) {
                    centerX = getWidth() / 2;
                    centerY = getHeight() / 2;
                } else {
                    centerX = detector.getFocusX();
                    centerY = detector.getFocusY();
                }
            }
            return new PointF(centerX, centerY);
        }

        @Override
        public void doScaleMap(float scale, float centerX, float centerY) {
            // A redraw is posted only when postScale reports that it changed the map.
            if (mDrawThread != null) {
                if (mMapManager.postScale(scale, centerX, centerY)) {
                    mDrawThread.postInvalidate();
                }
            }
        }

        @Override
        public void doTranslateMap(float distanceX, float distanceY) {
            if (mDrawThread != null) {
                // The same guard applies as for scaling: no change without a surface, and a redraw
                // only when the translate call returns true.
                if (mMapManager.getMatrix().postTranslate(distanceX, distanceY)) {
                    mDrawThread.postInvalidate();
                }
            }
        }

        @Override
        public void startFlingMap(float x, float y, float vx, float vy) {
            // The first frame runs after INTERVAL_DEALY (30 ms); after that the runnable reposts
            // itself until the fling ends or hits the range.
            mFlingMapRunnable = new FlingMapRunnable(x, y, vx, vy);
            postOnAnimationDelayed(mFlingMapRunnable, FlingMapRunnable.INTERVAL_DEALY);
        }

        @Override
        public void startScaleMap(float scale) {
            // Animated zoom always pivots on the view centre and runs over the ten steps of
            // ScaleMapRunnable.
            mScaleMapRunnable = new ScaleMapRunnable(scale,
                    MapSurfaceView.this.getWidth() / 2, MapSurfaceView.this.getHeight() / 2);
            postOnAnimationDelayed(mScaleMapRunnable, 10);
        }

        @Override
        public void startSpringBackMap() {
            // Cancelling first keeps at most one spring-back pending, which is what isSpringBack
            // reports.
            cancelSpringBackMap();
            mSpringBackRunnable = new SpringBackRunnable();
            postOnAnimationDelayed(mSpringBackRunnable, 25);
        }

        public boolean isSpringBack() {// 当前是否正在回弹
            return (mSpringBackRunnable != null);
        }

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

        // 地图快速滑动任务
        class FlingMapRunnable implements Runnable {
            public static final int INTERVAL_DEALY = 30;
            private int mPrevX, mPrevY;

            public FlingMapRunnable(float x, float y, float vx, float vy) {
                mPrevX = (int) x;
                mPrevY = (int) y;
                // The scroller gets unbounded limits, so the fling itself never stops at an edge;
                // each frame checks the range through springBack instead.
                mScroller.fling((int) x, (int) y, (int) vx, (int) vy,
                        Integer.MIN_VALUE, Integer.MAX_VALUE,
                        Integer.MIN_VALUE, Integer.MAX_VALUE);
            }

            @Override
            public void run() {
                // Each frame moves the map by the change since the last frame, e.g. a previous x
                // of 100 and a current x of 130 give dx 30. Once computeScrollOffset returns
                // false, the runnable is not reposted.
                if (mScroller.computeScrollOffset()) {
                    int dx = mScroller.getCurrX() - mPrevX;
                    int dy = mScroller.getCurrY() - mPrevY;
                    mPrevX = mScroller.getCurrX();
                    mPrevY = mScroller.getCurrY();

                    // Leaving the range ends the fling and hands over to the spring-back
                    // animation, without applying this frame's delta.
                    if (mMyScroller.springBack(getMapBounds(),
                            0, getWidth(), 0, getHeight())) {
                        startSpringBackMap();
                    } else {
                        doTranslateMap(dx, dy);
                        MapSurfaceView.this.postOnAnimationDelayed(this, INTERVAL_DEALY);
                    }
                }
            }
        }

        // 地图缩放
        class ScaleMapRunnable implements Runnable {
            int mCount = 0;
            float mScale;
            float mCenterX, mCenterY;

            public ScaleMapRunnable(float scale, float centerX, float centerY) {
                mScale = scale;
                mCenterX = centerX;
                mCenterY = centerY;
            }

            @Override
            public void run() {
                // mCount runs from 0 to 9, so the same factor is applied ten times, 25 ms apart,
                // and compounds; e.g. 1.05 gives about 1.63 overall. The eleventh run only checks
                // whether a spring-back is needed.
                if (mCount++ < 10) {
                    doScaleMap(mScale, mCenterX, mCenterY);
                    MapSurfaceView.this.postOnAnimationDelayed(this, 25);
                } else {
                    if (mMyScroller.springBack(getMapBounds(),
                            0, getWidth(), 0, getHeight())) {
                        startSpringBackMap();
                    }
                }
            }
        }

        // 地图边界回弹
        class SpringBackRunnable implements Runnable {
            public static final int MAX_STEP = 10;// 总共的步骤个数
            private int mStep = 1; // 回滚的步骤数
            private float mDeltaX = 0, mDeltaY = 0;// 每小步需要移动的x,y距离

            public SpringBackRunnable() {
                // The offset from the springBack call that preceded this construction is split
                // into MAX_STEP equal moves, e.g. a deltaX of -50 gives -5 per step.
                mDeltaX = mMyScroller.getDeltaX() / (float) MAX_STEP;
                mDeltaY = mMyScroller.getDeltaY() / (float) MAX_STEP;
            }

            @Override
            public void run() {
                // mStep runs from 1 to MAX_STEP, so exactly ten moves are made; the following run
                // clears mSpringBackRunnable, and isSpringBack then returns false.
                if (mStep <= MAX_STEP) {
                    doTranslateMap(mDeltaX, mDeltaY);
                    MapSurfaceView.this.postOnAnimationDelayed(this, 25);
                    mStep++;
                } else {
                    mSpringBackRunnable = null;// 清理空间
                }
            }
        }
    }
}
