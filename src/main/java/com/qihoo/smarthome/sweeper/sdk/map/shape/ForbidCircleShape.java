/*
 * Draws a circular forbidden zone on a map view and lets the user move or resize it by touch. The
 * zone is stored as a world-space bounding square, mRectF, and each render maps it into view space
 * in rectF, from which the view-space centre and radius are recomputed. While a finger is down,
 * handleTouchEvent edits the view-space centre, radius and rectF directly. On release or a second
 * finger, it converts rectF back to world space through the matrix. Listeners are told about
 * touch-down, movement, change and click through the base-class handlers.
 */
package com.qihoo.smarthome.sweeper.sdk.map.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

import java.util.List;

// 圆形禁区
public class ForbidCircleShape extends BaseShape {

  /**
   * The caller's PointF is stored, not copied, and mapRect overwrites its coordinates with
   * view-space values on every render.
   */
  protected PointF mCenterPoint;
  protected float mRadius;
  //圆形的外接矩形
  protected RectF mRectF;
  protected Paint mPaint;
  /**
   * View-space counterpart of mRectF, refilled by mapRect and edited directly while dragging.
   */
  protected RectF rectF = new RectF();
  private float downX;
  private float downY;
  private float prevX;
  private float prevY;
  private float mDotRadius = 28.0f;
  /**
   * Added to mDotRadius to form the hit radius for corners and edges, so a touch within 48 units
   * counts.
   */
  private float mInflateWidth = 20.0f;
  private boolean isDown = false;
  private boolean isDragging = false;
  private TouchPart mPart = TouchPart.None;
  /**
   * Which corner (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left) or edge was hit;
   * handleDragging reads it only for corners.
   */
  private int mPartIndex = 0;
  /**
   * Minimum radius in world units; handleDragging turns it into view units with mapRadius.
   */
  private final float minRealDistance = 50.0f;

  public ForbidCircleShape(PointF centerPoint, float radius, Paint paint) {
    mCenterPoint = centerPoint;
    mRadius = radius;
    if (mCenterPoint != null) {
      mRectF = new RectF(centerPoint.x - radius, centerPoint.y - radius,
          centerPoint.x + radius, centerPoint.y + radius);
    }
    mPaint = paint;
  }

  public RectF getRect() {
    return mRectF;
  }

  /**
   * Centre of the stored world-space square, returned as a new PointF rather than the view-space
   * mCenterPoint.
   */
  public PointF getOriCenterPoint() {
    return new PointF((mRectF.right + mRectF.left) / 2, (mRectF.bottom + mRectF.top) / 2);
  }

  @Override
  public RectF getBounds() {
    return mRectF;
  }

  public RectF getRectF() {
    return rectF;
  }

  @Override
  public void render(Canvas canvas) {
    // Refreshing the view-space geometry here keeps the circle in step with the current matrix
    // before it is drawn.
    mapRect(rectF, mRectF);
    if (mCenterPoint != null) {
      canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mRadius, mPaint);
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (isEditable()) {
      return handleTouchEvent(event);
    }
    return super.onTouch(view, event);
  }

  /**
   * The return value is true while this shape owns the gesture, from a touch-down on the shape
   * until the release.
   */
  public boolean handleTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: {
        downX = prevX = event.getX();
        downY = prevY = event.getY();
        // A down that hits no corner, edge or interior leaves isDown false, so the later move and
        // up events for that gesture are ignored.
        mPart = getTouchPart(prevX, prevY);
        if (mPart != TouchPart.None) {
          isDown = true;
          // The view-space rect must be current before dragging starts, because the move deltas
          // are applied to it.
          mapRect(rectF, mRectF);
          handleShapeTouchDown(this);
        }
      }
      break;
      case MotionEvent.ACTION_MOVE: {
        if (isDown) {
          isDragging = true;
          float x = event.getX();
          float y = event.getY();
          float dx = x - prevX;
          float dy = y - prevY;
          handleDragging(dx, dy);
          prevX = x;
          prevY = y;
          invalide();
          handleShapeMove(this);
        }
      }
      break;
      // A second finger ends the edit: the geometry dragged so far is kept, but no change or click
      // is reported.
      case MotionEvent.ACTION_POINTER_DOWN: {
        if (isDown) {
          isDragging = false;
          isDown = false;
          mRectF = GeomUtils.convertToWorldSpace(getMatrix(), rectF);
          invalide();
        }
      }
      break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        if (isDown) {
          isDown = false;
          // Commits the dragged view-space square back to world space; this must run before
          // isDragging is cleared, or later renders would not use the new position.
          mRectF = GeomUtils.convertToWorldSpace(getMatrix(), rectF);
          if (isDragging) {
            isDragging = false;
            // A drag is reported only if the finger ends more than 5 units from where it went
            // down. A release exactly 5 units away reports neither a change nor a click.
            if (GeomUtils.getDistance(downX, downY, event.getX(), event.getY()) > 5) {
              handleShapeChange(this);
            }
          }
          if (GeomUtils.getDistance(downX, downY, event.getX(), event.getY()) < 5) {
            handleShapeClick(this);
          }
          invalide();
        }
      }
      break;
    }
    return isDown || isDragging;
  }

  @Override
  public boolean mapRect(RectF dstRect, RectF srcRect) {
    // While dragging, the view-space centre and radius are the live edit, so remapping from the
    // stale world rect is skipped and false is returned.
    if (!isDragging) {
      boolean ret = super.mapRect(dstRect, srcRect);
      // Takes the radius as half the mapped width; a width of 200 gives radius 100 and a centre
      // 100 in from the left and top.
      mRadius = (dstRect.right - dstRect.left) / 2;
      mCenterPoint.x = dstRect.left + mRadius;
      mCenterPoint.y = dstRect.top + mRadius;
      return ret;
    }
    return false;
  }

  /**
   * Corners are tested before edges, and edges before the interior. A touch near both a corner and
   * its edges therefore resolves to the corner.
   */
  private TouchPart getTouchPart(float x, float y) {
    float mDotClickRadius = mDotRadius + mInflateWidth;
    // check the top-left corner
    if (GeomUtils.isInCircle(rectF.left, rectF.top, mDotClickRadius, x, y)) {
      mPartIndex = 0;
      return TouchPart.Point;
    }
    // check the top-right corner
    if (GeomUtils.isInCircle(rectF.right, rectF.top, mDotClickRadius, x, y)) {
      mPartIndex = 1;
      return TouchPart.Point;
    }
    // check the bottom-right corner
    if (GeomUtils.isInCircle(rectF.right, rectF.bottom, mDotClickRadius, x, y)) {
      mPartIndex = 2;
      return TouchPart.Point;
    }
    // check the bottom-left corner
    if (GeomUtils.isInCircle(rectF.left, rectF.bottom, mDotClickRadius, x, y)) {
      mPartIndex = 3;
      return TouchPart.Point;
    }
    // check the top edge
    if (GeomUtils.GetNearestDistance(rectF.left, rectF.top,
        rectF.right, rectF.top, x, y) < mDotClickRadius) {
      mPartIndex = 0;
      return TouchPart.Segment;
    }

    // check the right edge
    if (GeomUtils.GetNearestDistance(rectF.right, rectF.top,
        rectF.right, rectF.bottom, x, y) < mDotClickRadius) {
      mPartIndex = 1;
      return TouchPart.Segment;
    }
    // check the bottom edge
    if (GeomUtils.GetNearestDistance(rectF.right, rectF.bottom,
        rectF.left, rectF.bottom, x, y) < mDotClickRadius) {
      mPartIndex = 2;
      return TouchPart.Segment;
    }
    // check the left edge
    if (GeomUtils.GetNearestDistance(rectF.left, rectF.bottom,
        rectF.left, rectF.top, x, y) < mDotClickRadius) {
      mPartIndex = 3;
      return TouchPart.Segment;
    }
    // check the body
    if (rectF.contains(x, y)) {
      return TouchPart.Body;
    }
    return TouchPart.None;
  }

  private void handleDragging(float dx, float dy) {
    // Edge and interior touches both translate the circle; only corner touches resize it.
    if (mPart == TouchPart.Body || mPart == TouchPart.Segment) {
      mCenterPoint.x += dx;
      mCenterPoint.y += dy;
      rectF.left = mCenterPoint.x - mRadius;
      rectF.right = mCenterPoint.x + mRadius;
      rectF.top = mCenterPoint.y - mRadius;
      rectF.bottom = mCenterPoint.y + mRadius;
    } else if (mPart == TouchPart.Point) {
      float minDrawDistance = mapRadius(minRealDistance);
      // Each corner grows the radius by the drag component pointing away from the centre. For
      // example, at the top-left corner a move of dy = -10 adds 10, while at the bottom-right
      // corner dy = -10 subtracts 10.
      switch (mPartIndex) {
        case 0:
          mRadius += -dy;
          break;
        case 1:
          mRadius += dx;
          break;
        case 2:
          mRadius += dy;
          break;
        case 3:
          mRadius += -dx;
          break;
      }

      // Clamps the radius to the mapped 50-unit minimum. If mapRadius yields 0 or less, no clamp
      // is applied.
      if (minDrawDistance > 0) {
        if (mRadius < minDrawDistance) {
          mRadius = minDrawDistance;
        }
      }

      {
        rectF.left = mCenterPoint.x - mRadius;
        rectF.right = mCenterPoint.x + mRadius;
        rectF.top = mCenterPoint.y - mRadius;
        rectF.bottom = mCenterPoint.y + mRadius;
      }
    }
  }

  /**
   * Uses the view-space centre and radius left by the last mapRect or drag, so the polygon must be
   * in the same space.
   */
  public boolean isIntersectWithPolygon(List<PointF> polygon) {
    Path shapePath = new Path();
    shapePath.addCircle(mCenterPoint.x, mCenterPoint.y, mRadius, Path.Direction.CCW);
    Path polypath = convertToPath(polygon);
    return isIntersect(shapePath, polypath);
  }
}
