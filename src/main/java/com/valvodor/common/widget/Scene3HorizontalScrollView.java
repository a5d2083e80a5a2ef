/*
 * Horizontal scroller that adds tap and long-press detection on top of normal scrolling and
 * decides when the parent may take over touches. Each gesture passes through dispatchTouchEvent,
 * which sets the parent's interception rule, then through onTouchEvent, which tracks the press,
 * while a delayed ClickRunnable reports the long press. The touch handler and the runnable share
 * the cancelClick and cancelLongClick flags, so whichever acts first suppresses the other.
 */
package com.valvodor.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.valvodor.common.CommonApp;
import com.valvodor.common.logger.Logger;
import com.valvodor.common.util.ViewUtilsKt;

public class Scene3HorizontalScrollView extends HorizontalScrollView {
    public static final String TAG = "CustomerHorizontalScrollView";
    private ClickRunnable clickRunnable = null;
    private boolean cancelLongClick = false;
    private boolean cancelClick = false;
    private Handler handler = new Handler();
    private float clickX;
    private float clickY;
    private float xDistance;
    private float yDistance;
    /**
     * Slop threshold: a finger moving more than 2 dp on either axis from the down point counts as
     * a drag and cancels both the tap and the long press.
     */
    private final float MOVE_DISTANCE = ViewUtilsKt.dp2px(CommonApp.instance,2);

    public interface OnClickCallback {
        void onLongClick(View v);

        void onClick(View view);
    }

    private OnClickCallback clickCallback;
    private boolean isEditMode=false;

    public Scene3HorizontalScrollView(Context context) {
        super(context);
    }

    public Scene3HorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene3HorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Scene3HorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Registers one receiver for both tap and long press, whatever the method name suggests; null
     * turns both off.
     */
    public void OnLongClickCallback(OnClickCallback callback) {
        clickCallback = callback;
    }

    public void setEditMode(boolean editMode) {
        isEditMode=editMode;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isEditMode){
            getParent().requestDisallowInterceptTouchEvent(isEditMode);
        }else {
            // Outside edit mode the parent may intercept only once the content is scrolled fully
            // right, so a swipe past the end can reach the enclosing view.
            getParent().requestDisallowInterceptTouchEvent(!isScrollToRight());
        }
        return super.dispatchTouchEvent(ev);
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Logger.e(TAG, "ev.getAction()=" + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press gets a new runnable. They share the same cancel flags, so the
                // previous one is removed first.
                if (clickRunnable != null) {
                    handler.removeCallbacks(clickRunnable);
                }
                clickRunnable = new ClickRunnable(this);
                cancelLongClick = false;
                cancelClick = false;
                Logger.e(TAG, "MotionEvent.ACTION_DOWN");
                clickX = ev.getX();
                clickY = ev.getY();
                // The long press fires 600 ms after down unless an up, a cancel or a move beyond
                // MOVE_DISTANCE sets cancelLongClick first.
                handler.postDelayed(clickRunnable, 600);
                break;
            case MotionEvent.ACTION_UP:
                Logger.e(TAG, "MotionEvent.ACTION_UP");
                // Set before the click check so a pending runnable cannot also report a long
                // press; if the runnable already ran, it set cancelClick, so no tap follows.
                cancelLongClick = true;
                if (clickCallback != null && !cancelClick) {
                    clickCallback.onClick(this);
                }
                // Resets the interception rule once the finger lifts; outside edit mode the parent
                // may intercept again.
                getParent().requestDisallowInterceptTouchEvent(isEditMode);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScrollToLeft() || isScrollToRight() ){
                    Log.e(TAG,"滑到"+(isScrollToLeft()?"左边":"右边"));
                    // At either edge the parent may intercept unless in edit mode, overriding the
                    // rule set at dispatch.
                    getParent().requestDisallowInterceptTouchEvent(isEditMode);
                }
                float x2 = ev.getX();
                float y2 = ev.getY();
                xDistance = Math.abs(x2 - clickX);
                yDistance = Math.abs(y2 - clickY);
                Logger.e(TAG,"MotionEvent.ACTION_MOVE yDistance="+yDistance);
                Logger.e(TAG,"MotionEvent.ACTION_MOVE xDistance="+xDistance);
                // Each axis is checked on its own against the down point, e.g. if 2 dp is 3 px, a
                // move of (2, 4) px cancels but (2, 2) does not.
                if (yDistance > MOVE_DISTANCE || xDistance > MOVE_DISTANCE) {
                    cancelLongClick = true;
                    cancelClick = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelLongClick = true;
                cancelClick = true;
                break;
        }
        // Always passes to the base class, so scrolling and flinging keep working alongside the
        // click tracking.
        return super.onTouchEvent(ev);
    }


    /**
     * 判断是否滑到了右边
     * @return true 滑到右边，否则false
     */
    private boolean isScrollToRight() {
        // True when the last child's right edge meets the visible right edge, e.g. child right
        // 1000, width 400, scrollX 600.
        return getChildAt(getChildCount()-1).getRight() == getScrollX() + getWidth();
    }

    /**
     * 判断是否滑到了左边
     * @return true 滑到左边，否则false
     */
    private boolean isScrollToLeft() {
        return getScrollX()==0;
    }

    public class ClickRunnable implements Runnable {
        public View view;

        public ClickRunnable(View v) {
            view = v;
        }

        @Override
        public void run() {
            // Marks the press as used by the long press, so the later up does not also fire
            // onClick.
            cancelClick = true;
            if (!cancelLongClick && clickCallback != null) {
                Logger.e(TAG, "onLongClick");
                clickCallback.onLongClick(view);
            }
        }
    }


}
