package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical container that scrolls its upper part (the help layout) away before the list below it
 * scrolls: an upward drag first scrolls this layout up to maxScroll, a downward drag brings it back
 * to minScroll once the list is at its top. setStopViewMove(true) hands every drag to the children
 * (e.g. while a list item is being dragged).
 */
public class CommonCoordinateLayout extends LinearLayout {
    private View helpLayout;
    private View recyclerView;
    private int statusBarHeight;
    private int maxScroll;
    private int minScroll;
    private boolean stopViewMove;
    private final int touchSlop;
    private float downY;
    private float lastY;

    public CommonCoordinateLayout(Context context) {
        this(context, null);
    }

    public CommonCoordinateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHelpLayout(View helpLayout) {
        this.helpLayout = helpLayout;
    }

    public void setRecyclerView(View recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Height covered by a translucent status bar above this layout; the top part stops that much
     * earlier.
     */
    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setMaxScroll(int maxScroll) {
        this.maxScroll = maxScroll;
    }

    public void setMinScroll(int minScroll) {
        this.minScroll = minScroll;
    }

    public void setStopViewMove(boolean stopViewMove) {
        this.stopViewMove = stopViewMove;
    }

    /**
     * maxScroll, or while it is unset the height of the help layout, less the status bar.
     */
    private int upperBound() {
        int max = maxScroll == 0 && helpLayout != null ? helpLayout.getHeight() : maxScroll;
        return Math.max(minScroll, max - statusBarHeight);
    }

    private boolean listAtTop() {
        return recyclerView == null || !recyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (stopViewMove) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy < 0 && getScrollY() < upperBound();
                    boolean down = dy > 0 && getScrollY() > minScroll && listAtTop();
                    if (up || down) {
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stopViewMove) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int target = (int) (getScrollY() + lastY - event.getY());
                lastY = event.getY();
                scrollTo(0, Math.max(minScroll, Math.min(upperBound(), target)));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
