/*
 * Draws a vertical, scrollable timeline with key and minor ticks, time labels, shaded recording
 * clips, a fixed center cursor and an optional draggable selection box. The bar runs from
 * mostTopTimeInMillisecond to mostBottomTimeInMillisecond, edges taken from CusTimelineUtil for a
 * given time and time zone and possibly widened by the clip list. The view is much taller than its
 * parent: onDraw turns currentTimeInMillisecond into a negative top and calls layout, so the
 * current time always sits at the parent's vertical center, with half a parent height of margin
 * before the first and after the last time. Touch input drags or flings the bar, pinches between
 * three tick scales, or resizes and moves the selection box. When a gesture ends, messages on the
 * internal Handler wait about a second, snap to a nearby recording clip and report through
 * OnCusBarMoveListener; external time updates are ignored while any of that is pending.
 */
package com.valvodor.device.impl.camshare.view.timeline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.valvodor.common.logger.Logger;
import com.valvodor.device.DeviceApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * <p>
 * 时间轴
 *
 */
class CusTimelineViewImpl extends View {
    private static final int BIG_TICK_HEIGHT_IN_DP = 8;
    private static final int SMALL_TICK_HALF_WIDTH_IN_DP = 1;
    private static final int KEY_TICK_TEXT_SIZE_IN_SP = 9;

    private static final String TAG = "TimelineViewImpl";
    private static final int NONE = 0;
    /**
     * DRAG has the same value as MOVEING (1), so right after ACTION_DOWN the view already counts
     * as MOVEING. A tap without any movement therefore also goes through the recompute-and-fling
     * branch of ACTION_UP.
     */
    private static final int DRAG = 1;

    /**
     * touchMode value meaning the finger moves the whole bar; it is also the mode a plain drag
     * starts in, since it equals DRAG.
     */
    private final static int MOVEING = 1;
    private final static float SMALL_TICK_HALF_WIDTH = 1f;
    private static final int BIG_TICK_HALF_WIDTH = 1;
    /**
     * Used as a tick length in pixels: key ticks span twice this from the right edge, minor ticks
     * once, and labels keep a quarter of it as a gap.
     */
    private static final int BIG_TICK_HEIGHT = QMUIDisplayHelper.dp2px(DeviceApp.instance, 16);
    /**
     * Label text size in pixels, applied to keyTickTextPaint in initPaint.
     */
    private static final int KEY_TICK_TEXT_SIZE = QMUIDisplayHelper.dp2px(DeviceApp.instance, 10);


    private Paint bigTicketPaint = new Paint();

    private Paint littleTicketPaint = new Paint();

    private int littleTicketColor = DeviceApp.instance.getResources().getColor(R.color.color_little_ticket);
    private int bigTicketColor = DeviceApp.instance.getResources().getColor(com.tuya.ota.R.color.black);
    private int textColor = Color.rgb(153, 160, 180);


    private Bitmap blueArrow;

    /**
     * Tick settings for the active scale; null until the updateSize posted from init runs, and
     * onDraw draws nothing while it is null.
     */
    private CusTimelineTickBean timeBarTickModel;
    /**
     * Earliest time on the bar; its pixel position is parentHeight / 2 from the view's top,
     * because measureHeight adds a full parent height of margin.
     */
    private long mostTopTimeInMillisecond;
    /**
     * Latest time on the bar; it maps to getHeight() - parentHeight / 2, the mirror of the top
     * margin.
     */
    private long mostBottomTimeInMillisecond;


    /**
     * Time under the center cursor; onDraw and onLayout derive the view's top offset from it, so
     * changing it scrolls the bar.
     */
    private long currentTimeInMillisecond;
    private int mMaximumVelocity;
    private int mMinimumVelocity;

    /**
     * Pixels per second of time, set in measureHeight and onDraw as the view height minus the
     * parent height over wholeTimebarTotalSeconds. It is 0 until measured. Example: 4,368 px over
     * 86,400 s gives about 0.0506 px/s.
     */
    private float pixelsPerSecond = 0;
    /**
     * Seconds between the two edges; divisor for pixelsPerSecond and base for the view lengths
     * built in initTickCriterionMap.
     */
    private long wholeTimebarTotalSeconds;
    private Shader contentShader;
    private Paint timebarPaint = new Paint();
    private Paint mCenterDividRuler = new Paint();
    private int mCenterRulerColor = Color.rgb(68, 126, 239);
    private int mCenterRulerWidth = QMUIDisplayHelper.dp2px(DeviceApp.instance, 2);
    private TextPaint keyTickTextPaint = new TextPaint();
    private int screenWidth;
    private int screenHeight;

    private int viewWidth;
    private int viewHeight;

    /**
     * Keyed by CusTimelineUnitMode values; initTickCriterionMap fills three scales, and updateSize
     * looks the entry up by the active index.
     */
    private Map<Integer, CusTimelineTickBean> tickCriterionMap = new HashMap<>();
    /**
     * -1 until the first posted updateSize; compared directly with 1, 2 (ZOOM) and 3 in
     * scaleTimebarByFactor and in the selection-minimum logic.
     */
    private int currentTickCriterionIndex = -1;
    /**
     * The code reads this list as ordered by time: drawRecord and checkNearHasVideo walk it
     * forward and stop early, and setRecordDataExistTimeClipsList treats the first start and last
     * end as the extremes.
     */
    private List<CusTimeBean> recordDataExistTimeClipsList = new ArrayList<>();
    /**
     * Set after a scale change or pinch end; onMeasure consumes it to notify the scale listener
     * once, and drawSelectArea reads it to re-derive handle pixels from the selected times.
     */
    private boolean justScaledByPressingButton = false;

    /**
     * True from queryResult until the caller passes false to setQueryNewVideoData; while set,
     * setCurrentTimeInMillisecond ignores outside updates.
     */
    private boolean isQueryNewVideoData = false;
    /**
     * True between queuing QUERY_DATA and running it; also blocks outside time updates.
     */
    private boolean isWaiting;
    /**
     * Cleared by queryResult and restored only by setCanQueryData; while false, ACTION_UP queues
     * no clip query.
     */
    private boolean canQueryData = true;
    private String timeAmString = "am";
    private String timePmString = "pm";
    /**
     * Pixels between key ticks; each scale's view length is spacePerUnit times the number of key
     * ticks in the bar.
     */
    private int spacePerUnit;
    private boolean showShortMark = true;
    private boolean showTimeText = true;
    private TimeZone timeZone = TimeZone.getDefault();
    /**
     * Only its fling duration is used; the motion itself is driven by flingAnim.
     */
    private Scroller flingScroller = new Scroller(getContext());
    /**
     * Time at fling start; each animation frame offsets from this value instead of accumulating.
     */
    private long flingStartTimeInMillSecond;
    private ValueAnimator flingAnim;
    /**
     * Handles this view's own what codes (declared further down, not MotionEvent codes) on the
     * looper of the thread that built the view. Order: touch down sends ACTION_DOWN,
     * handleActionUp sends ACTION_UP 200 ms after the lift, and ACTION_UP queues ACTION_INVALIDATE
     * or QUERY_DATA one second later. A new touch down removes all of them, so only the last
     * gesture is reported.
     */
    private Handler handler = new Handler(msg -> {

        switch (msg.what) {
            case ACTION_DOWN:
                // Drops a finish report still pending from an earlier gesture so it is not
                // delivered after the user touches again.
                if (this.handler.hasMessages(ACTION_INVALIDATE)) {
                    this.handler.removeMessages(ACTION_INVALIDATE);
                }
                if (this.mOnBarMoveListener != null) {
                    this.mOnBarMoveListener.onBarActionDown();
                }
                break;
            case ACTION_UP:
                // lastCurrentTimeInMillisecond is captured at touch down, so a gesture that left
                // the time unchanged reports nothing.
                if (currentTimeInMillisecond != this.lastCurrentTimeInMillisecond) {
                    // May move currentTimeInMillisecond forward to the next clip's start when the
                    // time fell in a gap between clips.
                    CusTimeBean hasVideoTime = checkNearHasVideo();
                    // Blocks outside time updates until ACTION_INVALIDATE or QUERY_DATA runs or
                    // setQueryNewVideoData is called. When a clip is found but the listener is
                    // null or canQueryData is false, nothing is queued and the flag stays set
                    // until one of those happens.
                    this.dragWaiting = true;
                    if (hasVideoTime == null) {
                        if (this.handler.hasMessages(ACTION_INVALIDATE)) {
                            this.handler.removeMessages(ACTION_INVALIDATE);
                        }
                        // No clip at or after the time: after one second, report the bare time
                        // instead of a clip.
                        this.handler.sendEmptyMessageDelayed(ACTION_INVALIDATE, 1000L);
                    } else {
                        if (this.mOnBarMoveListener != null && canQueryData) {
                            isWaiting = true;
                            // Removes any earlier query so a burst of gestures leads to one query,
                            // using the latest clip.
                            this.handler.removeMessages(QUERY_DATA);
                            Message message = new Message();
                            message.obj = hasVideoTime;
                            message.what = QUERY_DATA;
                            this.handler.sendMessageDelayed(message, 1000L);
                        }
                    }
                }
                break;
            case ACTION_INVALIDATE:
                this.dragWaiting = false;
                if (this.mOnBarMoveListener != null) {
                    if (this.isSelectTimeArea) {
                        //在此处发送选中区域的中间结果
                        this.mOnBarMoveListener.onSelectTimeMoveFinish(currentTimeInMillisecond / 1000);
                    } else {
                        // -1, -1 in place of clip bounds means no recording clip was found; the
                        // time is passed in seconds.
                        this.mOnBarMoveListener.onBarMoveFinish(-1, -1, currentTimeInMillisecond / 1000);
                    }
                }
                postInvalidate();
                break;
            case QUERY_DATA:
                // Clamps the time into the clip and reports it; dragWaiting is cleared afterwards.
                queryResult(msg);
                this.dragWaiting = false;
                break;
        }
        return false;
    });

    private OnCusBarMoveListener mOnBarMoveListener;
    private OnCusBarScaledListener mOnBarScaledListener;

    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Time of the last requested scale switch; scaleTimebarByFactor allows at most one switch per
     * second.
     */
    private long lastScaleTime;
    /**
     * Chooses HH:mm or hh:mm for labels; refreshed whenever the window becomes visible.
     */
    private boolean is24hour = true;

    private OnCusSelectedTimeListener onSelectedTimeListener;
    /**
     * Selection mode: changes how ACTION_MOVE classifies touches, which finish callback fires, and
     * blocks outside time updates.
     */
    private boolean isSelectTimeArea = false;

    /**
     * Top handle's y in view coordinates; -1 means unset, so the next drawSelectArea places the
     * box around the current time.
     */
    private float selectTimeAreaDistanceLeft = -1;
    /**
     * Bottom handle's y in view coordinates, with the same -1 meaning as the top handle.
     */
    private float selectTimeAreaDistanceRight = -1;
    /**
     * Selected range in milliseconds; reported to onSelectedTimeListener in seconds.
     */
    private long selectStartTime;
    private long selectEndTime;
    /**
     * Handle thickness (12 dp in pixels) and also the touch tolerance for grabbing a handle at
     * ACTION_DOWN and ACTION_MOVE.
     */
    private int selectTimeStrokeWidth = QMUIDisplayHelper.dp2px(DeviceApp.instance, 12);
    /**
     * Stroke width in pixels of the two side lines joining the handles.
     */
    private int selectTimeStrokeWidth2 = 4;

    private int selectAreaColor = Color.rgb(71, 126, 239);
    private int selectCenterColor = Color.rgb(255, 255, 255);
    private Paint selectAreaPaint = new Paint();
    private Paint selectCenterPaint = new Paint();
    /**
     * Set in onDraw to the first time, in UTC seconds, at or after the visible start whose local
     * time is a multiple of the minor tick; drawTick and drawRecord count ticks from it.
     */
    long firstTickToSeeInSecondUTC = -1;
    /**
     * touchMode value after a second finger lands; also compared with currentTickCriterionIndex as
     * scale index 2.
     */
    private static final int ZOOM = 2;

    /**
     * Handle positions captured at touch down and in initEventParams; long-press moves and drag
     * classification measure from these.
     */
    private float lastSelectTimeAreaDistanceLeft;
    private float lastSelectTimeAreaDistanceRight;
    /**
     * Half of the default box height in pixels: 150 s times pixelsPerSecond.
     */
    private float defaultSelectArea;

    /**
     * Selection length bounds in seconds; the minimum is overwritten on every selection drag (60
     * at index 2, otherwise 10).
     */
    private long selectTimeMin = 10l;
    private long selectTimeMax = 600l;

    /**
     * 150,000 ms, half the default 300 s selection.
     */
    private long defaultSelectTime = 30l * 5 * 1000;


    private static final int SELECT_LEFT_DRAG = 3;
    private static final int SELECT_RIGHT_DRAG = 4;

    private static final int SELECT_LEFT_DOWN = 6;
    private static final int SELECT_RIGHT_DOWN = 7;

    /**
     * One of NONE, DRAG/MOVEING (1), ZOOM (2), SELECT_LEFT_DRAG (3), SELECT_RIGHT_DRAG (4),
     * LONG_PRESS (5), SELECT_LEFT_DOWN (6) or SELECT_RIGHT_DOWN (7); handleActionUp resets it to 0
     * 200 ms after the lift.
     */
    private int touchMode = NONE;
    /**
     * True while a finished gesture waits for its report; blocks outside time updates and keeps
     * lastCurrentTimeInMillisecond at the next touch down.
     */
    private boolean dragWaiting = false;

    /**
     * Raw screen coordinates of the previous move event; drag deltas come from these because the
     * view itself moves.
     */
    float lastX;
    float lastY;
    float downX = 0;
    float downY = 0;
    float curX = 0;
    float curY = 0;
    long startTime = 0;
    /**
     * Latched per gesture once isLongPressed succeeds; cleared in initEventParams.
     */
    boolean mIsLongPressed = false;
    private static final int LONG_PRESS = 5;
    /**
     * Limits shake to one vibration per gesture; reset at down, lift and cancel.
     */
    boolean isShakeFlag = false;
    /**
     * Previous long-press offset; Float.MAX_VALUE marks that none has been recorded in this
     * gesture.
     */
    float lastLongPressDx;
    float lastLongPressDy;
    boolean lastMoveState;
    /**
     * Time at touch down, compared in the ACTION_UP message; also the base that viewDidMove2Top
     * and viewDidMove2Bottom step from.
     */
    long lastCurrentTimeInMillisecond = 0;
    private boolean moveFlag = false;
    /**
     * Raw zone offset of the default Calendar, refreshed in each onDraw; drawTick uses it to place
     * key ticks on local round times.
     */
    int zoneOffsetInSeconds;
    private OnActionPointListener onActionPointListener;

    private synchronized void queryResult(Message message) {
        // isQueryNewVideoData blocks outside updates until the caller clears it, and canQueryData
        // blocks further queries until setCanQueryData.
        isQueryNewVideoData = true;
        isWaiting = false;
        canQueryData = false;
        CusTimeBean hasVideoTime = (CusTimeBean) message.obj;
        // Clamp into the clip, then into the bar's range. Example: clip 3,600–7,200 s and a
        // current time of 8,000 s give mb = 7,200, so the cursor lands on the clip end.
        long mb = currentTimeInMillisecond / 1000;
        if (mb < hasVideoTime.getStartTime()) {
            mb = hasVideoTime.getStartTime();
        } else if (mb > hasVideoTime.getEndTime()) {
            mb = hasVideoTime.getEndTime();
        }
        if (mb < mostTopTimeInMillisecond / 1000) {
            mb = mostTopTimeInMillisecond / 1000;
        }
        if (mb > mostBottomTimeInMillisecond / 1000) {
            mb = mostBottomTimeInMillisecond / 1000;
        }
        // Stored back in whole seconds, since mb was derived by integer division.
        currentTimeInMillisecond = mb * 1000;
        postInvalidate();
        // QUERY_DATA is queued only when mOnBarMoveListener was set, which these calls rely on.
        if (isSelectTimeArea) {
            //在此处发送选中区域的最终结果
            mOnBarMoveListener.onSelectTimeMoveFinish(mb);
        } else {
            mOnBarMoveListener.onBarMoveFinish(hasVideoTime.getStartTime(), hasVideoTime.getEndTime(), mb);
        }

    }

    /**
     * what codes for the internal Handler; they share names with MotionEvent actions but not
     * values, and the Handler's switch uses these.
     */
    private static final int ACTION_DOWN = 3;
    private static final int ACTION_UP = 2;
    private static final int ACTION_INVALIDATE = 4;
    private static final int QUERY_DATA = 5;
    /**
     * When true, onTouchEvent consumes every event without acting on it.
     */
    private boolean isNotTouch;

    CusTimelineViewImpl(Context context) {
        this(context, null);
    }

    CusTimelineViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * All constructors end here; init reads attributes, builds paints and scales, and posts the
     * first size change.
     */
    CusTimelineViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private long getScreenTopTimeInMillisecond() {
        // Current time minus half the parent height in milliseconds. Example: parent 1,000 px at
        // 0.05 px/s gives 500 / 0.05 = 10,000 s, so the top is current minus 10,000,000 ms.
        return getCurrentTimeInMillisecond() - (long) (getParentHeight() * 1000 / 2f / pixelsPerSecond);
    }

    private long getScreenBottomTimeInMillisecond() {
        // Mirror of the top calculation: current time plus half the parent height converted to
        // milliseconds.
        return getCurrentTimeInMillisecond() + (long) (getParentHeight() * 1000 / 2f / pixelsPerSecond);
    }

    private void setCurrentTickCriterionIndex(int tickCriterionIndex) {
        this.currentTickCriterionIndex = tickCriterionIndex;
    }

    /**
     * Runs after the typed attributes are read, since the paints take the color fields at this
     * point.
     */
    private void initPaint() {
        bigTicketPaint.setAntiAlias(true);
        bigTicketPaint.setColor(bigTicketColor);
        // Stroke width is 1 px; the ticks are drawn as rectangles, so their thickness comes from
        // drawTick's rect heights.
        bigTicketPaint.setStrokeWidth(SMALL_TICK_HALF_WIDTH);

        littleTicketPaint.setAntiAlias(true);
        littleTicketPaint.setColor(littleTicketColor);
        littleTicketPaint.setStrokeWidth(SMALL_TICK_HALF_WIDTH);

        mCenterDividRuler.setAntiAlias(true);
        mCenterDividRuler.setColor(mCenterRulerColor);
        mCenterDividRuler.setStrokeWidth(mCenterRulerWidth);

        keyTickTextPaint.setAntiAlias(true);
        keyTickTextPaint.setTextSize(KEY_TICK_TEXT_SIZE);
        keyTickTextPaint.setColor(textColor);

        timebarPaint.setAntiAlias(true);
        timebarPaint.setStyle(Paint.Style.FILL);

        selectAreaPaint.setAntiAlias(true);
        selectAreaPaint.setColor(selectAreaColor);

        selectCenterPaint.setAntiAlias(true);
        selectCenterPaint.setColor(selectCenterColor);
        selectCenterPaint.setStrokeWidth(2);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // Styleable entries are read by position: 1 is the text color, 2 the minor tick color and
        // 0 the key tick color, each with a resource fallback.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.valvodor.milebex.R.styleable.CusTimelineView);

        textColor = typedArray.getColor(1,
                ContextCompat.getColor(context, R.color.c5));
        littleTicketColor = typedArray.getColor(2,
                ContextCompat.getColor(context, R.color.color_little_ticket));
        bigTicketColor = typedArray.getColor(0,
                ContextCompat.getColor(context, com.tuya.ota.R.color.black));

        typedArray.recycle();
        initPaint();

        blueArrow = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_blue_arrow);

        screenWidth = CusTimelineUtil.getScreenResolution(getContext())[0];
        screenHeight = CusTimelineUtil.getScreenResolution(getContext())[1];
        // Default spacing of 182 px per key tick; setSpacePerUnit replaces it and rebuilds the
        // scales.
        spacePerUnit = 182;
        // 默认设置为当天
        updateEdgeTime(System.currentTimeMillis());
        wholeTimebarTotalSeconds = (mostBottomTimeInMillisecond - mostTopTimeInMillisecond) / 1000;
        // getHeight() is 0 inside the constructor, so this starts at 0; measureHeight and onDraw
        // set the real value.
        pixelsPerSecond = ((float) getHeight()) / wholeTimebarTotalSeconds;
        is24hour = CusTimelineUtil.is24hoursModel(context);
        initTickCriterionMap();

        // onScale passes each step to scaleTimebarByFactor; onScaleEnd raises
        // justScaledByPressingButton so the next onMeasure reports the new visible range.
        ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                float scaleFactor = detector.getScaleFactor();
                if (lastMoveState) {
                    if (handler.hasMessages(MOVEING)) {
                        handler.removeMessages(MOVEING);
                    }
                    handler.sendEmptyMessageDelayed(MOVEING, 10100);
                }
                scaleTimebarByFactor(scaleFactor, false);
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                justScaledByPressingButton = true;
            }
        };

        // Fed first in onTouchEvent; while it reports a scale in progress, drag handling is
        // skipped.
        scaleGestureDetector = new

                ScaleGestureDetector(getContext(), onScaleGestureListener);


        // init content height based on unit

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Fling needs a vertical speed above four times the minimum fling velocity, capped at the
        // maximum.
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        // Posts the first updateSize; until it runs, timeBarTickModel is null and onDraw returns
        // early.
        setUnitMode(CusTimelineUnitMode.Mode_3600);
        // Recomputes screen size, total and pixelsPerSecond with the same formulas used above.
        initData();
    }

    /**
     * Steps at most one scale per second. Factor above 1 at index 2 asks for Mode_60 and at index
     * 3 for Mode_600; factor below 1 at index 2 asks for Mode_3600 and at index 1 for Mode_600;
     * other combinations do nothing. lastScaleTime moves only when a switch is requested. Example:
     * a switch at 10,000 ms blocks steps at 10,400 ms and allows one at 11,000 ms.
     */
    private void scaleTimebarByFactor(float newFactor, boolean imperceptible) {
        long currentTime = System.currentTimeMillis();
        if (lastScaleTime == 0 || currentTime - lastScaleTime >= 1000) {

            if (newFactor > 1) {
                if (currentTickCriterionIndex == ZOOM) {
                    lastScaleTime = currentTime;
                    setUnitMode(CusTimelineUnitMode.Mode_60);
                }
                else if (currentTickCriterionIndex == 3) {
                    lastScaleTime = currentTime;
                    setUnitMode(CusTimelineUnitMode.Mode_600);

                }
            }
            else if (newFactor < 1) {
                if (currentTickCriterionIndex == ZOOM) {
                    lastScaleTime = currentTime;
                    setUnitMode(CusTimelineUnitMode.Mode_3600);

                }
                else if (currentTickCriterionIndex == 1) {
                    lastScaleTime = currentTime;
                    setUnitMode(CusTimelineUnitMode.Mode_600);

                }
            }


        }
    }

    private synchronized void initData() {
        // Same screen and scale values as in init; getHeight() is still 0 at this point, so
        // pixelsPerSecond stays 0 until measured.
        screenWidth = CusTimelineUtil.getScreenResolution(getContext())[0];
        screenHeight = CusTimelineUtil.getScreenResolution(getContext())[1];
        wholeTimebarTotalSeconds = (mostBottomTimeInMillisecond - mostTopTimeInMillisecond) / 1000;
        pixelsPerSecond = ((float) getHeight()) / wholeTimebarTotalSeconds;
    }

    private void updateSize(int tickCriterionIndex) {
        // Runs from a posted runnable on the UI thread. It sets the layout height to the scale's
        // view length; onMeasure then adds the parent height as margin.
        setCurrentTickCriterionIndex(tickCriterionIndex);
        int newHeight = tickCriterionMap.get(
                tickCriterionIndex).getViewLength();
        // Makes the next onMeasure report the visible range and makes drawSelectArea recompute
        // handle pixels for the new scale.
        justScaledByPressingButton = true;
        ViewGroup.LayoutParams layoutParams;
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            // For a RelativeLayout parent, fresh params are built that copy only width and height
            // before the new height is set.
            layoutParams = new RelativeLayout.LayoutParams(getLayoutParams().width,
                    getLayoutParams().height);
        } else {
            layoutParams = getLayoutParams();
        }
        layoutParams.height = newHeight;
        setLayoutParams(layoutParams);
        // Set last; its first assignment is what enables onDraw.
        timeBarTickModel = tickCriterionMap.get(currentTickCriterionIndex);
    }

    /**
     * Builds three scales that give each key tick spacePerUnit pixels, so view length =
     * spacePerUnit × total / key seconds. Example with 86,400 s and 182 px: 60 s keys give 262,080
     * px, 600 s give 26,208 px and 3,600 s give 4,368 px.
     */
    private void initTickCriterionMap() {
        CusTimelineTickBean tickObject1b = new CusTimelineTickBean();
        tickObject1b.setKeyTickInSecond(60);
        /*最小刻度 12 秒*/
        tickObject1b.setMinTickInSecond(12);
        tickObject1b.setDataPattern(this.is24hour ? "HH:mm" : "hh:mm");
        tickObject1b.setViewLength(
                (int) ((float) spacePerUnit * wholeTimebarTotalSeconds / tickObject1b.getKeyTickInSecond()));
        tickCriterionMap.put(CusTimelineUnitMode.Mode_60.getValue(), tickObject1b);


        CusTimelineTickBean tickObject10m = new CusTimelineTickBean();
        // 10*60*60/60 = 600 s between key ticks; the minor tick is 3,600 / 30 = 120 s.
        tickObject10m.setKeyTickInSecond(10 * 60 * 60 / 60);
        /*最小刻度 2 分钟*/
        tickObject10m.setMinTickInSecond(1 * 60 * 60 / 30);
        tickObject10m.setDataPattern(this.is24hour ? "HH:mm" : "hh:mm");
        tickObject10m.setViewLength(
                (int) ((float) spacePerUnit * wholeTimebarTotalSeconds / tickObject10m.getKeyTickInSecond()));
        tickCriterionMap.put(CusTimelineUnitMode.Mode_600.getValue(), tickObject10m);


        CusTimelineTickBean tickObject1h = new CusTimelineTickBean();
        // 3,600 s between key ticks; the minor tick is 3,600 / 5 = 720 s.
        tickObject1h.setKeyTickInSecond(1 * 60 * 60);
        /*最小刻度 12 分钟*/
        tickObject1h.setMinTickInSecond(1 * 60 * 60 / 5);
        tickObject1h.setDataPattern(this.is24hour ? "HH:mm" : "hh:mm");
        tickObject1h.setViewLength(
                (int) ((float) spacePerUnit * wholeTimebarTotalSeconds / tickObject1h.getKeyTickInSecond()));
        tickCriterionMap.put(CusTimelineUnitMode.Mode_3600.getValue(), tickObject1h);

    }


    synchronized long getCurrentTimeInMillisecond() {
        return currentTimeInMillisecond;
    }

    private int measureHeight(int heightMeasureSpec) {
        // The measured height is the parent's inner height plus the spec size, giving half a
        // parent of margin at each end, while pixelsPerSecond uses the spec size alone. Example:
        // spec 4,368 and parent 1,000 give 5,368 px. For UNSPECIFIED, the suggested minimum is
        // used and pixelsPerSecond is left as it was.
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int height = getSuggestedMinimumHeight();

        if (heightSpecMode == MeasureSpec.AT_MOST
                || heightSpecMode == MeasureSpec.EXACTLY) {
            height = getParentHeight() + heightSpecSize;
            pixelsPerSecond = (float) heightSpecSize / wholeTimebarTotalSeconds;
        }
        return height;
    }

    private String getTimeStringFromLong(long time, String pattern) {
        // A new formatter per call, set to the view's timeZone field; the caller passes
        // milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(time);
    }

    /**
     * 需要绘制关键刻度，小刻度 和刻度时间
     */
    private void drawTick(Canvas canvas) {
        // count is the number of minor ticks that fit in the parent height, plus 2; the loop runs
        // from 20 ticks before firstTickToSeeInSecondUTC to 10 past count so ticks exist above and
        // below the visible area. Example: parent 1,000 px at 0.05 px/s with 720 s ticks gives 27
        // + 2 = 29, so i runs from -20 to 39.
        int count = (int) ((float) getParentHeight() / pixelsPerSecond
                / getTimeBarTickModel().getMinTickInSecond()) + 2;
        for (int i = -20; i <= count + 10; i++) {
            long tick = firstTickToSeeInSecondUTC + getTimeBarTickModel().getMinTickInSecond() * i;

            // Key ticks are chosen on local time so labels fall on local round times, while y is
            // still computed from the UTC tick.
            long tickShow = tick + zoneOffsetInSeconds;
            // draw key tick
            if (tickShow % getTimeBarTickModel().getKeyTickInSecond() == 0) {
                // Same time-to-pixel mapping as elsewhere, with mostTopTimeInMillisecond truncated
                // to whole seconds.
                float y =
                        pixelsPerSecond * (tick - mostTopTimeInMillisecond / 1000)
                                + getParentHeight() / 2f;

                // The color is reset from bigTicketColor on every key tick.
                bigTicketPaint.setColor(bigTicketColor);
                // Key tick: 2 × BIG_TICK_HEIGHT long at the right edge and 1.4 px thick, centered
                // on y.
                canvas.drawRect(new RectF(getWidth() - 2 * BIG_TICK_HEIGHT, y - 0.7f,
                        getWidth(), y + 0.7f), bigTicketPaint);


                // currentTickCriterionIndex is 1 to 3 once set, so the pattern comes from
                // is24hour; the label is right-aligned, ending a quarter BIG_TICK_HEIGHT left of
                // the tick.
                if (showTimeText) {
                    // draw time text
                    String keyTickText = getTimeStringFromLong(tick * 1000,
                            currentTickCriterionIndex < 4 ?
                                    (is24hour ? "HH:mm" : "hh:mm") : getTimeBarTickModel().getDataPattern());

                    Paint.FontMetrics fm = keyTickTextPaint.getFontMetrics();
                    // Adding a third of the text height to y puts the baseline below the tick so
                    // the label sits roughly centered on it.
                    float distance = ((fm.descent - fm.ascent) / 3);
                    canvas.drawText(keyTickText, getWidth() - 2 * BIG_TICK_HEIGHT
                                    - keyTickTextPaint.measureText(keyTickText)
                                    - BIG_TICK_HEIGHT / 4, y + distance,
                            keyTickTextPaint);
                }

                continue;
            } else if (showShortMark && tickShow % getTimeBarTickModel().getMinTickInSecond() == 0) {

                float y =
                        pixelsPerSecond * (tick - mostTopTimeInMillisecond / 1000)
                                + getParentHeight() / 2f;

                // Minor tick: BIG_TICK_HEIGHT long and 1 px thick at the right edge.
                RectF small_ticket = new RectF(getWidth() - BIG_TICK_HEIGHT,
                        y - 0.5f,
                        getWidth(), y + 0.5f);


                littleTicketPaint.setColor(littleTicketColor);
                canvas.drawRect(small_ticket, littleTicketPaint);

            }
        }
    }

    // 录像存在的区域
    private void drawRecord(Canvas canvas) {

        /**计算这个精度内的影响总开始时间和总结束时间*/
        long countStartByTick = firstTickToSeeInSecondUTC
                + getTimeBarTickModel().getMinTickInSecond() * -20L;
        // countStartByTick starts 20 minor ticks before firstTickToSeeInSecondUTC, the same lower
        // bound drawTick uses.
        if (recordDataExistTimeClipsList == null || recordDataExistTimeClipsList.size() <= 0) {
            return;
        }
        try {

            int position;
            List<CusTimeBean> recordDataExistTimeList = recordDataExistTimeClipsList;
            // indexOf of the first element finds that same element, so the walk starts at the
            // beginning of the list.
            position = recordDataExistTimeList.indexOf(recordDataExistTimeClipsList.get(0));
            /** 此页面的结束时间*/
            long countEndByTick = (long) (countStartByTick +
                    (float) getParentHeight() / pixelsPerSecond
                    + getTimeBarTickModel().getMinTickInSecond() * 30L);
            // Built once, sized to the view height at the first draw; setContentShader can replace
            // it.
            if (contentShader == null) {
                contentShader = new LinearGradient(0, 0, 0, getHeight(), new int[]{
                        Color.argb(62, 79, 103, 238),
                        Color.argb(9, 77, 104, 255)
                }, null, Shader.TileMode.CLAMP);
            }
            // The clip fill color is read from resources on every draw.
            timebarPaint.setColor(getContext().getResources().getColor(R.color.color_33477eef));
            timebarPaint.setStyle(Paint.Style.FILL);
            for (; position < recordDataExistTimeClipsList.size(); position++) {


                // draw content
                float y1 =
                        pixelsPerSecond * (recordDataExistTimeClipsList.get(position).getStartTimeInMillisecond() - mostTopTimeInMillisecond) / 1000f
                                + getParentHeight() / 2f;

                float y2 =
                        pixelsPerSecond * (recordDataExistTimeClipsList.get(position).getEndTimeInMillisecond() - mostTopTimeInMillisecond) / 1000f
                                + getParentHeight() / 2f;


                // Each clip is a full-width band; parts outside the parent are cut off by the
                // parent's clipping.
                RectF content = new RectF(0, y1, getWidth() - 0,
                        y2);

                canvas.drawRect(content, timebarPaint);
                // Stops after the first clip that reaches past the end of the drawn window, which
                // relies on the list being ordered by time.
                if (recordDataExistTimeClipsList.get(position).getEndTimeInMillisecond() >= countEndByTick * 1000) {
                    break;
                }

            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failure ends record drawing for this
            // frame without stopping the rest of onDraw.
            e.printStackTrace();
        }
    }

    /**
     * 中间线
     */
    private void drawMiddleCursor(Canvas canvas) {
        int parentHeight = getParentHeight();
        // With onDraw's layout offset, this y lands at the parent's vertical center.
        int mCurrentDraw = (int) (((currentTimeInMillisecond - mostTopTimeInMillisecond) / 1000f) * pixelsPerSecond) + parentHeight / 2;
        canvas.drawLine(0, mCurrentDraw, getWidth(), mCurrentDraw, mCenterDividRuler);
        Rect rect = new Rect(0, 0, blueArrow.getWidth(), blueArrow.getHeight());
        RectF rectF = new RectF();
        // The arrow bitmap is drawn at the left edge, vertically centered on the line.
        rectF.set(0, mCurrentDraw - blueArrow.getHeight() / 2, blueArrow.getWidth(), mCurrentDraw + blueArrow.getHeight() / 2);

        canvas.drawBitmap(blueArrow, rect, rectF, mCenterDividRuler);
    }


    private int getParentHeight() {

        // The cast requires a ViewGroup parent; this is called from measure, layout, draw and
        // touch code, so the view must be attached.
        ViewGroup parent = (ViewGroup) this.getParent();

        return parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
    }

    private void initSelectTimeArea() {
        // -1 edges make the next drawSelectArea place the handles. The times form a 300 s box,
        // shifted inward near an edge. Example: a current time 100 s after the top is within 150
        // s, so the box is [top, top + 300 s].
        selectTimeAreaDistanceLeft = -1;
        selectTimeAreaDistanceRight = -1;
        if (currentTimeInMillisecond - mostTopTimeInMillisecond <= defaultSelectTime) {
            selectStartTime = mostTopTimeInMillisecond;
            selectEndTime = mostTopTimeInMillisecond + defaultSelectTime * 2;
        } else if (mostBottomTimeInMillisecond - currentTimeInMillisecond <= defaultSelectTime) {
            selectEndTime = mostBottomTimeInMillisecond;
            selectStartTime = mostBottomTimeInMillisecond - defaultSelectTime * 2;
        } else {
            selectStartTime = currentTimeInMillisecond - defaultSelectTime;
            selectEndTime = currentTimeInMillisecond + defaultSelectTime;
        }
    }

    /**
     * 根据需求反推选中时间段
     *
     * @return
     */
    private long getSelectEndTime() {
        // Inverse of the time-to-pixel mapping, with pixelsPerSecond recomputed the way onDraw
        // does. Example: handle y 680, parent 1,000 px, 0.05 px/s → (680 − 500) / 0.05 = 3,600 s →
        // mostTop + 3,600,000 ms.
        float selectPixelsPerSecond = (float) (getHeight() - getParentHeight()) / wholeTimebarTotalSeconds;
        long selectEndTime = (long) ((selectTimeAreaDistanceRight - getParentHeight() / 2f) / selectPixelsPerSecond * 1000) + mostTopTimeInMillisecond;
        return selectEndTime;
    }

    private long getSelectStartTime() {
        // Uses the pixelsPerSecond field, which matches getSelectEndTime's value once onDraw has
        // run.
        long selectStartTime = (long) ((selectTimeAreaDistanceLeft - getParentHeight() / 2f) / pixelsPerSecond * 1000) + mostTopTimeInMillisecond;
        return selectStartTime;
    }


    private void drawSelectArea(Canvas canvas) {
        if (isSelectTimeArea) {
            // 60 × 2.5 = 150 s, converted to pixels at the current scale.
            defaultSelectArea = 60f * pixelsPerSecond * 2.5f;
            if (selectTimeAreaDistanceLeft < 0 && selectTimeAreaDistanceRight < 0) {
                // Cursor y, using whole-second times.
                float mCurrentDraw = ((currentTimeInMillisecond / 1000) - (mostTopTimeInMillisecond / 1000)) * pixelsPerSecond + (getParentHeight() / 2f);

                // When the cursor is within one half-box of the top edge, the box starts at the
                // top edge's pixel and is two half-boxes tall.
                if ((int) mCurrentDraw <= getParentHeight() / 2f + defaultSelectArea) {
                    selectTimeAreaDistanceLeft = getParentHeight() / 2f;
                    selectTimeAreaDistanceRight = (getParentHeight() / 2f + defaultSelectArea * 2);
                } else if ((int) mCurrentDraw >= getHeight() - (getParentHeight() / 2f) - defaultSelectArea) {
                    selectTimeAreaDistanceRight = getHeight() - getParentHeight() / 2f;
                    selectTimeAreaDistanceLeft = getHeight() - getParentHeight() / 2f - defaultSelectArea * 2;
                } else {

                    selectTimeAreaDistanceLeft = ((int) mCurrentDraw - defaultSelectArea);
                    selectTimeAreaDistanceRight = ((int) mCurrentDraw + defaultSelectArea);
                }
            } else {
                // A scale change moves the pixels of the same times, so the handles are rebuilt
                // from selectStartTime and selectEndTime and then clamped.
                if (justScaledByPressingButton) {
                    selectTimeAreaDistanceLeft = ((selectStartTime / 1000 - mostTopTimeInMillisecond / 1000) * pixelsPerSecond) + getParentHeight() / 2f;
                    selectTimeAreaDistanceRight = ((selectEndTime / 1000 - mostTopTimeInMillisecond / 1000) * pixelsPerSecond) + getParentHeight() / 2f;

                    checkSelectTimeAreaDistanceRight();
                }
            }
            Log.e("drawSelectArea", "selectTimeAreaDistanceLeft ===" + selectTimeAreaDistanceLeft);
            // Horizontal center; each handle gets a 60 px mark centered there.
            float point_left = getWidth() - (getWidth() - 0) / 2f;
            RectF rectLeft = new RectF(0, selectTimeAreaDistanceLeft - getHalfStrokeWidth(), getWidth(), selectTimeAreaDistanceLeft + getHalfStrokeWidth());
            canvas.drawRoundRect(rectLeft, 5, 5, selectAreaPaint);
            canvas.drawLine(point_left - 30, selectTimeAreaDistanceLeft, point_left + 30, selectTimeAreaDistanceLeft, selectCenterPaint);

            RectF rectRight = new RectF(0, selectTimeAreaDistanceRight - getHalfStrokeWidth(), getWidth(), selectTimeAreaDistanceRight + getHalfStrokeWidth());
            canvas.drawRoundRect(rectRight, 5, 5, selectAreaPaint);
            float point_right = getWidth() - (getWidth() - 0) / 2f;
            canvas.drawLine(point_right - 30, selectTimeAreaDistanceRight, point_right + 30, selectTimeAreaDistanceRight, selectCenterPaint);
            // drawRoundRect uses the default FILL style, so only the two side lines below depend
            // on this stroke width.
            selectAreaPaint.setStrokeWidth(selectTimeStrokeWidth2);
            canvas.drawLine(0 + selectTimeStrokeWidth2 / 2f, selectTimeAreaDistanceLeft, 0 + selectTimeStrokeWidth2 / 2f, selectTimeAreaDistanceRight, selectAreaPaint);
            canvas.drawLine(getWidth() - selectTimeStrokeWidth2 / 2f, selectTimeAreaDistanceLeft, getWidth() - selectTimeStrokeWidth2 / 2f, selectTimeAreaDistanceRight, selectAreaPaint);
            // Called on every draw, even if nothing changed.
            if (onSelectedTimeListener != null) {
                onSelectedTimeListener.onDragging(selectStartTime / 1000, selectEndTime / 1000);
            }
        }
    }

    /**
     * 处理速度追踪
     *
     * @param event 触摸事件
     */
    private void addMovement2VelocityTracker(MotionEvent event) {
        // Shifts the event to screen y because the view moves while being dragged, which would
        // distort local velocities. This alters the event, so it is done last in onTouchEvent.
        if (mVelocityTracker != null) {
            event.offsetLocation(0, event.getRawY() - event.getY());
            mVelocityTracker.addMovement(event);
        }
    }

    private void handleActionUp() {

        // touchMode stays set for these 200 ms, so outside time updates remain blocked until the
        // ACTION_UP message is sent.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(ACTION_UP);
                touchMode = 0;
            }
        }, 200);


        if (isSelectTimeArea) {

            // Commits the handle positions as the base for the next gesture.
            initEventParams();
        }
        startTime = 0;
        isShakeFlag = false;
    }

    private void viewDidMove2Top() {
        // Steps one minor tick earlier from lastCurrentTimeInMillisecond and stores the result
        // back, so repeated calls keep stepping; onDraw then scrolls the view. Example: 720 s
        // ticks move 720,000 ms per call.
        currentTimeInMillisecond = lastCurrentTimeInMillisecond - getTimeBarTickModel().getMinTickInSecond() * 1000;
        lastCurrentTimeInMillisecond = currentTimeInMillisecond;
    }

    private void viewDidMove2Bottom() {
        // Same stepping as viewDidMove2Top, one minor tick later.
        currentTimeInMillisecond = lastCurrentTimeInMillisecond + getTimeBarTickModel().getMinTickInSecond() * 1000;
        lastCurrentTimeInMillisecond = currentTimeInMillisecond;
    }

    private int getHalfStrokeWidth() {
        return selectTimeStrokeWidth / 2;
    }

    private boolean viewShouldMove2Top() {
        // With the view's top negative, -getTop() is the view-local y of the parent's top edge;
        // also true once the start reaches mostTopTimeInMillisecond.
        boolean result = selectTimeAreaDistanceLeft - getHalfStrokeWidth() <= -getTop()
                || selectStartTime <= mostTopTimeInMillisecond;
        return result;
    }

    private boolean viewShouldMove2Bottom() {
        // parentHeight − getTop() is the view-local y of the parent's bottom edge; also true once
        // the end is within 1 s of mostBottomTimeInMillisecond.
        boolean result = selectTimeAreaDistanceRight + getHalfStrokeWidth() >= getParentHeight() - getTop()
                || selectEndTime >= mostBottomTimeInMillisecond - 1000L;
        return result;
    }

    private void initEventParams() {
        // The current handle positions become the base that the next gesture's drags and
        // long-press moves measure from.
        lastSelectTimeAreaDistanceLeft = selectTimeAreaDistanceLeft;
        lastSelectTimeAreaDistanceRight = selectTimeAreaDistanceRight;
        startTime = 0;
        touchMode = 0;
        curX = 0;
        curY = 0;
        downX = 0;
        downY = 0;
        mIsLongPressed = false;
        postInvalidate();
    }


    private CusTimeBean checkHasVideo() {
        // Returns the first clip whose range includes the current time, ends inclusive; null for
        // an empty list or a time in a gap.
        CusTimeBean nearHasVideo = null;
        if (recordDataExistTimeClipsList != null && recordDataExistTimeClipsList.size() > 0) {
            for (int i = 0; i < recordDataExistTimeClipsList.size(); i++) {
                if (recordDataExistTimeClipsList.get(i).getStartTimeInMillisecond() <= currentTimeInMillisecond
                        && currentTimeInMillisecond <= recordDataExistTimeClipsList.get(i).getEndTimeInMillisecond()) {
                    nearHasVideo = recordDataExistTimeClipsList.get(i);
                    break;
                }
            }
        }
        return nearHasVideo;
    }

    /**
     * 取散视频片段的情况，跳转到最近的位置的开始或者结束时间开始播放
     *
     * @return
     */
    private CusTimeBean checkNearHasVideo() {
        // Before the first clip, returns it without moving the time. In a gap, moves the time to
        // the next clip's start and returns that clip. After the last clip's end, returns null.
        // Example: clips 100–200 s and 300–400 s, current 250 s → time set to 300 s and the second
        // clip is returned; current 450 s → null.
        CusTimeBean nearHasVideo = null;
        if (recordDataExistTimeClipsList != null && recordDataExistTimeClipsList.size() > 0) {
            if (currentTimeInMillisecond < recordDataExistTimeClipsList.get(0).getStartTimeInMillisecond()) {
                nearHasVideo = recordDataExistTimeClipsList.get(0);
            } else {
                for (int i = 0; i < recordDataExistTimeClipsList.size(); i++) {
                    if (i < recordDataExistTimeClipsList.size() - 1) {
                        if (recordDataExistTimeClipsList.get(i).getStartTimeInMillisecond() <= currentTimeInMillisecond) {
                            if (currentTimeInMillisecond <= recordDataExistTimeClipsList.get(i + 1).getStartTimeInMillisecond()) {
                                if (currentTimeInMillisecond > recordDataExistTimeClipsList.get(i).getEndTimeInMillisecond()) {
                                    currentTimeInMillisecond = recordDataExistTimeClipsList.get(i + 1).getStartTimeInMillisecond();
                                    nearHasVideo = recordDataExistTimeClipsList.get(i + 1);
                                } else {
                                    nearHasVideo = recordDataExistTimeClipsList.get(i);
                                }
                                break;
                            }
                        }
                    } else {
                        if (currentTimeInMillisecond < recordDataExistTimeClipsList.get(i).getEndTimeInMillisecond()) {
                            nearHasVideo = recordDataExistTimeClipsList.get(i);
                            break;
                        }
                    }
                }
            }

        }
        return nearHasVideo;
    }

    private void shake() {

        // At most one 100 ms vibration per gesture; isShakeFlag is reset at down, lift and cancel.
        if (!isShakeFlag) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
            //开始震动
            isShakeFlag = true;

        }
    }

    private void checkSelectTime() {
        // Keeps the selected times inside the bar's range; the handle pixels are not changed here.
        if (selectStartTime < mostTopTimeInMillisecond) {
            selectStartTime = mostTopTimeInMillisecond;
        }
        if (selectEndTime > mostBottomTimeInMillisecond) {
            selectEndTime = mostBottomTimeInMillisecond;
        }
    }

    /**
     * Clamps to the bar edges and returns true also when the time lies exactly on an edge; the
     * fling code uses this to skip or stop.
     */
    private boolean checkCurrentTimeInMillisecond() {
        //触碰到底部边界
        if (currentTimeInMillisecond >= mostBottomTimeInMillisecond) {
            currentTimeInMillisecond = mostBottomTimeInMillisecond;
            return true;
        }
        //触碰到顶部边界
        else if (currentTimeInMillisecond <= mostTopTimeInMillisecond) {
            currentTimeInMillisecond = mostTopTimeInMillisecond;
            return true;
        }
        return false;
    }

    private void checkSelectTimeAreaDistanceRight() {
        // Clamps both handles to the pixel range of the bar, from half a parent height to the view
        // height minus half a parent height.
        if (selectTimeAreaDistanceRight > getHeight() - (getParentHeight() / 2f)) {
            selectTimeAreaDistanceRight = getHeight() - (getParentHeight() / 2f);
        }
        if (selectTimeAreaDistanceLeft < getParentHeight() / 2f) {
            selectTimeAreaDistanceLeft = getParentHeight() / 2f;
        }
    }


    private CusTimelineTickBean getTimeBarTickModel() {
        return timeBarTickModel;
    }

    private void updateEdgeTime(long time) {

        // Edges come from CusTimelineUtil for the given time in timeZone; the bottom is one
        // millisecond before getTodayEnd's value, and the current time is reset to the top.
        mostTopTimeInMillisecond = CusTimelineUtil.getTodayStart(time, timeZone);
        mostBottomTimeInMillisecond = CusTimelineUtil.getTodayEnd(time, timeZone) - 1;
        currentTimeInMillisecond = mostTopTimeInMillisecond;
    }

    /**
     * 允许再次查询视频数据
     */
    public void setCanQueryData() {
        // Re-enables clip queries after queryResult has disabled them.
        canQueryData = true;
    }


    public void setUnitMode(CusTimelineUnitMode mode) {
        // Compared with the index at call time, but the index changes only when the posted
        // runnable runs, so two calls before that both post and both apply in order.
        if (mode.getValue() != currentTickCriterionIndex) {
            this.post(() -> updateSize(mode.getValue()));
        }
    }

    /**
     * Times outside the range are ignored, not clamped.
     */
    public synchronized void setCurrentTimeInMillisecond(long currentTimeInMillisecond) {
        // only applied when inside the time range and not interacting
        if (currentTimeInMillisecond >= mostTopTimeInMillisecond && currentTimeInMillisecond <= mostBottomTimeInMillisecond
                && touchMode == NONE
                && !dragWaiting
                && !isQueryNewVideoData
                && !isWaiting && !isSelectTimeArea) {
            this.currentTimeInMillisecond = currentTimeInMillisecond;
            postInvalidate();
        }
    }

    public synchronized void setCurrentTimeConfig(long CurrentTimeConfig) {
        // Zero is ignored; any other value rebuilds the edges and resets the current time to the
        // new top.
        if (CurrentTimeConfig != 0) {
            updateEdgeTime(CurrentTimeConfig);
            postInvalidate();
        }

    }

    public void setRecordDataExistTimeClipsList(List<CusTimeBean> recordDataExistTimeClipsList) {
        // The given list is copied into the view's own list, which is cleared first.
        this.recordDataExistTimeClipsList.clear();
        if (recordDataExistTimeClipsList != null && recordDataExistTimeClipsList.size() > 0) {
            this.recordDataExistTimeClipsList.addAll(recordDataExistTimeClipsList);


            long mTopTime = recordDataExistTimeClipsList.get(0).getStartTimeInMillisecond();
            // The top can move back by less than 24 hours; the current time then jumps to that
            // start. Example: a first clip 2 h before the top becomes the new top, while one 1 h
            // after the top is only logged.
            if (mTopTime > (mostTopTimeInMillisecond - 86400000L) && mTopTime < mostTopTimeInMillisecond) {
                mostTopTimeInMillisecond = mTopTime;
                currentTimeInMillisecond = mTopTime;
            } else {
                Log.i("TimebarView", " mostTopTimeInMillisecond error:" + mTopTime);
            }

            long mBottomTime = recordDataExistTimeClipsList.get(recordDataExistTimeClipsList.size() - 1).getEndTimeInMillisecond();
            // The bottom only ever grows to the last clip's end.
            if (mBottomTime > mostBottomTimeInMillisecond) {
                mostBottomTimeInMillisecond = mBottomTime;
            }
        }
        // Recomputed even for an empty list; the height is unchanged, so the next onDraw fits the
        // new total into the same pixels.
        wholeTimebarTotalSeconds = (mostBottomTimeInMillisecond - mostTopTimeInMillisecond) / 1000;
        postInvalidate();
    }

    public synchronized void setQueryNewVideoData(boolean newVideoData) {
        // The caller clears the query flag when it is done loading; this also ends any drag wait.
        isQueryNewVideoData = newVideoData;
        dragWaiting = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;
        // set time bar size according to MeasureSpec mode
        if (wSpecMode == MeasureSpec.AT_MOST) {
            width = CusTimelineUtil.dip2px(150);
        } else {
            width = wSpecSize;
        }
        viewWidth = width;
        setMeasuredDimension(width, measureHeight(heightMeasureSpec));
        // Reports the visible range once per scale change and then clears the flag.
        if (justScaledByPressingButton && mOnBarScaledListener != null) {
            justScaledByPressingButton = false;
            mOnBarScaledListener.onBarScaleFinish(getScreenTopTimeInMillisecond(),
                    getScreenBottomTimeInMillisecond(), currentTimeInMillisecond);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The wall-clock comparison almost always holds, so a changed layout at left 0 is replaced
        // by the time-based offset. Example: current 3,600 s after the top at 0.05 px/s gives top
        // −180 and bottom height − 180. The nested layout has the same frame, so it reports no
        // change and ends in super.onLayout.
        if (currentTimeInMillisecond != System.currentTimeMillis() && left == 0 && changed) {
            super.layout(getLeft(), (int) (-((currentTimeInMillisecond - mostTopTimeInMillisecond) / 1000f) * pixelsPerSecond),
                    getLeft() + getWidth(), getHeight() -
                            (int) (((currentTimeInMillisecond - mostTopTimeInMillisecond) / 1000f) * pixelsPerSecond));

        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    public void setTimeAmPmString(String timeAmString, String timePmString) {
        this.timeAmString = timeAmString;
        this.timePmString = timePmString;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getTimeBarTickModel() == null) {
            return;
        }
        // Recomputed every draw from the real heights, so it follows any height change.
        pixelsPerSecond = (float) (getHeight() - getParentHeight()) / wholeTimebarTotalSeconds;
        // ZONE_OFFSET is the standard offset of the default time zone without daylight saving, not
        // the timeZone field.
        zoneOffsetInSeconds = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 1000;

        // draw content and ticks
        long start = (long) (currentTimeInMillisecond / 1000f - getParentHeight()
                / pixelsPerSecond / 2 - getTimeBarTickModel().getMinTickInSecond());
        // The visible window in seconds, widened by one minor tick on each side.
        long end = (long) (currentTimeInMillisecond / 1000f + getParentHeight()
                / pixelsPerSecond / 2 + getTimeBarTickModel().getMinTickInSecond());
        // calculate draw tick
        for (long i = start + zoneOffsetInSeconds; i <= end + zoneOffsetInSeconds; i++) {
            // Scans second by second in local time. Example: offset 3,600, minor 720, start 1,000
            // → i starts at 4,600; the first multiple is 5,040, so firstTick = 4,440.
            if (i % getTimeBarTickModel().getMinTickInSecond() == 0) {
                firstTickToSeeInSecondUTC = i - zoneOffsetInSeconds;
                break;
            }
        }

        // loop to draw
        drawTick(canvas);
        // Clips are drawn after ticks, and the cursor and selection last, so each layer covers the
        // previous one.
        drawRecord(canvas);

        drawMiddleCursor(canvas);
        drawSelectArea(canvas);
        /*摆放位置*/
        int t = (int) (-((currentTimeInMillisecond - mostTopTimeInMillisecond) / 1000f) * pixelsPerSecond);
        int b = getHeight()
                - (int) (((currentTimeInMillisecond - mostTopTimeInMillisecond) / 1000f) * pixelsPerSecond);
        // Re-laid out on every draw to keep the current time at the parent's center; the same
        // frame causes no further layout.
        super.layout(getLeft(), t, getLeft() + getWidth(), b);
    }

    /**
     * Obtained lazily on the first touch event and recycled at ACTION_UP.
     */
    private VelocityTracker mVelocityTracker;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns before the velocity tracker or scale detector see the event.
        if (isNotTouch) {
            return true;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // While a pinch is in progress, events skip drag handling and the velocity tracker.
        scaleGestureDetector.onTouchEvent(event);
        if (scaleGestureDetector.isInProgress()) {
            return true;
        }
        boolean intercepted = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {

                // Touching during a fling stops it and keeps the old lastCurrentTimeInMillisecond,
                // so the next ACTION_UP message compares against the time before the fling; the
                // same applies while a report is pending.
                if (flingAnim != null && flingAnim.isRunning()) {
                    flingAnim.cancel();

                } else if (!dragWaiting) {

                    lastCurrentTimeInMillisecond = currentTimeInMillisecond;
                }
                // Clears every pending message so an earlier gesture's query or finish report
                // cannot fire during this one.
                if (handler.hasMessages(ACTION_UP)) {
                    handler.removeMessages(ACTION_UP);
                }
                if (handler.hasMessages(ACTION_DOWN)) {
                    handler.removeMessages(ACTION_DOWN);
                }
                if (handler.hasMessages(ACTION_INVALIDATE)) {
                    handler.removeMessages(ACTION_INVALIDATE);
                }
                if (handler.hasMessages(QUERY_DATA)) {
                    handler.removeMessages(QUERY_DATA);
                }
                handler.sendEmptyMessage(ACTION_DOWN);
                lastMoveState = moveFlag;
                closeMove();
                // Remains DRAG (equal to MOVEING) unless a handle is hit below or a move
                // reclassifies it.
                touchMode = DRAG;
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Sentinel meaning no long-press offset has been recorded yet.
                lastLongPressDx = Float.MAX_VALUE;
                lastLongPressDy = Float.MAX_VALUE;
                downX = event.getX();
                downY = event.getY();
                startTime = System.currentTimeMillis();
                lastSelectTimeAreaDistanceLeft = selectTimeAreaDistanceLeft;
                lastSelectTimeAreaDistanceRight = selectTimeAreaDistanceRight;
                isShakeFlag = false;

                // A handle is grabbed when the touch is within one stroke width of its y; the top
                // handle is checked first.
                if (Math.abs(downY - lastSelectTimeAreaDistanceLeft) <= selectTimeStrokeWidth) {
                    shake();
                    touchMode = SELECT_LEFT_DOWN;
                    postInvalidate();
                } else if (Math.abs(downY - lastSelectTimeAreaDistanceRight) <= selectTimeStrokeWidth) {
                    shake();
                    touchMode = SELECT_RIGHT_DOWN;
                    postInvalidate();
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                // Moves are ignored until the next ACTION_DOWN because ACTION_MOVE checks for
                // ZOOM.
                touchMode = ZOOM;
                if (onActionPointListener != null) {
                    onActionPointListener.onActionPointDown();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
                if (touchMode != ZOOM) {

                    float dy;
                    curX = event.getX();
                    curY = event.getY();

                    //手指落点在选中区域上
                    if (isSelectTimeArea) {
                        //判断是否发生长按
                        if (!mIsLongPressed) {
                            // Once true, it stays true for the gesture; it needs at most 10 px of
                            // movement after LONG_PRESS_TIME.
                            mIsLongPressed = isLongPressed(downX, downY, event.getX(), event.getY(), startTime, System.currentTimeMillis(), LONG_PRESS_TIME);
                        }

                        //需要先判断是否落在左右边界上，没有落在边界上，再判断是否是长按

                        if (downY > lastSelectTimeAreaDistanceLeft + selectTimeStrokeWidth && downY < lastSelectTimeAreaDistanceRight - selectTimeStrokeWidth) {
                            // Inside the box, more than a stroke width from both handles: a held
                            // press moves the whole box, otherwise the bar scrolls. Near a handle,
                            // that handle is dragged. Anywhere else the bar scrolls.
                            if (mIsLongPressed) {
                                touchMode = LONG_PRESS;
                                shake();
                            } else {
                                touchMode = MOVEING;
                            }
                        } else if (Math.abs(downY - lastSelectTimeAreaDistanceLeft) <= selectTimeStrokeWidth) {
                            touchMode = SELECT_LEFT_DRAG;
                        } else if (Math.abs(downY - lastSelectTimeAreaDistanceRight) <= selectTimeStrokeWidth) {
                            touchMode = SELECT_RIGHT_DRAG;
                        } else {
                            touchMode = MOVEING;
                        }
                    } else {
                        touchMode = MOVEING;
                    }


                    //跟随手指移动
                    if (touchMode == MOVEING) {

                        // Sub-pixel moves are rounded away from zero to ±1 so slow drags still
                        // move. A delta of exactly 0 returns false, which skips the velocity
                        // tracker.
                        int dis = (int) (event.getRawY() - lastY);
                        float gap = event.getRawY() - lastY;
                        if (gap < 1 && gap > 0) {
                            dis = 1;
                        } else if (gap < 0 && gap > -1) {
                            dis = -1;
                        } else {
                            dis = (int) (event.getRawY() - lastY);
                        }
                        if (0 == dis) {
                            return false;
                        }

                        //此处对比移动距离dy和时间轴距离上下边界距离，可判断是否突破边界
                        int t = getTop() + dis;
                        // The new top is clamped between parentHeight − height and 0, so no edge
                        // margin scrolls past the center.
                        int b = t + getHeight();
                        //突破顶部边界
                        if (t >= 0) {
                            t = 0;
                            b = getHeight();
                        }
                        //突破底部边界
                        if (b < getParentHeight()) {
                            t = getParentHeight() - getHeight();
                        }
                        this.postInvalidate();
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        // diff is the scrollable range; the top maps linearly to time. Example:
                        // diff 4,368 with 86,400 s and top −2,184 → 2,184 × 86,400,000 / 4,368 =
                        // 43,200,000 ms, which is mostTop + 12 h.
                        int diff = getHeight() - getParentHeight();
                        // The time is truncated to whole seconds; the view itself moves when
                        // onDraw re-lays it out from this value.
                        currentTimeInMillisecond = ((mostTopTimeInMillisecond + ((-t * wholeTimebarTotalSeconds * 1000) / diff)) / 1000) * 1000;
                        if (mOnBarMoveListener != null) {
                            mOnBarMoveListener.onBarMove(getScreenTopTimeInMillisecond(), getScreenBottomTimeInMillisecond(),
                                    currentTimeInMillisecond);
                        }
                        break;
                    } else {
                        //设置选中区域的最小时间
                        if (currentTickCriterionIndex == ZOOM) {
                            // Overwrites any minimum set by setSelectTimeAreaRange.
                            selectTimeMin = 60L;
                        } else {
                            selectTimeMin = 10L;
                        }

                        if (touchMode == SELECT_LEFT_DRAG) {
                            // The end is rebuilt from the bottom handle's pixel so that only the
                            // start changes in this drag.
                            selectEndTime = getSelectEndTime();
                            dy = selectTimeAreaDistanceRight - curY;
                            // Pixel distance to seconds. Example at 0.05 px/s: bottom 2,000 and
                            // finger 1,990 give 200 s, which is accepted; a finger at 1,900 gives
                            // 2,000 s, so the start is capped at 600 s before the end.
                            float selectTimeAreaDistance = dy / pixelsPerSecond;
                            // The bounds are strict; outside them, only the start time is adjusted
                            // and the handle pixel stays where it was.
                            if (selectTimeMin < selectTimeAreaDistance && selectTimeAreaDistance < selectTimeMax) {
                                selectTimeAreaDistanceLeft = curY;
                                if (curY < getParentHeight() / 2f) {
                                    selectTimeAreaDistanceLeft = getParentHeight() / 2f;
                                }
                                selectStartTime = getSelectStartTime();
                                //避免被返回重新Layout时位置恢复
                                if (selectTimeAreaDistanceLeft - getHalfStrokeWidth() <= -getTop()) {
                                    // Scrolls one minor tick when the handle reaches the parent's
                                    // visible top edge.
                                    viewDidMove2Top();
                                }
                                if (selectTimeAreaDistanceLeft + getHalfStrokeWidth() >= getParentHeight() - getTop()) {
                                    viewDidMove2Bottom();
                                }
                            }
                            //上下区域限定范围
                            else if (selectTimeAreaDistance >= selectTimeMax) {
                                selectStartTime = getSelectEndTime() - selectTimeMax * 1000;
                            } else if (selectTimeAreaDistance <= selectTimeMin) {
                                selectStartTime = getSelectEndTime() - selectTimeMin * 1000;
                            }
                            // Clamps the current time and the selected times to the bar's range
                            // before redrawing.
                            checkCurrentTimeInMillisecond();
                            checkSelectTime();
                            postInvalidate();
                            if (onSelectedTimeListener != null) {
                                onSelectedTimeListener.onDragging(selectStartTime / 1000, selectEndTime / 1000);
                            }
                            break;
                        } else if (touchMode == SELECT_RIGHT_DRAG) {
                            // Mirror of the top-handle drag: the start is rebuilt from the top
                            // handle and only the end changes.
                            selectStartTime = getSelectStartTime();
                            dy = curY - selectTimeAreaDistanceLeft;

                            float selectTimeAreaDistance = dy / pixelsPerSecond;
                            if (selectTimeMin < selectTimeAreaDistance && selectTimeAreaDistance < selectTimeMax) {
                                selectTimeAreaDistanceRight = curY;
                                if (curY > getHeight() - (getParentHeight() / 2f)) {
                                    selectTimeAreaDistanceRight = getHeight() - (getParentHeight() / 2f);
                                }
                                selectEndTime = getSelectEndTime();
                                //避免被返回重新Layout时位置恢复
                                if (selectTimeAreaDistanceRight + getHalfStrokeWidth() >= getParentHeight() - getTop()) {
                                    viewDidMove2Bottom();
                                }
                                if (selectTimeAreaDistanceRight - getHalfStrokeWidth() <= -getTop()) {
                                    viewDidMove2Top();
                                }
                            }
                            //上下区域限定范围
                            else if (selectTimeAreaDistance >= selectTimeMax) {
                                selectEndTime = getSelectStartTime() + selectTimeMax * 1000;
                            } else if (selectTimeAreaDistance <= selectTimeMin) {
                                selectEndTime = getSelectStartTime() + selectTimeMin * 1000;
                            }
                            checkCurrentTimeInMillisecond();
                            checkSelectTime();
                            postInvalidate();

                            if (onSelectedTimeListener != null) {
                                onSelectedTimeListener.onDragging(selectStartTime / 1000, selectEndTime / 1000);
                            }
                            break;
                        } else if (touchMode == LONG_PRESS) {
                            // Offset from the down point, truncated to whole pixels; both handles
                            // move from their positions at down, so there is no drift.
                            float dy3 = curY - downY;
                            dy3 = (int) dy3;
                            // 每次移动的距离
                            float offsetY = dy3;
                            if (Float.MAX_VALUE == lastLongPressDy) {
                                lastLongPressDy = offsetY;
                            }


                            //此处对比移动距离dy和时间轴距离上下边界距离，可判断是否突破边界
                            //因为不一点一滴滑动，因此此处不需要去除lastSelectTimeAreaDistanceLeft的值
                            selectTimeAreaDistanceLeft = lastSelectTimeAreaDistanceLeft + offsetY;
                            //因为不一点一滴滑动，因此此处不需要去除lastSelectTimeAreaDistanceRight的值
                            selectTimeAreaDistanceRight = lastSelectTimeAreaDistanceRight + offsetY;


                            // At an edge, the box is pinned there and keeps its height from when
                            // the gesture started.
                            if (selectTimeAreaDistanceLeft <= getParentHeight() / 2f) {
                                selectTimeAreaDistanceLeft = getParentHeight() / 2f;
                                selectTimeAreaDistanceRight = getParentHeight() / 2f + lastSelectTimeAreaDistanceRight - lastSelectTimeAreaDistanceLeft;

                            }
                            if (selectTimeAreaDistanceRight >= getHeight() - (getParentHeight() / 2f)) {
                                selectTimeAreaDistanceRight = getHeight() - (getParentHeight() / 2f);
                                selectTimeAreaDistanceLeft = getHeight() - (getParentHeight() / 2f) - lastSelectTimeAreaDistanceRight + lastSelectTimeAreaDistanceLeft;
                            }
                            selectStartTime = getSelectStartTime();
                            selectEndTime = getSelectEndTime();
                            // Direction compared with the previous offset; the bar scrolls only
                            // when the box is at the visible edge or at the range limit.
                            if (lastLongPressDy > offsetY) {
                                //向上移动
                                if (viewShouldMove2Top()) {
                                    viewDidMove2Top();
                                }
                            }

                            if (lastLongPressDy < offsetY) {
                                //向下移动
                                if (viewShouldMove2Bottom()) {
                                    viewDidMove2Bottom();
                                }
                            }


                            lastLongPressDy = offsetY;

                            checkCurrentTimeInMillisecond();
                            postInvalidate();

                            if (onSelectedTimeListener != null) {
                                onSelectedTimeListener.onDragging(selectStartTime / 1000, selectEndTime / 1000);
                            }
                            break;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP: {
                if (handler.hasMessages(ACTION_DOWN)) {
                    handler.removeMessages(ACTION_DOWN);
                }
                if (touchMode == MOVEING) {
                    int y = -getTop();
                    int diff = getHeight() - getParentHeight();
                    // Same top-to-time mapping as in ACTION_MOVE; the result replaces the current
                    // time only when it differs by more than 1 s.
                    long t = (mostTopTimeInMillisecond + (y * wholeTimebarTotalSeconds * 1000) / diff) / 1000 * 1000;
                    if (Math.abs(currentTimeInMillisecond - t) > 1000) {
                        currentTimeInMillisecond = t;
                    }
                    // Stops a lift report from an earlier gesture; this one is sent again through
                    // handleActionUp.
                    handler.removeMessages(ACTION_UP);

                    // Velocity in pixels per second in screen coordinates, capped at the maximum
                    // fling velocity.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);

                    int initVelocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(initVelocity) > mMinimumVelocity * 4) {
                        if (!checkCurrentTimeInMillisecond()) {
                            // When a fling is already running, this returns before the tracker is
                            // recycled and before handleActionUp.
                            if (flingAnim != null && flingAnim.isRunning()) {
                                addMovement2VelocityTracker(event);
                                return true;
                            }
                            flingStartTimeInMillSecond = currentTimeInMillisecond;
                            flingScroller.abortAnimation();
                            // The scroller is used only to get a duration that matches this
                            // velocity.
                            flingScroller.fling(0, 0, 0, initVelocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                            // Animates 0 to v/5 pixels. Example: 2,000 px/s gives 400 px, which at
                            // 0.05 px/s moves 8,000 s.
                            flingAnim = ValueAnimator.ofFloat(0, initVelocity / 5f).setDuration(flingScroller.getDuration());
                            flingAnim.setInterpolator(new DecelerateInterpolator());
                            flingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    float value = (float) animation.getAnimatedValue();

                                    // Pixels are converted to whole seconds before multiplying; a
                                    // downward fling (positive velocity) moves to earlier times,
                                    // matching the drag direction.
                                    currentTimeInMillisecond = flingStartTimeInMillSecond - (long)(value / pixelsPerSecond) * 1000;


                                    // Cancelling at an edge still runs onAnimationEnd, which calls
                                    // handleActionUp.
                                    if (checkCurrentTimeInMillisecond()) {

                                        flingAnim.cancel();

                                    }
                                    postInvalidate();
                                }
                            });
                            flingAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    handleActionUp();
                                }
                            });
                            flingAnim.start();
                            // The lift report is deferred to the end of the fling animation.
                            intercepted = true;
                        }
                    }
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                if (!intercepted) {
                    handleActionUp();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel skips handleActionUp, so no ACTION_UP message is sent and no report is
                // made.
                touchMode = NONE;
                initEventParams();
                isShakeFlag = false;
                break;
            }

        }
        // Runs for every event that gets this far, after the case logic, so the event changed by
        // the offset is not reused above.
        addMovement2VelocityTracker(event);
        return true;
    }

    boolean isLongPressed(float lastX, float lastY, float thisX,
                                 float thisY, long lastDownTime, long thisEventTime,
                                 long longPressTime) {
        float offsetX = Math.abs(thisX - lastX);
        float offsetY = Math.abs(thisY - lastY);
        long intervalTime = thisEventTime - lastDownTime;
        // Example: 4 px of movement after 850 ms counts as a long press; 12 px or 700 ms does not.
        if (offsetX <= 10 && offsetY <= 10 && intervalTime >= longPressTime) {
            return true;
        }
        return false;
    }

    //长按判定时间
    private static final long LONG_PRESS_TIME = 800;

    public void setOnBarMoveListener(OnCusBarMoveListener onBarMoveListener) {
        this.mOnBarMoveListener = onBarMoveListener;
    }

    public void setOnBarScaledListener(OnCusBarScaledListener onBarScaledListener) {
        this.mOnBarScaledListener = onBarScaledListener;
    }

    public void setOnActionPointListener(OnActionPointListener onActionPointListener) {
        this.onActionPointListener = onActionPointListener;
    }

    public void closeMove() {
        // Clears the flag that ACTION_DOWN copies into lastMoveState.
        this.moveFlag = false;
    }

    public void showSelectTimeArea(boolean isShow) {
        // Both enabling and disabling reset the box to 300 s around the current time.
        this.isSelectTimeArea = isShow;
        initSelectTimeArea();
        Logger.d(TAG, "选中区域--showSelectTimeArea");
        postInvalidate();
    }

    /**
     * 设置选中区域的最小值与最大值
     *
     * @param selectTimeMin
     * @param selectTimeMax
     */
    public void setSelectTimeAreaRange(long selectTimeMin, long selectTimeMax) {
        // The minimum is replaced on the next selection drag.
        this.selectTimeMin = selectTimeMin;
        this.selectTimeMax = selectTimeMax;
    }

    public boolean isSelectionEnabled() {
        return isSelectTimeArea;
    }

    public void setOnSelectedTimeListener(OnCusSelectedTimeListener onSelectedTimeListener) {
        this.onSelectedTimeListener = onSelectedTimeListener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Refreshes the 12/24-hour choice used for label patterns in drawTick.
            is24hour = CusTimelineUtil.is24hoursModel(getContext());
        }
    }

    public void setSpacePerUnit(int spacePerUnit) {
        // Rebuilds the scales with the new spacing; the posted runnable reads the index when it
        // runs, after init's posted updateSize.
        this.spacePerUnit = spacePerUnit;
        initTickCriterionMap();
        post(() -> updateSize(currentTickCriterionIndex));
    }

    public void setContentShader(Shader shader) {
        // drawRecord only builds its own shader while this is null.
        this.contentShader = shader;
        postInvalidate();
    }

    public void setLinesColor(int linesColor) {
        bigTicketPaint.setColor(linesColor);
        postInvalidate();
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        // Rebuilds the edges for the current time's day in the new zone and resets the current
        // time to that day's start.
        updateEdgeTime(currentTimeInMillisecond);
        postInvalidate();
    }

    public void setShowShortMark(boolean showShortMark) {
        this.showShortMark = showShortMark;
        postInvalidate();
    }

    public void setShowTimeText(boolean showTimeText) {
        this.showTimeText = showTimeText;
        postInvalidate();
    }

    public void setSelectionBoxColor(int color) {
        selectAreaPaint.setColor(color);
        postInvalidate();
    }

    public void setSelectCenterColor(int color) {
        selectCenterPaint.setColor(color);
        postInvalidate();
    }

    public void setMiddleCursorColor(int color) {
        mCenterDividRuler.setColor(color);
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending reports and queries so none fire after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnActionPointListener {
        void onActionPointDown();
    }

    public void setNotTouch(boolean notTouch) {
        // When true, onTouchEvent consumes every event without acting on it.
        isNotTouch = notTouch;
    }
}
