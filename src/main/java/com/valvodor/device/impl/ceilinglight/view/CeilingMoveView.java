/*
 * Lets a frame be dragged around the screen by touch, and when it is released after a drag,
 * animates it sideways to whichever screen edge its centre is nearer. onTouch moves the view with
 * layout(), keeps it inside the screen, and stores the resulting bounds in fields. onLayout puts
 * those stored bounds back when the parent repeats the first layout's arguments, so the view keeps
 * its dragged bounds instead of returning to its laid-out spot. A touch that moves less than six
 * pixels both ways is left unconsumed, so onTouchEvent runs and notifies the click listener.
 */
package com.valvodor.device.impl.ceilinglight.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CeilingMoveView extends FrameLayout implements View.OnTouchListener {

    /**
     * Raw screen coordinates of the previous touch event; each move step adds only the change
     * since that event.
     */
    private int lastX, lastY;
    private ViewGroup.MarginLayoutParams layoutParams;
    private Context mContext;
    /**
     * Height available for dragging: the display height less the status bar height.
     */
    private int screenHeight;
    private int screenWidth;
    private int startX;
    private int startY;
    private int endX;
    private boolean isMoved = false;
    /**
     * Bounds from the last drag step; onLayout restores them, and startScroll reuses top and
     * bottom so the view keeps its vertical position.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * Called from onTouchEvent without a null check, so it must be set before a tap reaches the
     * view.
     */
    private onDragViewClickListener mLister;

    public void setOnDragViewClickListener(onDragViewClickListener lister) {
        mLister = lister;
    }

    public CeilingMoveView(Context context) {
        this(context, null);
    }

    public CeilingMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        //减去状态栏高度
        screenHeight = dm.heightPixels - getStatusBarHeight();
        init();
    }


    public void init() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                isMoved = true;
                // Example: a previous raw x of 100 and a current one of 130 move the view 30
                // pixels right of its current left.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                left = v.getLeft() + dx;
                top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;

                // Each clamp keeps the view's size by moving the opposite edge too. Example: width
                // 200 on a 1080-wide screen with left computed as 950 gives right 1150, which is
                // clamped to left 880 and right 1080.
                if (left < 0) { //左越界
                    left = 0;
                    right = left + v.getWidth();
                }

                if (right > screenWidth) {
                    //右越界
                    left = screenWidth - v.getWidth();
                    right = screenWidth;
                }

                // The top limit is the status bar height, and the bottom limit is screenHeight.
                if (top < getStatusBarHeight()) {
                    top = getStatusBarHeight();
                    bottom = top + v.getHeight();
                }

                // Checked after the top clamp, so a view taller than the allowed range ends up
                // aligned to the bottom limit.
                if (bottom > screenHeight) {
                    top = screenHeight - v.getHeight();
                    bottom = screenHeight;
                }


                v.layout(left, top, right, bottom);
                // Stored so that onLayout can put the view back at these bounds.
                this.right = right;
                this.bottom = bottom;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getRawX();
                this.endX = endX;
                // Treated as a tap: returning false leaves the release unconsumed, so onTouchEvent
                // runs and reports the click.
                if (Math.abs(startX - endX) < 6 && Math.abs(startY - (int) event.getRawY()) < 6) {
                    return false;
                }
                isMoved = false;
                // Example: on a 1080-wide screen, a 200-wide view at left 300 has its centre at
                // 400, which is below 540, so it slides to 0; at left 500 its centre is 600, so it
                // slides to 880.
                boolean isLeftSide = left + v.getWidth() / 2 < screenWidth / 2;
                if (isLeftSide) {
                    startScroll(v, left, 0);
                } else {
                    startScroll(v, left, screenWidth - v.getWidth());
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for taps, because onTouch consumes down, move and drag-release events.
        mLister.onDragViewClick();
        return super.onTouchEvent(event);
    }

    public void startScroll(final View v, int start, int end) {
        // Animates only the left edge over 800 ms; each frame lays the view out using the top and
        // bottom fields from the last drag step.
        ValueAnimator va = ValueAnimator.ofInt(start, end).setDuration(800);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (int) animation.getAnimatedValue();
                v.layout(x, top, x + v.getWidth(), bottom);
            }
        });
        va.start();
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension and returns 0 if it isn't found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private String originParams;


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A key built from the layout arguments, which is compared with the key from the first
        // layout.
        String params = "changed=" + changed + " " + "left=" + left + " " + "top=" + top + " " + "right=" + right + " " + "bottom=" + bottom;
        if (originParams == null) {
            originParams = params;
            super.onLayout(changed, left, top, right, bottom);
        } else if (!params.equals(originParams) || this.right == 0) {
            super.onLayout(changed, left, top, right, bottom);
        } else {
            setLeft(this.left);
            setRight(this.right);
            setTop(this.top);
            setBottom(this.bottom);
        }
    }


    public interface onDragViewClickListener {
        void onDragViewClick();
    }
}
