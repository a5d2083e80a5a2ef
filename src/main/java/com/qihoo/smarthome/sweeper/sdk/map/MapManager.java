/*
 * Holds the layers of a map and the matrix that places map coordinates on the view, and draws
 * them. Layers are added or removed under the object lock, their bounds are merged into one map
 * bounding box, and their redraw requests are forwarded to a single OnRedrawListener such as a
 * draw thread. Fitting, centering, panning, zooming and rotating all edit the shared matrix. At
 * draw time that matrix is combined with a horizontal flip about the canvas centre and handed to
 * every layer in a snapshot of the list. Touch events go to layers from last added to first.
 */
package com.qihoo.smarthome.sweeper.sdk.map;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.sdk.map.layer.ILayer;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnRedrawListener;

import java.util.ArrayList;
import java.util.List;

public class MapManager implements OnRedrawListener {
    private static final String TAG = "MapManager";
    private RectF mBounds;
    private Matrix mMatrix, mLocalMatrix;
    /**
     * Zoom limits that postScale checks against the matrix x scale; recalMinMaxScale overwrites
     * both.
     */
    private float mMinScale = 0.08f;
    private float mMaxScale = 100.0f;
    private RectF mViewBox;
    private List<ILayer> mLayerList;
    private float[] matrixData;
    /**
     * Mirror factors: x is -1, so drawCanvas flips the map horizontally and postTranslate negates
     * horizontal drags to match.
     */
    private float mFlipX = -1.0f;
    private float mFlipY = 1.0f;
    private OnRedrawListener onRedrawListener;
    private String productKey;

    public MapManager() {
        mViewBox = new RectF();
        mBounds = new RectF();
        mMatrix = new Matrix();
        mLocalMatrix = new Matrix();
        mLayerList = new ArrayList<>();
        matrixData = new float[9];
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public synchronized void addLayer(ILayer layer) {
        if (layer == null) {
            return;
        }
        layer.setOnRedrawListener(this);
        mLayerList.add(layer);
        // Bounds only grow here; removing a layer leaves them unchanged until recalcBounds
        // rebuilds them.
        mBounds.union(layer.getBounds());
    }

    public List<ILayer> getLayers() {
        return mLayerList;
    }

    public synchronized void removeLayer(ILayer layer) {
        if (layer == null) {
            return;
        }
        if (mLayerList.remove(layer)) {
            layer.setOnRedrawListener(null);
        }
    }

    public synchronized void removeLayer(int index) {
        ILayer layer = mLayerList.remove(index);
        if (layer != null) {
            layer.setOnRedrawListener(null);
        }
    }

    public void setOnRedrawListener(OnRedrawListener onRedrawListener) {
        this.onRedrawListener = onRedrawListener;
    }

    public synchronized void clear() {
        for (ILayer layer : mLayerList) {
            layer.setOnRedrawListener(null);
        }
        mLayerList.clear();
        mBounds.setEmpty();
    }

    public void recalcBounds() {
        mBounds.setEmpty();
        for (ILayer layer : mLayerList) {
            mBounds.union(layer.getBounds());
        }
    }

    public void recalMinMaxScale() {
        // Example: a 1080x1920 view and a 4000x3000 map give 1080 / (2 * 4000) = 0.135, so the map
        // can shrink to half the view's shorter side.
        mMinScale = Math.min(mViewBox.width(), mViewBox.height()) / (2 * Math.max(mBounds.width(), mBounds.height()));
        mMaxScale = 0.35f;
    }

    public RectF getBounds() {
        // Returns the map bounds in view coordinates, using mMatrix only, without the drawing
        // flip.
        RectF bounds = new RectF();
        mMatrix.mapRect(bounds, mBounds);
        return bounds;
    }

    public int getMapWidth() {
        return (int) mBounds.width();
    }

    public int getMapHeight() {
        return (int) mBounds.height();
    }

    public void setViewBoxSize(int w, int h) {
        mViewBox.set(0, 0, w, h);
    }

    public synchronized void setMapCenter(float x, float y) {
        float dx = mViewBox.centerX() - x;
        float dy = mViewBox.centerY() - y;
        mMatrix.postTranslate(dx, dy);
    }

    /**
     * Centres the map in the view, then scales about the view centre so the whole map fits in w by
     * h; postScale may refuse a step that crosses the zoom limits.
     */
    public void adjustMapSize(int w, int h) {
        setViewBoxSize(w, h);
        RectF bounds = getBounds();
        setMapCenter(bounds.centerX(), bounds.centerY());
        float scale = Math.min(w / bounds.width(), h / bounds.height());
        postScale(scale, w / 2f, h / 2f);
    }

    public void fitCenter(int w, int h) {
        fitCenter(w, h, 0, 0, 0, 0);
    }

    public void fitCenter(int w, int h, float left, float top, float right, float bottom) {
        setViewBoxSize(w, h);
        CLog.d("fitCenter-------------width----->" + w);
        CLog.d("fitCenter-------------height----->" + h);
        RectF viewRectF = new RectF(left, top, w - right, h - bottom);
        RectF bounds = getBounds();
        float dx = viewRectF.centerX() - bounds.centerX();
        float dy = viewRectF.centerY() - bounds.centerY();
        mMatrix.postTranslate(dx, dy);
        if (productKey != null && productKey.equals("349714e8299d")) {
            // Example: bounds of 800x500 in a 1000x800 area give times 5 and scale min(1000/4000,
            // 800/2500) = 0.25, whereas the other branch gives 1.25.
            int times = bounds.width() < 600 && bounds.height() < 600 ? 8 : bounds.width() < 1000 && bounds.height() < 1000 ? 5 : bounds.width() < 2000 && bounds.height() < 2000 ? 3 : 1;
            // Smaller maps get a larger divisor, so they fit at a reduced scale
            float scale = Math.min(viewRectF.width() / (bounds.width() * times), viewRectF.height() / (bounds.height() * times));
            postScale(scale, viewRectF.centerX(), viewRectF.centerY());
        } else {
            float scale = Math.min(viewRectF.width() / bounds.width(), viewRectF.height() / bounds.height());
            postScale(scale, viewRectF.centerX(), viewRectF.centerY());
        }
    }

    public void adjustMapSize(int w, int h, RectF areaBounds) {
        setViewBoxSize(w, h);
        RectF bounds = new RectF();
        mMatrix.mapRect(bounds, areaBounds);
        setMapCenter(bounds.centerX(), bounds.centerY());
        float scale = Math.min(w / bounds.width(), h / bounds.height());
        postScale(scale, w / 2f, h / 2f);
    }

    /**
     * Inverts only translation and scale: the image of the map origin is subtracted and the offset
     * divided by the scale factors. Example: scale 2 and translate (10,20) map view point (30,40)
     * to (10,10); rotation is not undone.
     */
    public PointF mapPointToMap(PointF p) {
        float[] values = {0, 0};
        mMatrix.mapPoints(values);
        float dx = p.x - values[0];
        float dy = p.y - values[1];
        mMatrix.getValues(matrixData);
        float scalex = matrixData[Matrix.MSCALE_X];
        float scaley = matrixData[Matrix.MSCALE_Y];
        return new PointF(dx / scalex, dy / scaley);
    }

    public RectF mapRectFToMap(RectF rectF) {
        PointF lt = mapPointToMap(new PointF(rectF.left, rectF.top));
        PointF br = mapPointToMap(new PointF(rectF.right, rectF.bottom));
        return new RectF(lt.x, lt.y, br.x, br.y);
    }

    public PointF mapPoint(PointF p) {
        float[] values = {p.x, p.y};
        mMatrix.mapPoints(values);
        return new PointF(values[0], values[1]);
    }

    /**
     * Replaces the matrix reference; getMatrix returns the live object, so edits made by callers
     * affect drawing directly.
     */
    public synchronized void setMatrix(Matrix matrix) {
        mMatrix = matrix;
    }

    public Matrix getMatrix() {
        return mMatrix;
    }

    public synchronized boolean postTranslate(float dx, float dy) {
        return mMatrix.postTranslate(dx * mFlipX, dy * mFlipY);
    }

    public synchronized boolean postScale(float sx, float px, float py) {
        float scale = getScale();
        scale *= sx;
        // This product key is not bound by the min/max scale limits
        if ((productKey != null && productKey.equals("349714e8299d")))
            return mMatrix.postScale(sx, sx, px, py);
        // Example: at scale 0.1 with a minimum of 0.08, sx 0.5 gives 0.05 and is refused with
        // false, while sx 2 is still allowed; zooming in past mMaxScale is refused the same way.
        if ((scale < mMinScale && sx < 1) || (scale > mMaxScale && sx > 1)) {
            return false;
        }
        return mMatrix.postScale(sx, sx, px, py);
    }

    public synchronized boolean postRotate(float degrees, float px, float py) {
        return mMatrix.postRotate(degrees, px, py);
    }

    /**
     * Reads only the x scale entry of the matrix; postScale keeps the x and y factors equal.
     */
    public float getScale() {
        mMatrix.getValues(matrixData);
        return matrixData[Matrix.MSCALE_X];
    }

    public void drawCanvas(Canvas canvas) {
        SystemClock.elapsedRealtime();
        mLocalMatrix.reset();
        // The flip about the canvas centre is applied after mMatrix, since preConcat makes mMatrix
        // act first on layer points.
        mLocalMatrix.setScale(mFlipX, mFlipY, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        List<ILayer> layers;
        synchronized (this) {
            mLocalMatrix.preConcat(mMatrix);
            // Copying the list under the lock lets layers render without holding it while other
            // threads add or remove layers.
            layers = new ArrayList<>(mLayerList);
        }
        for (ILayer layer : layers) {
            layer.setMatrix(mLocalMatrix);
            layer.render(canvas);
        }
        SystemClock.elapsedRealtime();
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Iterates from the last added layer, which is drawn on top, and stops at the first layer
        // that consumes the event.
        for (int i = mLayerList.size() - 1; i >= 0; i--) {
            if (mLayerList.get(i).onTouch(v, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRedraw() {
        if (onRedrawListener != null) {
            onRedrawListener.onRedraw();
        }
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductKey() {
        return productKey;
    }
}
