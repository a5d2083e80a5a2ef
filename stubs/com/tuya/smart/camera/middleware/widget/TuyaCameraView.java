// Stand-in for the Tuya SDK (not served): TuyaCameraView — the camera video view: an image view that the
// SDK's sessions and cloud player draw their decoded frames into.
package com.tuya.smart.camera.middleware.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;

public class TuyaCameraView extends FrameLayout {
    private AbsVideoViewCallback callback;
    private ImageView videoView;
    private float exactScaleFactor = 1f;

    /** The view the frames are drawn into. */
    private static class VideoView extends ImageView implements IRegistorIOTCListener {
        VideoView(Context context) {
            super(context);
            setScaleType(ScaleType.FIT_XY);
        }
    }

    public TuyaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewCallback(AbsVideoViewCallback callback) {
        this.callback = callback;
    }

    public void createVideoView(String devId) {
        removeAllViews();
        videoView = new VideoView(getContext());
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

    /**
     * The flag is ignored: this stub has no double-tap or zoom handling, and a single click is
     * reported only through videoViewClick.
     */
    public void setCameraViewDoubleClickEnable(boolean enable) {
    }

    public float getExactScaleFactor() {
        return exactScaleFactor;
    }

    public void setExactScaleFactor(float exactScaleFactor) {
        this.exactScaleFactor = exactScaleFactor;
    }
}
