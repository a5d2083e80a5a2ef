/*
 * Keeps an ordered stack of shapes, bottom at index 0 and top at the end, with a union of their
 * bounds, and draws and hit-tests them through one shared matrix. addShape, setShapes and
 * loadPoints hook the layer in as each shape's click, touch-down, change and move listener;
 * removeShape and setShapes unhook shapes that leave. Shape events come back through the listener
 * methods and go to the optional layer listeners with the layer attached. render walks bottom to
 * top, onTouch top to bottom.
 */
package com.qihoo.smarthome.sweeper.sdk.map.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLayerChangeListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLayerClickListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLayerMoveListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLayerTouchDownListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnRedrawListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeChangeListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeClickListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeMoveListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeTouchDownListener;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.smarthome.sweeper.sdk.map.shape.PathShape;
import com.qihoo.smarthome.sweeper.sdk.map.theme.ITheme;
import com.qihoo.smarthome.sweeper.sdk.map.theme.MapTheme;
import com.qihoo.smarthome.sweeper.sdk.map.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapLayer implements ILayer, OnShapeClickListener, OnShapeTouchDownListener, OnShapeChangeListener, OnShapeMoveListener {
    private static final String TAG = "MapLayer";
    /**
     * Drawing order; duplicates are possible, as adding never checks for them.
     */
    private List<IShape> mShapeList = new ArrayList<IShape>();
    /**
     * Union of shape bounds; starts empty, so the first valid rect replaces it.
     */
    private RectF mBounds = new RectF();
    private boolean mVisiable = true;
    private boolean mEditable = false;
    /**
     * Paint given to the contour shape loadPoints builds.
     */
    protected Paint mPaint = new Paint();
    private OnRedrawListener onRedrawListener;
    private ITheme mTheme;
    private OnLayerClickListener onLayerClickListener;
    private OnLayerTouchDownListener onLayerTouchDownListener;
    private OnLayerChangeListener onLayerChangeListener;
    private OnLayerMoveListener onLayerMoveListener;
    /**
     * Null until setMatrix; passed to visible shapes as is, null included.
     */
    private Matrix mMatrix;

    public MapLayer()
    {
        super();
        mTheme = new MapTheme();
    }

    public MapLayer(ITheme theme) {
        super();
        mTheme = theme;
    }

    @Override
    public ITheme getTheme() {
        return mTheme;
    }

    @Override
    public void setTheme(ITheme theme){
        mTheme = theme;
    }

    /**
     * RectF.union skips a rect with left not below right or top not below bottom. Example: empty
     * bounds plus (10,10,50,40) gives that rect; adding (0,20,30,60) then gives (0,10,50,60).
     */
    @Override
    public void addShape(IShape shape) {
        if(addShape(mShapeList, shape))
        {
            RectF b = shape.getBounds();
            if(b != null)
            {
                mBounds.union(b);
            }
        }
    }

    /**
     * Null list or shape returns false untouched; otherwise listeners are hooked before the
     * append.
     */
    private boolean addShape(List<IShape> shapes, IShape shape) {
        if(shapes == null || shape == null)
        {
            return false;
        }
        setShapeListener(shape);
        return shapes.add(shape);
    }

    /**
     * The redraw listener is copied now, so a later setOnRedrawListener misses shapes already
     * added.
     */
    private void setShapeListener(IShape shape){
        if(shape != null) {
            shape.setOnRedrawListener(onRedrawListener);
            shape.setOnShapeClickListener(this);
            shape.setOnShapeTouchDownListener(this);
            shape.setOnShapeChangeListener(this);
            shape.setShapeMoveListener(this);
        }
    }

    private void clearShapeListener(IShape shape){
        if(shape != null) {
            shape.setOnRedrawListener(null);
            shape.setOnShapeClickListener(null);
            shape.setOnShapeTouchDownListener(null);
            shape.setOnShapeChangeListener(null);
            shape.setShapeMoveListener(null);
        }
    }

    private void clearShapesListener(List<IShape> shapes){
        for(IShape shape : shapes){
            clearShapeListener(shape);
        }
    }

    /**
     * Builds the new stack and bounds aside and swaps them in together; shapes must not be null,
     * null entries are skipped.
     */
    @Override
    public void setShapes(List<IShape> shapes) {
        RectF bounds = new RectF();
        List<IShape> newShapes = new ArrayList<IShape>();
        for(IShape shape : shapes)
        {
            if(addShape(newShapes, shape))
            {
                RectF b = shape.getBounds();
                if(b != null)
                {
                    // sort fixes inverted edges in place so union keeps the rect.
                    b.sort();
                    bounds.union(b);
                }
            }
        }
        List<IShape> oldShapes = mShapeList;
        mShapeList = newShapes;
        mBounds = bounds;
        // Old shapes that were not kept are unhooked only after the swap.
        oldShapes = new ArrayList<IShape>(oldShapes);
        // Shapes in both lists were just re-hooked, so they leave the copy and keep their
        // listeners; copying spares the old list that getShapes may have handed out.
        oldShapes.removeAll(newShapes);
        clearShapesListener(oldShapes);
    }

    /**
     * Unhooks only on a real removal, first occurrence only; mBounds still covers the removed
     * shape.
     */
    public boolean removeShape(IShape shape) {
        if(shape != null && mShapeList.remove(shape)) {
            clearShapeListener(shape);
            return true;
        }
        return false;
    }

    @Override
    public List<IShape> getShapes() {
        // Live list; edits through it skip hooking and bounds.
        return mShapeList;
    }

    @Override
    public RectF getBounds() {
        return mBounds;
    }

    @Override
    public void setVisiable(boolean visiable) {
        mVisiable = visiable;
    }

    @Override
    public boolean getVisiable() {
        return mVisiable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        // Bulk setters walk a copy so a shape callback that changes mShapeList cannot break the
        // loop.
        for(IShape shape : new ArrayList<IShape>(mShapeList)){
            shape.setEditable(editable);
        }
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setSelected(boolean selected) {
        for(IShape shape : new ArrayList<IShape>(mShapeList)){
            shape.setSelected(selected);
        }
    }

    public void setTouchThrough(boolean through) {
        for(IShape shape : new ArrayList<IShape>(mShapeList)){
            shape.setTouchThrough(through);
        }
    }

    @Override
    public void setOnRedrawListener(OnRedrawListener l) {
        onRedrawListener = l;
    }

    @Override
    public OnRedrawListener getOnRedrawListener() {
        return onRedrawListener;
    }

    public void invalide(){
        if(onRedrawListener != null){
            onRedrawListener.onRedraw();
        }
    }

    public OnLayerClickListener getOnLayerClickListener() {
        return onLayerClickListener;
    }

    public void setOnLayerClickListener(OnLayerClickListener l) {
        onLayerClickListener = l;
    }

    public OnLayerTouchDownListener getOnLayerTouchDownListener() {
        return onLayerTouchDownListener;
    }

    public void setOnLayerTouchDownListener(OnLayerTouchDownListener l) {
        onLayerTouchDownListener = l;
    }

    public OnLayerChangeListener getOnLayerChangeListener() {
        return onLayerChangeListener;
    }

    public void setOnLayerChangeListener(OnLayerChangeListener l) {
        onLayerChangeListener = l;
    }

    public OnLayerMoveListener getOnLayerMoveListener() {
        return onLayerMoveListener;
    }

    public void setOnLayerMoveListener(OnLayerMoveListener l) {
        this.onLayerMoveListener = l;
    }

    /**
     * Forwarders attach this layer and drop the event when no layer listener is set.
     */
    @Override
    public void onClick(IShape shape) {
        if(onLayerClickListener != null) {
            onLayerClickListener.onClick(this, shape);
        }
    }

    @Override
    public void onChanged(IShape shape) {
        if(onLayerChangeListener != null){
            onLayerChangeListener.onChanged(this, shape);
        }
    }

    @Override
    public void onMoved(IShape shape) {
        if(onLayerMoveListener != null){
            onLayerMoveListener.onMoved(this, shape);
        }
    }

    /**
     * Raises the shape only when a listener is set, before calling it. Example: [A,B,C], touch A:
     * remove(0) leaves [B,C], add(2, A) gives [B,C,A], so A draws last and is tried first by
     * onTouch.
     */
    @Override
    public void onTouchDown(IShape shape) {
        if(onLayerTouchDownListener != null){
            if(shape != null && mShapeList.contains(shape))
            {
                int from = mShapeList.indexOf(shape);
                int to = mShapeList.size() - 1;
                if(from != to)
                {
                    mShapeList.add(to, mShapeList.remove(from));
                }
            }
            onLayerTouchDownListener.onTouchDown(this, shape);
        }
    }

    @Override
    public Matrix getMatrix() {
        return mMatrix;
    }

    @Override
    public void setMatrix(Matrix matrix) {
        mMatrix = matrix;
    }

    @Override
    public void render(Canvas mCanvas) {
        // A hidden layer draws nothing; each shape gets the layer matrix right before drawing.
        if(getVisiable())
        {
            for(IShape shape : new ArrayList<IShape>(mShapeList))
            {
                if(shape != null && shape.getVisiable())
                {
                    shape.setMatrix(mMatrix);
                    shape.render(mCanvas);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        // Copy taken because a touch-down can reorder mShapeList mid-loop; the first shape that
        // consumes the event ends dispatch, and setting the matrix first makes hit-testing match
        // drawing.
        List<IShape> shapeList = new ArrayList<IShape>(mShapeList);
        for(int i = shapeList.size() - 1; i >= 0; i--)
        {
            IShape shape = shapeList.get(i);
            if(shape != null && shape.getVisiable())
            {
                shape.setMatrix(mMatrix);
                if(shape.onTouch(v, event))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static PathShape makeContourShape(List<List<PointF>> points, Paint paint){
        Path p = new Path();
        // EVEN_ODD turns a contour nested in another into a hole; null points give an empty path.
        p.setFillType(Path.FillType.EVEN_ODD);
        if(points != null)
        {
            for (List<PointF> contour : points)
            {
                p.addPath(Utils.getPath(contour));
            }
        }
        return new PathShape(p, paint);
    }

    /**
     * Replaces all shapes with one contour shape; synchronized guards only against concurrent
     * loadPoints calls.
     */
    public synchronized PathShape loadPoints(List<List<PointF>> points){
        PathShape shape = makeContourShape(points, mPaint);
        setShapes(Collections.singletonList((IShape) shape));
        return shape;
    }
}
