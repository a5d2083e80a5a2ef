// Stand-in for the Tuya SDK (not served): TuyaCameraView — the camera video view; with no native decoder here its video view shows nothing.
package com.tuya.smart.camera.middleware.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TuyaCameraView extends FrameLayout {
    private AbsVideoViewCallback callback;
    private View videoView;
    private float exactScaleFactor = 1f;

    public TuyaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewCallback(AbsVideoViewCallback callback) {
        this.callback = callback;
    }

    public void createVideoView(String devId) {
        removeAllViews();
        videoView = new View(getContext());
        videoView.setBackgroundColor(Color.BLACK);
        videoView.setOnClickListener(v -> {
            if (callback != null) callback.videoViewClick();
        });
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (callback != null) callback.onCreated(videoView);
    }

    public Object createdView() {
        return videoView;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void setCameraViewDoubleClickEnable(boolean enable) {
    }

    public float getExactScaleFactor() {
        return exactScaleFactor;
    }

    public void setExactScaleFactor(float exactScaleFactor) {
        this.exactScaleFactor = exactScaleFactor;
    }
}
