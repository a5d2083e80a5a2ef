/*
 * Builds a guide overlay in steps. addHighLight records each target view's rect in decor-view
 * coordinates and asks its position callback for tip margins. show then passes the list to a
 * single HighLightView added over the whole decor view. One click listener decides between
 * advancing and removing, and remove detaches the view and reports through the remove callback.
 */
package com.valvodor.common.ui.highlight;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.valvodor.common.ui.highlight.view.HighLightView;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide overlay that dims the activity and highlights views, each with a tip layout. A tap on the
 * overlay goes to the next highlight when next mode is on, else removes the overlay if autoRemove
 * is set.
 */
public class HighLight {

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public static class ViewPosInfo {
        public int layoutId;
        public RectF rectF;
        public MarginInfo marginInfo;
        public View view;
        public OnPosCallback onPosCallback;
        public LightShape lightShape;
    }

    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface LightShape {
        void shape(Canvas canvas, Paint paint, ViewPosInfo viewPosInfo);
    }

    public interface OnRemoveCallback {
        void onRemove();
    }

    public interface OnShowCallback {
        void onShow(HighLightView hightLightView);
    }

    private final Activity activity;
    private final List<ViewPosInfo> viewRects = new ArrayList<>();
    private int maskColor = 0xCC000000;
    private boolean autoRemove = true;
    /**
     * When false the overlay is made non-clickable, so touches go to the views beneath and the
     * click listener never runs.
     */
    private boolean intercept = true;
    private boolean next = false;
    private OnRemoveCallback onRemoveCallback;
    private OnShowCallback onShowCallback;
    private HighLightView hightLightView;

    public HighLight(Activity activity) {
        this.activity = activity;
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight enableNext() {
        this.next = true;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        // An id not found in the activity gives null, which the overload below ignores.
        return addHighLight(activity.findViewById(viewId), decorLayoutId, onPosCallback, lightShape);
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        if (view == null) {
            return this;
        }
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        ViewPosInfo info = new ViewPosInfo();
        info.layoutId = decorLayoutId;
        info.view = view;
        // The rect is taken now, so the view must already be laid out; a later move or resize is
        // not followed.
        info.rectF = new RectF(locationInParent(parent, view));
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        MarginInfo marginInfo = new MarginInfo();
        if (onPosCallback != null) {
            // Passes the space left to the right of and below the view: a decor 1080 wide with the
            // rect's right edge at 1000 gives 80. The callback writes into marginInfo, which
            // starts at all zeros and is used unchanged when there is no callback.
            onPosCallback.getPos(parent.getWidth() - info.rectF.right, parent.getHeight() - info.rectF.bottom, info.rectF, marginInfo);
        }
        info.marginInfo = marginInfo;
        viewRects.add(info);
        return this;
    }

    public HighLight setOnRemoveCallback(OnRemoveCallback callback) {
        this.onRemoveCallback = callback;
        return this;
    }

    public HighLight setOnShowCallback(OnShowCallback callback) {
        this.onShowCallback = callback;
        return this;
    }

    public HighLightView getHightLightView() {
        return hightLightView;
    }

    public void show() {
        // Does nothing while an overlay is showing or when no highlight was added.
        if (hightLightView != null || viewRects.isEmpty()) {
            return;
        }
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        HighLightView view = new HighLightView(activity, this, maskColor, viewRects, next);
        view.setOnClickListener(v -> {
            // In next mode a tap that advances calls the show callback again. The last tap, where
            // showNext returns false, removes the overlay even if autoRemove is false.
            if (next && view.showNext()) {
                if (onShowCallback != null) {
                    onShowCallback.onShow(view);
                }
            } else if (autoRemove || next) {
                remove();
            }
        });
        // Set after setOnClickListener, which makes the view clickable, so that intercept false
        // still wins.
        view.setClickable(intercept);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hightLightView = view;
        if (onShowCallback != null) {
            onShowCallback.onShow(view);
        }
    }

    public void remove() {
        if (hightLightView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) hightLightView.getParent();
        if (parent != null) {
            // Removed only if still attached; the field is cleared either way so that show can run
            // again.
            parent.removeView(hightLightView);
        }
        hightLightView = null;
        if (onRemoveCallback != null) {
            onRemoveCallback.onRemove();
        }
    }

    private static RectF locationInParent(ViewGroup parent, View view) {
        int[] parentLocation = new int[2];
        int[] viewLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        view.getLocationOnScreen(viewLocation);
        // Screen positions minus the decor view's own give coordinates relative to it: a view at
        // screen (100, 300) with the decor at (0, 0) gives left 100, top 300.
        float left = viewLocation[0] - parentLocation[0];
        float top = viewLocation[1] - parentLocation[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
