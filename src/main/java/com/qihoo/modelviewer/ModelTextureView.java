/*
 * Shows a natively rendered 3D map in a TextureView. When a surface becomes available, a draw
 * thread sets up GL, initialises NativeRenderer, then renders and swaps about every 16 ms until
 * mStopLoop is set, and then tears down the renderer and GL. Map and path data passed in before
 * the renderer is ready, or while the view is hidden, is stashed in volatile fields for that
 * thread to load. Most other setters call the renderer directly. Touches become one-finger drags
 * or two-finger gestures that lock into pitch, rotate or scale mode.
 */
package com.qihoo.modelviewer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import java.util.List;

public class ModelTextureView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener {
    private static final String TAG = "ModelTextureView";

    private Thread mThreadDraw; // 渲染线程

    /**
     * Used only on the draw thread, which creates the GL context, swaps buffers and destroys the
     * context.
     */
    private final GLHelper mGLHelper = new GLHelper();
    /**
     * Replaced with a new instance in onSurfaceTextureAvailable once its native handle has been
     * zeroed by Destroy at the end of a draw loop.
     */
    private NativeRenderer nativeRenderer = new NativeRenderer();

    /**
     * Set by onSurfaceTextureDestroyed and read by the draw loop and by most setters. While it is
     * true those setters do nothing, so their values are lost rather than queued.
     */
    private volatile boolean mStopLoop = false;            // 循环停止的标志
    private volatile boolean mSizeChanged = true;
    /**
     * True until the draw thread finishes init, and recomputed on visibility changes. While true,
     * loadMap and loadPath store their data instead of calling the renderer.
     */
    private volatile boolean mIsNeedStashData = true;
    private volatile boolean mIsRendererInited = false;
    /**
     * Pending payloads that the draw loop takes and clears. A second call before the loop runs
     * overwrites the first, so only the latest value is loaded.
     */
    private volatile String mMapData = null;
    private volatile String mPathData = null;
    private volatile List<float[]> mPosArray = null;

    private boolean isDragging = false;
    /**
     * Values from the previous two-finger event, used to compute per-move deltas of rotation, span
     * and centre.
     */
    private float prevRotation = 0, prevSpan = 0;
    private float[] prevCenter = new float[2];
    /**
     * Sums since the second finger went down. They are used only to pick mGestureMode.
     */
    private float totalRotate = 0, totalScale = 1.0f, totalRotateX = 0, totalPitching = 0;
    private static final int ROTATE_MODE = 3;
    private static final int SCALE_MODE = 2;
    private static final int PITCH_MODE = 1;
    /**
     * 0 means no mode is chosen yet. Once set, the mode holds until the next ACTION_POINTER_DOWN
     * resets it.
     */
    private int mGestureMode = 0;


    /*
     * 构造方法
     * */

    public ModelTextureView(Context context) {
        super(context);
        init(context);
    }

    public ModelTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Registers this view as its own surface and touch listener, so the callbacks below drive the
     * whole lifecycle.
     */
    private void init(Context context) {
        Log.e(TAG, "init(" + context + ")");
        setSurfaceTextureListener(this);
        setOnTouchListener(this);

        // 水平和垂直方向翻转显示
        setScaleX(-1);
        setScaleY(-1);

        // The asset manager is set through a static call, so it applies to every NativeRenderer,
        // including ones created later to replace a destroyed one.
        NativeRenderer.setAssetManager( context.getApplicationContext().getAssets() );
    }

    // 设置首次加载标志
    public void setFirstLoadFlag(boolean is_first) {
        // Not guarded by mStopLoop, unlike most setters.
        nativeRenderer.setFirstLoadFlag(is_first);
    }

    // 加载地图
    public void loadMap(String mapData) {
        Log.e(TAG, "loadMap() -> mIsNeedStashData=" + mIsNeedStashData );

        // The lock pairs with the draw loop's read-then-clear of mMapData, so a map written
        // between that read and the clear is not wiped out.
        if (mIsNeedStashData) {
            synchronized (this) {
                mMapData = mapData;
            }
        } else if (!mStopLoop) {
            Log.e(TAG, "loadMap() start");
            long t1 = SystemClock.elapsedRealtime();

            nativeRenderer.loadMap(mapData);

			long t2 = SystemClock.elapsedRealtime();
			Log.e(TAG, "loadMap() end cost time " + (t2 - t1) + " ms");
		}
    }

    // 从文件加载家具元数据
    public boolean loadFurnitureMetaDataFromFile( String filePath) {
		// After teardown this returns false without keeping the path, so the metadata is not
		// restored later.
		if (!mStopLoop) {
			return nativeRenderer.loadFurnitureMetaDataFromFile(filePath);
		}
		return false;
	}

    public boolean loadFurnitureMetaDataFromString( String jsonFurnitureMetadata) {
        if (!mStopLoop) {
            return nativeRenderer.loadFurnitureMetaDataFromString(jsonFurnitureMetadata);
        }
        return false;
    }

    // 加载路径
    public void loadPath(String pathData) {
        Log.e(TAG, "loadPath() -> mIsNeedStashData=" + mIsNeedStashData );

        // Stored directly in the volatile field without the lock used for map data.
        if (mIsNeedStashData) {
            mPathData = pathData;
        } else if (!mStopLoop) {
            nativeRenderer.loadPath(pathData);
        }
    }

    /**
     * List form of the path. If both a string path and a list are pending, the draw loop loads the
     * string first and then the list.
     */
    public void loadPath(List<float[]> dataArray) {
        Log.e(TAG, "loadPath() -> mIsNeedStashData=" + mIsNeedStashData );

        if (mIsNeedStashData) {
            mPosArray = dataArray;
        } else if (!mStopLoop) {
            nativeRenderer.loadPath(dataArray);
        }
    }

    public void setPathWidth(float width) {
        nativeRenderer.setPathWidth(width);
    }

    public void setPathColor(int r, int g, int b, int a) {
        nativeRenderer.setPathColor(r, g, b, a);
    }

    // 加载扫地机模型
    public void loadSweeperModel(String modelName) {
        if (!mStopLoop) {
            nativeRenderer.loadSweeperModel(modelName);
        }
    }

    // 加载充电桩模型
    public void loadChargingPileModel( String modelName ){
        if (!mStopLoop) {
            nativeRenderer.loadChargingPileModel(modelName);
        }
    }

    // 设置扫地机位置
    public void setSweeperPos( float xyPosX, float xyPosY) {
        if (!mStopLoop) {
            nativeRenderer.setSweeperPos(xyPosX, xyPosY);
        }
    }

    // 设置工作路径
    public void setWorkspacePath( String workspacePath ) {
        if (!mStopLoop) {
            nativeRenderer.setWorkspacePath(workspacePath);
        }
    }

    // 设置墙体高度
    public void setWallHeight( float wallHeight ) {
        if (!mStopLoop) {
            nativeRenderer.setWallHeight(wallHeight);
        }
    }


    // 添加家具
    public int addFurniture( String furnitureName, float posX, float posY ) {
        // Not guarded by mStopLoop; returns whatever int the native side gives.
        return nativeRenderer.addFurniture(furnitureName, posX, posY );
    }

    public void setBackgroundColor(int colorR, int colorG, int colorB){
        nativeRenderer.setBackgroundColor( colorR, colorG, colorB );
    }

    public String getFurnitureInfo() {
        return nativeRenderer.getFurnitureInfo();
    }

    public void setPerspectiveMode(boolean perspectiveMode) {
        nativeRenderer.setPerspectiveMode(perspectiveMode);
    }

    public boolean isPerspectiveMode(){
        return nativeRenderer.isPerspectiveMode();
    }

    public void setFurnitureEditable(boolean editable) {
        nativeRenderer.setFurnitureEditable(editable);
    }

    public boolean isFurnitureEditable() {
        return nativeRenderer.isFurnitureEditable();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e(TAG, "onSurfaceTextureAvailable(surfaceTexture=" + surfaceTexture + ", width=" + width + ", height=" + height + ")");
        Log.e(TAG, "mThreadDraw=" + mThreadDraw);
        if( mThreadDraw!=null ) {
            Log.e(TAG, "mThreadDraw.isAlive()=" + mThreadDraw.isAlive());
        }

        // A draw loop from the previous surface that is still finishing must exit before
        // mStopLoop is cleared.
        if (mStopLoop && mThreadDraw != null && mThreadDraw.isAlive()) {
            try {
                mThreadDraw.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "onSurfaceTextureAvailable -> e=" + e);
            }
        }

        // Forces the new loop to call setViewport on its first visible pass.
        mSizeChanged = true;
        mStopLoop = false;

        // A zero handle means the previous draw loop ended with Destroy. Only workspace path, wall
        // height and furniture metadata are carried over, because those are the only values
        // NativeRenderer keeps on the Java side.
        if( nativeRenderer.getHandle() == 0 ) {
            // 重新创建，再初始化，再数据恢复，在开启新的运行线程)
            NativeRenderer oldState = nativeRenderer;
            // The new instance starts with an empty loaded-map record, so sending the same map
            // JSON again does reach the native side.
            nativeRenderer = new NativeRenderer();

            Log.e(TAG, "realloc NativeRenderer object" );
            nativeRenderer.setWorkspacePath(oldState.getWorkspacePath());
            nativeRenderer.setWallHeight(oldState.getWallHeight());
            nativeRenderer.loadFurnitureMetaDataFromString( oldState.getFurnitureMetaDataJson() );
        }

        // Starts a thread only when none is alive, so repeated callbacks do not run two loops on
        // one surface.
        if (mThreadDraw == null || !mThreadDraw.isAlive()) {
            mThreadDraw = new Thread(runnableDrawLoop);
            mThreadDraw.start();
            Log.e(TAG, "start draw thread");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e(TAG, "onSurfaceTextureSizeChanged(surfaceTexture=" + surfaceTexture + ", width=" + width + ", height=" + height + ")");

        mSizeChanged = true;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.e(TAG, "onSurfaceTextureDestroyed(surfaceTexture=" + surfaceTexture + ")");

        if (mThreadDraw != null && mThreadDraw.isAlive()) {
            if (!mStopLoop) {
                Log.e(TAG, "onSurfaceTextureDestroyed -> set mStopLoop=true");
                // Flags are reset before the loop is stopped, so load calls made during shutdown
                // are stashed instead of sent to a renderer that is going away.
                mIsRendererInited = false;
                mIsNeedStashData = true;
                mStopLoop = true;

                try {
                    Log.e(TAG, "before mThreadDraw.join(800);");
                    // Waits at most 800 ms. If the loop is still inside a native call, the thread
                    // is kept and the next available surface joins it.
                    mThreadDraw.join(800);
                    Log.e(TAG, "after  mThreadDraw.join(800);");
                } catch (InterruptedException e) {
                    Log.e(TAG, "onSurfaceTextureDestroyed -> e=" + e);
                    mThreadDraw.interrupt();
                }
            }
            // Cleared only once the thread has exited. Otherwise the next available surface
            // waits for it before starting a new thread.
            if (!mThreadDraw.isAlive()) {
                mThreadDraw = null;
            }
        }
        return false;
        /*
         * 方法返回之前，应该确保使用的是SurfaceTexture的所有资源都被释放。
         * 返回false意味着应用程序需要自己调用SurfaceTexture的release()方法；
         * 如果返回true，VIew将会调用SurfaceTexture的release()方法。
         * 如果SurfaceTexture已经发送给另一个线程使用，则应该返回false
         * */
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Stash while the renderer is uninitialised or the view is not VISIBLE. For example, a
        // visible view whose loop has not finished init still gives true.
        mIsNeedStashData = !mIsRendererInited || visibility != View.VISIBLE;
        Log.e(TAG, "onVisibilityChanged -> mIsNeedStashData=" + mIsNeedStashData + ", mIsRendererInited=" + mIsRendererInited);
    }

    private final Runnable runnableDrawLoop = new Runnable() {
        @Override
        public void run() {
            SurfaceTexture surfaceTexture = getSurfaceTexture();
            Log.e(TAG, "start runnableDrawLoop, mStopLoop=" + mStopLoop + ", surface=" + surfaceTexture);

            // GL setup and native init both run on this thread, GL first, before any render or
            // load call from the loop.
            mGLHelper.initGL(surfaceTexture);
            nativeRenderer.init();

            // From here on, loadMap and loadPath call the renderer directly from the caller's
            // thread.
            mIsRendererInited = true;
            mIsNeedStashData = false;

            while (!mStopLoop) {
                // While the view is hidden the loop neither draws nor loads pending data, but it
                // keeps sleeping and polling mStopLoop.
                if( getVisibility() == View.VISIBLE ) {
                    if( mSizeChanged ) {
                        mSizeChanged = false;
                        // Uses the view's current size, not the sizes passed to the surface
                        // callbacks.
                        nativeRenderer.setViewport( getWidth(), getHeight() );
                    }

                    if( mMapData != null ) {
                        String pendingMapJson;
                        synchronized (ModelTextureView.this) {
                            pendingMapJson = mMapData;
                            mMapData = null;
                        }
                        Log.e(TAG, "load pending map data: " + pendingMapJson);
                        nativeRenderer.loadMap(pendingMapJson);
                    }

                    if( mPathData != null ) {
                        // The path is read and then cleared without a lock. A value written
                        // between those two steps would be dropped.
                        String pendingPathJson = mPathData;
                        mPathData = null;
                        Log.e(TAG, "load pending path data: " + pendingPathJson);
                        nativeRenderer.loadPath(pendingPathJson);
                    }

                    if( mPosArray != null ) {
                        List<float[]> pendingPositions = mPosArray;
                        mPosArray = null;
                        Log.e(TAG, "load pending path posArray size is " + (pendingPositions == null ? 0 : pendingPositions.size()));
                        nativeRenderer.loadPath(pendingPositions);
                    }

                    // One frame is rendered into the GL surface and then made visible by swapping
                    // buffers.
                    nativeRenderer.renderer();
                    mGLHelper.swapBuffers();
                }

                try {
                    // A 16 ms sleep caps the loop at roughly 60 passes a second. An interrupt is
                    // only printed, and the loop goes on checking mStopLoop.
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Teardown is unInit, then Destroy, which zeroes the handle and so triggers a new
            // instance on the next available surface, then GL is destroyed.
            mIsRendererInited = false;
            mIsNeedStashData = true;
            nativeRenderer.unInit();
            nativeRenderer.Destroy();
            mGLHelper.destoryGL();
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Two or more pointers go to gesture handling; a single pointer goes to drag handling.
        if (event.getPointerCount() > 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_UP:
                    // On lifting one of exactly two fingers, the other finger resumes a drag. For
                    // example, action index 0 means pointer 1 is the one that remains.
                    if (event.getPointerCount() == 2) {
                        isDragging = true;
                        int remaining = event.getActionIndex() == 0 ? 1 : 0;
                        nativeRenderer.touchDown(event.getX(remaining), event.getY(remaining));
                    }
                    break;
                // A second finger down stops the drag, records baselines and clears the totals and
                // mode, so each two-finger gesture picks its mode afresh.
                case MotionEvent.ACTION_POINTER_DOWN:
                    isDragging = false;

                    prevCenter = getCenterPoint(event);
                    prevRotation = getDegree(event);
                    prevSpan = getSpan(event);

                    mGestureMode = 0;
                    totalRotate = totalRotateX = totalPitching = 0.0f;
                    totalScale = 1.0f;

                    break;
                case MotionEvent.ACTION_MOVE:
                    float[] eventCenter = getCenterPoint(event);
                    float moveOffsetX = eventCenter[0] - prevCenter[0], moveOffsetY = eventCenter[1] - prevCenter[1];
                    prevCenter = eventCenter;
                    float newSpan = getSpan(event);
                    // Ratio of the new finger span to the previous one. For example, a span going
                    // from 200 to 220 gives 1.1.
                    float newScale = newSpan / prevSpan;
                    prevSpan = newSpan;

                    float curRotation = getDegree(event), changeRotation = curRotation - prevRotation;
                    prevRotation = curRotation;

                    totalPitching += moveOffsetY;
                    totalRotateX += moveOffsetX;
                    totalRotate += changeRotation;
                    totalScale *= newScale;

                    // The first threshold crossed picks the mode, and vertical drift is checked
                    // first. For example, three moves at 1.1 give a totalScale of about 1.331,
                    // which is above 1.3, so SCALE_MODE. A twist over 10 degrees also selects
                    // SCALE_MODE.
                    if (mGestureMode == 0) {
                        if (Math.abs(totalPitching) > 80) {
                            mGestureMode = PITCH_MODE;
                        } else if (Math.abs(totalRotateX) > 80) {
                            mGestureMode = ROTATE_MODE;
                        } else if (Math.abs(totalRotate) > 10) {
                            mGestureMode = SCALE_MODE;
                        } else if (totalScale < 0.7f || totalScale > 1.3f) {
                            mGestureMode = SCALE_MODE;
                        }
                    }

                    // Scale mode applies both the span ratio and the raw change in rotation angle.
                    if (mGestureMode == SCALE_MODE) {
                        nativeRenderer.scale(newScale);
                        nativeRenderer.rotate(1.0f * changeRotation);
                    }
                    if (mGestureMode == ROTATE_MODE) {
                        // Centre movement is scaled by 0.2, so a 50 px horizontal move rotates by
                        // 10.
                        nativeRenderer.rotate(0.2f * moveOffsetX);
                    }
                    if (mGestureMode == PITCH_MODE) {
                        nativeRenderer.pitch(0.2f * moveOffsetY);
                    }

                    break;
            }
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // touchMove is sent only while isDragging is true. That flag is cleared when a
                    // second finger lands and set again when a single finger remains.
                    isDragging = true;
                    nativeRenderer.touchDown(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isDragging) {
                        nativeRenderer.touchMove(event.getX(), event.getY());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isDragging = false;
                    nativeRenderer.touchUp(event.getX(), event.getY());
                    break;
            }
        }
        // Always consumes the event, so this view receives the whole touch sequence.
        return true;
    }

    /**
     * Uses pointers 0 and 1 only; any further fingers are ignored by all three helpers.
     */
    private float[] getCenterPoint(MotionEvent event) {
        float x = (event.getX(0) + event.getX(1)) / 2, y = (event.getY(0) + event.getY(1)) / 2;
        return new float[]{x, y};
    }

    /**
     * atan2 gives the angle of the line between the two fingers in radians, which is converted to
     * degrees.
     */
    private float getDegree(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1), dy = event.getY(0) - event.getY(1);
        float radius = (float) Math.atan2(dy, dx);
        return (float) Math.toDegrees(radius);
    }

    private float getSpan(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }
}
