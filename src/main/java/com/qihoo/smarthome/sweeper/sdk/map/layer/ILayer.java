/*
 * Declares a map layer: an ordered stack of shapes, index 0 at the bottom and the last on top,
 * with bounds, visibility, theme and a transform matrix, that draws onto a Canvas and takes touch
 * events.
 */
package com.qihoo.smarthome.sweeper.sdk.map.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.sdk.map.listener.OnRedrawListener;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.smarthome.sweeper.sdk.map.theme.ITheme;

import java.util.List;

/**
 * 画板上的某一个图层
 */
public interface ILayer {

    /**
     * 该图层的边界
     * @return
     */
    RectF getBounds();

    /**
     * 往最顶层加上一个图形
     * @param shape
     */
    void addShape(IShape shape);

    /**
     * 用一组图形替换所有已有图形，第0个在底，最后一个在顶
     * @param shapes
     */
    void setShapes(List<IShape> shapes);

    /**
     * 返回该图层的图形列表
     * @return
     */
    List<IShape> getShapes();

    /**
     * 设置可见性
     * @param visiable
     */
    void setVisiable(boolean visiable);

    /**
     * 获取可见性
     */
    boolean getVisiable();

    /**
     * 设置主题
     * @param theme
     */
    void setTheme(ITheme theme);

    /**
     * 获取主题
     * @return
     */
    ITheme getTheme();

    void setOnRedrawListener(OnRedrawListener l);
    OnRedrawListener getOnRedrawListener();
    void render(Canvas canvas);

    /**
     * In MapLayer, true means a shape consumed the event and dispatch stopped.
     */
    boolean onTouch(View v, MotionEvent event);

    /**
     * MapLayer stores and returns the matrix by reference, without copying it.
     */
    Matrix getMatrix();

    void setMatrix(Matrix matrix);
}
