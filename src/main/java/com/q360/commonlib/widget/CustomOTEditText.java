/*
 * Turns an EditText into a field that draws a faint gray line along its bottom edge and reports
 * taps on its compound drawables to one listener. setCompoundDrawables records every non-null
 * drawable per side for later hit testing. On ACTION_DOWN, onTouchEvent saves the touch point in x
 * and y and then tests the bottom, top, left and right drawables in that order. A top or bottom
 * hit notifies the listener and still lets the base class handle the touch. A left or right hit
 * cancels the event and returns false.
 */
package com.q360.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomOTEditText extends AppCompatEditText {
    private Drawable mLeft;
    private Drawable mRight;
    private Drawable mTop;
    private Drawable mBottom;
    /**
     * The coordinates of the last ACTION_DOWN; hitsCentered reads these fields, so they must be
     * set before it is called.
     */
    int x,y;
    private Paint paint;
    private DrawableClickListener mDrawCliListener;

    public CustomOTEditText(Context context) {
        super(context);
        init(context);
    }

    public CustomOTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomOTEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        // ARGB colour: alpha 0x4C (76 of 255, about 30% opaque) over a light gray.
        paint.setColor(0x4CC8C8C8);
        paint.setAntiAlias(true);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs from two pixels above the bottom at the left edge to the bottom itself at the right
        // edge, drawn after the text so it sits on top.
        canvas.drawLine(0,this.getHeight()-2,this.getWidth(),this.getHeight(),paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            mLeft = left;
        }
        if (right != null) {
            mRight = right;
        }
        if (top != null) {
            mTop = top;
        }
        if (bottom != null) {
            mBottom = bottom;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected; every other action goes straight to the base class.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = (int) event.getX();
            y = (int) event.getY();
            // The bottom drawable's top edge is taken as the view height minus the bottom padding
            // minus the drawable height, with the drawable centred horizontally.
            if (mBottom != null && hitsCentered(mBottom, getHeight() - getPaddingBottom() - mBottom.getBounds().height())) {
                if (mDrawCliListener != null) {
                    mDrawCliListener.onDrawableClick(DrawableClickListener.DrawablePosition.BOTTOM);
                }
                // Top and bottom hits still pass the event on, so the field keeps its normal focus
                // and cursor handling.
                return super.onTouchEvent(event);
            }
            if (mTop != null && hitsCentered(mTop, getPaddingTop())) {
                if (mDrawCliListener != null) {
                    mDrawCliListener.onDrawableClick(DrawableClickListener.DrawablePosition.TOP);
                }
                return super.onTouchEvent(event);
            }
            if (mLeft != null) {
                Rect bounds = mLeft.getBounds();
                // 50dp in pixels, rounded; at density 3.0 this is 150.5, truncated to 150.
                int fuzz = (int) (50 * getResources().getDisplayMetrics().density + 0.5);
                int touchX = x;
                int touchY = y;
                // retry with the touch point shifted back by a 50dp tolerance
                if (!bounds.contains(touchX, touchY)) {
                    touchX = x - fuzz;
                    touchY = y - fuzz;
                    // A shifted coordinate that would be zero or negative falls back to the raw
                    // value, and Y is then capped at X; with fuzz 150, (180,200) becomes (30,50)
                    // and then (30,30), while (120,40) stays (120,40).
                    if (touchX <= 0) {
                        touchX = x;
                    }
                    if (touchY <= 0) {
                        touchY = y;
                    }
                    if (touchX < touchY) {
                        touchY = touchX;
                    }
                }
                if (bounds.contains(touchX, touchY)) {
                    if (mDrawCliListener != null) {
                        mDrawCliListener.onDrawableClick(DrawableClickListener.DrawablePosition.LEFT);
                        // With no listener set, a left hit is not cancelled and control falls
                        // through to the right-drawable test.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                }
            }
            if (mRight != null) {
                // The right hit area is a strip as wide as the view is tall at its right end,
                // compared against the touch X relative to this view.
                if (mRight != null&&event.getX() >= (getWidth() - getHeight())) {
                    if (mDrawCliListener != null) {
                        mDrawCliListener.onDrawableClick(DrawableClickListener.DrawablePosition.RIGHT);
                    }
                    // The event is cancelled even when no listener is set; for example, at width
                    // 600 and height 100, any touch with X of 500 or more counts.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }else{
                    // When a right drawable exists but is missed, the method returns here without
                    // reaching the final call below.
                    return super.onTouchEvent(event);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Assumes the drawable is centred between the compound paddings and shifts the saved touch
     * point into the drawable's own coordinates; for example, width 400, paddings 20 and 20 and a
     * drawable 60 wide give offX = 20 + (360 - 60) / 2 = 170, so a touch at x=200 maps to 30.
     */
    private boolean hitsCentered(Drawable d, int offY) {
        Rect b = d.getBounds();
        int hspace = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int offX = getCompoundPaddingLeft() + (hspace - b.width()) / 2;
        return b.contains(x - offX, y - offY);
    }

    @Override
    protected void finalize() throws Throwable {
        mRight = null;
        mBottom = null;
        mLeft = null;
        mTop = null;
        super.finalize();
    }

    public interface DrawableClickListener {
        void onDrawableClick(DrawablePosition target);

        enum DrawablePosition {
            TOP,
            BOTTOM,
            LEFT,
            RIGHT
        }
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops all
     * notifications.
     */
    public void setDrawableClickListener(DrawableClickListener listener) {
        mDrawCliListener = listener;
    }
}
