/*
 * Contract shared by the map's shapes. It covers the matrix that maps world coordinates to the
 * view, editable, touch-through, visible and selected flags, bounds, rendering and touch handling.
 * For each of four gesture events (touch-down, click, move, change) it also pairs a listener
 * getter and setter with a handleShape… method. The shapes call these methods to dispatch the
 * event to that listener.
 */
package com.qihoo.smarthome.sweeper.sdk.map.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.sdk.map.listener.OnRedrawListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeChangeListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeClickListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeMoveListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnShapeTouchDownListener;

public interface IShape {
  void setMatrix(Matrix matrix);

  Matrix getMatrix();

  void setEditable(boolean editable);

  boolean isEditable();

  void setTouchThrough(boolean through);

  boolean isTouchThrough();

  RectF getBounds();

  void render(Canvas canvas);

  boolean onTouch(View view, MotionEvent event);

  void setVisiable(boolean activeVisiale);

  boolean getVisiable();

  void setSelected(boolean select);

  boolean isSelected();

  OnRedrawListener getOnRedrawListener();

  void setOnRedrawListener(OnRedrawListener onRedrawListener);

  OnShapeTouchDownListener getOnShapeTouchDownListener();

  void setOnShapeTouchDownListener(OnShapeTouchDownListener shpaeTouchDownListener);

  /**
   * The shapes in this package call this with themselves when a touch-down lands on one of their
   * parts.
   */
  void handleShapeTouchDown(IShape shape);

  OnShapeClickListener getOnShapeClickListener();

  void setOnShapeClickListener(OnShapeClickListener onShapeClickListener);

  void handleShapeClick(IShape shape);

  OnShapeMoveListener getOnShapeMoveListener();

  void setShapeMoveListener(OnShapeMoveListener onShapeMoveListener);

  void handleShapeMove(IShape shape);

  OnShapeChangeListener getOnShapeChangeListener();

  void setOnShapeChangeListener(OnShapeChangeListener onShapeChangeListener);

  void handleShapeChange(IShape shape);
}
