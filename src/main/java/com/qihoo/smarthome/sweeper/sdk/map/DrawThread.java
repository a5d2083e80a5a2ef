/*
 * Renders a MapManager onto a TextureView or SurfaceHolder on its own looper thread. Redraw
 * requests, whether from callers or from the map manager's redraw callback, become render
 * messages. Each message locks a canvas, clears it to transparent, lets the map manager draw its
 * layers and posts the result. The handler exists only after the looper is prepared, so requests
 * made before start() are dropped, and an initial render is queued at that point. quit() sets a
 * flag that turns pending and later messages into no-ops before stopping the looper and waiting
 * for the thread.
 */
package com.qihoo.smarthome.sweeper.sdk.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.qihoo.smarthome.sweeper.sdk.map.listener.OnRedrawListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class DrawThread extends HandlerThread implements Handler.Callback, OnRedrawListener {
    public static final int MSG_RENDER = 0;
    private static final String TAG = "DrawThread";
    private MapManager mMapManager;
    private TextureView mTextureView;
    private SurfaceHolder mHolder;
    private Handler mHandler;
    private AtomicBoolean mQuitFlag = new AtomicBoolean(false);

    public DrawThread(String name, SurfaceHolder holder, MapManager mapManager) {
        super(name);
        mHolder = holder;
        setMapManager(mapManager);
    }

    public DrawThread(String name, TextureView textureView, MapManager mapManager) {
        super(name);
        mTextureView = textureView;
        setMapManager(mapManager);
    }

    /**
     * Moves the redraw callback from the previous manager to the new one, so only the current
     * manager can trigger renders here.
     */
    public void setMapManager(MapManager mapManager) {
        if (mMapManager != null) {
            mMapManager.setOnRedrawListener(null);
        }
        mMapManager = mapManager;
        if (mapManager != null) {
            mapManager.setOnRedrawListener(this);
        }
    }

    @Override
    protected void onLooperPrepared() {
        mHandler = new Handler(getLooper(), this);
        postInvalidate();
    }

    public Canvas lockCanvas(Rect dirty) {
        if (mTextureView != null) {
            return mTextureView.lockCanvas(dirty);
        } else {
            // The SurfaceHolder path ignores the dirty rectangle and locks the whole surface.
            return mHolder.lockCanvas();
        }
    }

    private void unlockCanvasAndPost(Canvas canvas) {
        if (mTextureView != null) {
            mTextureView.unlockCanvasAndPost(canvas);
        } else {
            if (mHolder != null) {
                mHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mQuitFlag.get()) {
            return false;
        }
        switch (msg.what) {
            case MSG_RENDER:
                Rect dirty = (Rect) msg.obj;
                Canvas canvas = lockCanvas(dirty);
                if (canvas != null) {
                    // Clearing first keeps the previous frame from showing through transparent
                    // parts of the layers.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    if (mMapManager != null) {
                        mMapManager.drawCanvas(canvas);
                    }
                    unlockCanvasAndPost(canvas);
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void postInvalidate() {
        postInvalidate(null);
    }

    public void postInvalidate(Rect dirty) {
        if (mQuitFlag.get() || mHandler == null) {
            return;
        }

        // A full redraw supersedes any pending render
        if (mHandler.hasMessages(MSG_RENDER) && dirty == null) {
            mHandler.removeMessages(MSG_RENDER);
        }

        // Message.obtain with only a handler leaves what at 0, which equals MSG_RENDER; the dirty
        // rect travels in obj, and null means the whole view.
        Message msg = Message.obtain(mHandler);
        msg.obj = dirty;
        mHandler.sendMessage(msg);
    }

    @Override
    public boolean quit() {
        mQuitFlag.set(true);
        boolean result = super.quit();
        if (result) {
            try {
                // Waits for the thread to finish, so true means no render is still running; an
                // interrupt makes the method return false.
                join();
                return true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onRedraw() {
        postInvalidate();
    }
}
