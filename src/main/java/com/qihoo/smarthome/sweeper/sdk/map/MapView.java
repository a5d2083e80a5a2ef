/*
 * Stacks a background ImageView and a MapTextureView, both sized to fill this group, and forwards
 * the map API to the texture view. The image is added first so that it is drawn beneath the
 * transparent map.
 */
package com.qihoo.smarthome.sweeper.sdk.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qihoo.sweeper_map.R;

public class MapView extends ViewGroup {
    private static final String TAG = "MapView";
    private MapTextureView mMapView;
    private ImageView mImageView;

    /**
     * Replaced by the bgMapDrawable attribute when the view is inflated from XML; the one-argument
     * constructor keeps the light gray default.
     */
    private int bgResourceId = R.drawable.bg_map_light_gray;

    public MapView(Context context) {
        super(context);
        mMapView = new MapTextureView(context);
        mImageView = new ImageView(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMapView = new MapTextureView(context, attrs);
        // Both children receive the same attribute set as this group.
        mImageView = new ImageView(context,attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MapView);
        if (a != null) {
            bgResourceId = a.getResourceId(R.styleable.MapView_bgMapDrawable, R.drawable.bg_map_light_gray);
            a.recycle();
        }
        init(context);
    }

    public void setMapViewWhiteBg() {
        // Takes effect at once, replacing the drawable set in init.
        mImageView.setImageResource(R.drawable.bg_map_light_white);
    }

    void init(Context context) {
        // The group draws nothing itself; its children do all the drawing.
        setWillNotDraw(true);
        mImageView.setImageResource(bgResourceId);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView);
        addView(mMapView);
    }

    public void setOnMapListener(IOnMapListener mapListener) {
        mMapView.setOnMapListener(mapListener);
    }

    public void setMapManager(MapManager mapManager) {
        mMapView.setMapManager(mapManager);
    }

    public MapManager getMapManager() {
        return mMapView.getMapManager();
    }

    public boolean isAllowScaleMap() {
        return mMapView.isAllowScaleMap();
    }

    public void setAllowScaleMap(boolean allowScaleMap) {
        mMapView.setAllowScaleMap(allowScaleMap);
    }

    public boolean isAllowTranslateMap() {
        return mMapView.isAllowTranslateMap();
    }

    public void setAllowTranslateMap(boolean allowTranslateMap) {
        mMapView.setAllowTranslateMap(allowTranslateMap);
    }

    public void centerMap() {
        mMapView.centerMap();
    }

    public void centerMap(float left, float top, float right, float bottom) {
        mMapView.centerMap(left, top, right, bottom);
    }

    public void centerMap(RectF rect) {
        mMapView.centerMap(rect);
    }

    /**
     * Stays false until postInvalidate(null) is called once; until then the no-argument
     * postInvalidate does nothing.
     */
    boolean isNotFirst = false;
    public void postInvalidate() {
        if (!isNotFirst) {
            return;
        }
        mMapView.postInvalidate();
    }

    /**
     * 触发重绘横跨 (left, top) 与 (right, bottom) 的矩形
     */
    public void postInvalidate(Rect bounds) {
        if (bounds == null) {
            // A null bounds call opens the gate for full redraws and is still forwarded, with
            // null, to the texture view.
            isNotFirst = true;
        }
        if (mMapView != null) {
            mMapView.postInvalidate(bounds);
        }
    }

    @Override
	public void setEnabled(boolean enabled) {
    	// onTouch checks the texture view's own enabled state, so that state is set along with
    	// this group's.
    	mMapView.setEnabled(enabled);
    	super.setEnabled(enabled);
    }

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are laid out only when this group's bounds change, and each gets the full rect
		// from (0, 0) whatever its measured size.
		if (changed) {
			int n = getChildCount();

			for (int i = 0; i < n; ++i) {
				View child = getChildAt(i);
				child.layout(0, 0, getWidth(), getHeight());
			}
		}
	}
}
