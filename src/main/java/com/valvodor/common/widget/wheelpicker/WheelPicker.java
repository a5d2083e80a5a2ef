/*
 * Vertical wheel of items whose centered row is the selection; position lives in scrollOffsetY,
 * which at rest is minus the item index times itemHeight. Touch moves the offset directly. On
 * release, a tap, fling or slow drag starts an OverScroller toward a whole row, and settle steps
 * it each frame until onSettled snaps to the nearest row, stores the position and notifies the
 * listeners. Items are drawn with their toString, faded with distance from the center, and wrap
 * around when cyclic.
 */
package com.valvodor.common.widget.wheelpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import cn.valvodor.milebex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical wheel of items: the centered item is the current one. Dragging or flinging scrolls it
 * and the wheel snaps to the nearest item; the listeners hear each new selection.
 */
public class WheelPicker extends View {

    /**
     * Dragging is reported on touch down, scrolling after release, idle once settled.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private List data = new ArrayList<>();
    private int visibleItemCount = 5;
    /**
     * Last settled or directly set position; currentItemPosition also follows the row nearest the
     * center while moving.
     */
    private int selectedItemPosition = 0;
    private int currentItemPosition = 0;
    private int itemHeight;
    /**
     * Offset in px of item 0 from the center: 0 shows item 0, and -2 * itemHeight shows item 2.
     */
    private int scrollOffsetY = 0;
    private int lastY;
    private int downY;
    private boolean cyclic = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemTextColor = Color.parseColor("#FF9CA1A4");
    private int selectedItemTextColor = Color.parseColor("#FF222222");
    private final OverScroller scroller;
    private VelocityTracker tracker;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;

    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;

    /**
     * Runs once per animation frame while the scroller moves, copying its y into the offset; when
     * it finishes, onSettled snaps and notifies.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollOffsetY = scroller.getCurrY();
                notifyScrolled();
                invalidate();
                postOnAnimation(this);
            } else {
                onSettled();
            }
        }
    };

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        // Default text size is 18 sp, so it follows the user's font scale.
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(Color.parseColor("#1F000000"));
        linePaint.setStrokeWidth(density);
        itemHeight = (int) (40 * density);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        // the layout may give the items as a string array (wheel_data)
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        int items = a.getResourceId(R.styleable.WheelPicker_wheel_data, 0);
        a.recycle();
        // When the attribute is given, its strings become the first data; otherwise the list
        // starts empty.
        if (items != 0) data = new ArrayList<>(Arrays.asList(getResources().getStringArray(items)));
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        // If the list no longer reaches the old position, both positions move to the last item, or
        // to 0 when it is empty. The offset is then reset to match the kept position.
        if (selectedItemPosition > this.data.size() - 1 || currentItemPosition > this.data.size() - 1) {
            selectedItemPosition = currentItemPosition = Math.max(0, this.data.size() - 1);
        }
        scrollOffsetY = -currentItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setVisibleItemCount(int count) {
        // At least one row, so the measured height never comes from a count of zero.
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setItemTextSize(int size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /**
     * Selects the item at position (clamped to the data); animated scrolls to it.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        // With no items both positions reset to 0 and no listener is told.
        if (data.isEmpty()) {
            selectedItemPosition = currentItemPosition = 0;
            return;
        }
        // Position is clamped, so -3 selects item 0 and 99 with 10 items selects item 9.
        position = Math.min(Math.max(position, 0), data.size() - 1);
        // Animating needs a window to post frames on. The animated path leaves the positions and
        // notices to onSettled; the direct path sets them at once and notifies nobody.
        if (animated && isAttachedToWindow()) {
            scroller.forceFinished(true);
            int target = -position * itemHeight;
            // Scrolls by the difference to the target over 300 ms: with 80 px rows, going from
            // offset -80 to row 4 moves by -240.
            scroller.startScroll(0, scrollOffsetY, 0, target - scrollOffsetY, 300);
            removeCallbacks(settle);
            postOnAnimation(settle);
        } else {
            scroller.forceFinished(true);
            selectedItemPosition = currentItemPosition = position;
            scrollOffsetY = -position * itemHeight;
            invalidate();
        }
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits about four characters at the current text size; height is exactly
        // visibleItemCount rows, for example 3 rows of 80 px give 240.
        int width = getPaddingLeft() + getPaddingRight() + (int) (paint.getTextSize() * 4);
        int height = getPaddingTop() + getPaddingBottom() + itemHeight * visibleItemCount;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // One extra row is tried on each side so partly visible edge rows are drawn. With offset
        // -160, 80 px rows and 5 visible, first = 2 - 2 - 1 = -1 and last = 6.
        int first = (int) Math.floor(-scrollOffsetY / (float) itemHeight) - visibleItemCount / 2 - 1;
        int last = first + visibleItemCount + 2;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                // The wrap stays in range for negatives: row -1 with 10 items shows item 9.
                index = ((i % data.size()) + data.size()) % data.size();
            } else if (i < 0 || i >= data.size()) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight + scrollOffsetY;
            // Distance is 0 at the center and 1 half a row past the last visible slot; rows
            // further out are skipped.
            float distance = Math.abs(itemCenter - centerY) / (itemHeight * (visibleItemCount / 2f + 0.5f));
            if (distance > 1) {
                continue;
            }
            // Only the row within half a row of the center gets the selected color. Alpha falls
            // linearly from 255 at the center to 76 at distance 1.
            paint.setColor(Math.abs(itemCenter - centerY) < itemHeight / 2f ? selectedItemTextColor : itemTextColor);
            paint.setAlpha((int) (255 * (1 - distance * 0.7f)));
            // Offsetting by half of ascent plus descent centers the glyphs on the row center.
            float baseline = itemCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(index)), centerX, baseline, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture while dragging; this is
                // released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                removeCallbacks(settle);
                lastY = downY = (int) event.getY();
                notifyState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                // The offset follows the finger one-for-one with no bounds; limits apply only when
                // settling.
                scrollOffsetY += y - lastY;
                lastY = y;
                notifyScrolled();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                tracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) tracker.getYVelocity();
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // Within touch slop the release is a tap, and the row count from the center is
                    // found. A tap 1.2 rows below center gives floor(1.7) = 1, so the wheel
                    // scrolls one row to center that item.
                    int tapped = (int) Math.floor((event.getY() - getHeight() / 2f + itemHeight / 2f) / itemHeight);
                    scroller.startScroll(0, scrollOffsetY, 0, -tapped * itemHeight, 200);
                } else if (Math.abs(velocity) > minFling) {
                    // The fling is run only to learn where it would stop within the bounds. That
                    // end is rounded to a whole row and replaced by a plain scroll there with the
                    // default duration.
                    scroller.fling(0, scrollOffsetY, 0, velocity, 0, 0, minOffset(), maxOffset());
                    int finalY = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                    scroller.forceFinished(true);
                    scroller.startScroll(0, scrollOffsetY, 0, finalY - scrollOffsetY);
                } else {
                    // A slow release rounds to the nearest row: offset -130 with 80 px rows goes
                    // to -160.
                    int target = Math.round(scrollOffsetY / (float) itemHeight) * itemHeight;
                    scroller.startScroll(0, scrollOffsetY, 0, target - scrollOffsetY, 200);
                }
                notifyState(SCROLL_STATE_SCROLLING);
                postOnAnimation(settle);
                tracker.recycle();
                tracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                tracker.recycle();
                tracker = null;
                // A cancelled gesture snaps straight to the nearest row without animation.
                onSettled();
                break;
            default:
                break;
        }
        return true;
    }

    private int minOffset() {
        // Non-cyclic bounds run from the last item's offset to 0; cyclic uses half the int range,
        // leaving the fling effectively unbounded.
        return cyclic ? Integer.MIN_VALUE / 2 : -(data.size() - 1) * itemHeight;
    }

    private int maxOffset() {
        return cyclic ? Integer.MAX_VALUE / 2 : 0;
    }

    private void onSettled() {
        if (data.isEmpty()) {
            scrollOffsetY = 0;
            invalidate();
            notifyState(SCROLL_STATE_IDLE);
            return;
        }
        // Picks the row nearest the center, wrapped when cyclic and clamped otherwise. The offset
        // is then rewritten to that row, which also folds a cyclic offset back into the list's
        // range.
        int position = Math.round(-scrollOffsetY / (float) itemHeight);
        if (cyclic) {
            position = ((position % data.size()) + data.size()) % data.size();
        } else {
            position = Math.min(Math.max(position, 0), data.size() - 1);
        }
        scrollOffsetY = -position * itemHeight;
        invalidate();
        // Idle is reported before selectedItemPosition is updated, so a state listener may still
        // see the previous selection there.
        notifyState(SCROLL_STATE_IDLE);
        currentItemPosition = position;
        selectedItemPosition = position;
        // Item listeners hear every settle, even when the position did not change.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(position), position);
        }
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(position);
        }
    }

    private void notifyScrolled() {
        // Keeps getCurrentItemPosition following the wheel during drags and animations, before it
        // settles.
        int position = Math.round(-scrollOffsetY / (float) itemHeight);
        if (!data.isEmpty()) {
            currentItemPosition = cyclic ? ((position % data.size()) + data.size()) % data.size()
                    : Math.min(Math.max(position, 0), data.size() - 1);
        }
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelScrolled(scrollOffsetY);
        }
    }

    private void notifyState(int state) {
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelScrollStateChanged(state);
        }
    }
}
