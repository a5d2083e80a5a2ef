/*
 * Draws an editable polyline on a map view. Vertices are kept as interleaved x,y floats in two
 * arrays: world-space oriArr and view-space destArr. Rendering maps oriArr into destArr unless a
 * drag is in progress. Touch handling then moves one vertex or the whole line inside destArr, and
 * converts destArr back into oriArr when the gesture ends. When enabled, taps near the first or
 * second vertex remove or append the last vertex. Each result is reported through onClickType and
 * the click handler. getPointsList rebuilds the caller's list from oriArr.
 */
package com.qihoo.smarthome.sweeper.sdk.map.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

import java.util.List;

public class LineShape extends BaseShape {

  /**
   * The list passed in is kept and reused: getPointsList clears it and refills it from oriArr.
   */
  protected List<PointF> mList;
  protected float[] oriArr;
  protected float[] destArr;
  protected float mTouchRadius = 50f;
  protected float mBorderWidth = 25f;
  private float mDrawBorderWidth;
  private Paint mPaintLine = new Paint();
  private Paint mBothPointPaint = new Paint();
  private Paint mCirclePaint = new Paint();
  private int onClickType = -1;
  private PointF mFirstPoint = new PointF();
  private PointF mSecondPoint = new PointF();
  /**
   * Gates the tap-to-add and tap-to-remove behaviour in handleTouchEvent; it is false until
   * setDrawAddAndRemove is called.
   */
  private Boolean drawAddAndRemove = false;
  private int mLineColor = Color.parseColor("#FF4848");

  private float downX;
  private float downY;
  private float prevX;
  private float prevY;
  private boolean isDown = false;
  private boolean isDragging = false;
  private TouchPart mPart = TouchPart.None;
  private int mPartIndex = 0;

  public LineShape(List<PointF> list) {
    mList = list;
    if (list != null) {
      oriArr = new float[mList.size() * 2];
      destArr = new float[mList.size() * 2];
      GeomUtils.pointsListToArray(oriArr, mList);
    }
    mPaintLine.setAntiAlias(true);
    mPaintLine.setColor(mLineColor);
    mPaintLine.setStyle(Paint.Style.FILL);
    mPaintLine.setStrokeCap(Paint.Cap.ROUND);

    mBothPointPaint.setAntiAlias(true);
    mBothPointPaint.setColor(mLineColor);
    mBothPointPaint.setStyle(Paint.Style.FILL);

    mCirclePaint.setAntiAlias(true);
    mCirclePaint.setColor(mLineColor);
    mCirclePaint.setStyle(Paint.Style.STROKE);
  }

  /**
   * Each segment becomes a closed quadrilateral from the eight corner coordinates filled by
   * GeomUtils.buffer with width 1.0. The union path is tested against the polygon. Segment pairs
   * come from stepping i by 2 while i < length - 2, so 3 points (6 floats) give segments 0–1 and
   * 1–2.
   */
  public boolean isIntersectWithPolygon(List<PointF> polygon) {
    if (destArr != null && polygon != null) {
      Path path = new Path();
      double[] polyline = new double[8];
      for (int i = 0; i < destArr.length - 2; ) {
        GeomUtils.buffer(destArr[i], destArr[i + 1], destArr[i + 2], destArr[i + 3], 1.0, polyline);
        path.moveTo((float) polyline[0], (float) polyline[1]);
        path.lineTo((float) polyline[2], (float) polyline[3]);
        path.lineTo((float) polyline[4], (float) polyline[5]);
        path.lineTo((float) polyline[6], (float) polyline[7]);
        path.close();

        i += 2;
      }
      return isIntersect(path, convertToPath(polygon));
    }
    return false;
  }

  /**
   * Both the point and the 300-unit threshold are compared against world-space oriArr. A point
   * within 300 of any segment returns true, and a line with a single vertex returns false.
   */
  public boolean nearBy(PointF point) {
    if (point == null || destArr == null || destArr.length == 0) {
      return false;
    }
    if (!isDragging) {
      mapPoints(destArr, oriArr);
    }
    // oriArr is rebuilt from destArr here, so a drag still in progress is reflected in the test.
    oriArr = GeomUtils.convertToWorldSpaceAll(getMatrix(), destArr);
    float nearDistance = 300;
    for (int i = 0; i < oriArr.length / 2 - 1; i++) {
      float distance =
          GeomUtils.GetNearestDistance(oriArr[i * 2], oriArr[i * 2 + 1], oriArr[i * 2 + 2],
              oriArr[i * 2 + 3], point.x, point.y);
      if (distance < nearDistance) {
        return true;
      }
    }

    return false;
  }

  public List<PointF> getPointsList() {
    mList.clear();
    // Reads oriArr in x,y pairs, taking index i-1 as x and index i as y.
    for (int i = 1; i < oriArr.length; i += 2) {
      mList.add(new PointF(oriArr[i - 1], oriArr[i]));
    }
    return mList;
  }

  @Override
  public RectF getBounds() {
    // Returns an empty rect rather than the line's extent.
    return new RectF();
  }

  @Override
  public void setEditable(boolean tp) {
    super.setEditable(tp);
    // Sets a 20-unit corner rounding on the line paint whether editing is being turned on or off.
    mPaintLine.setPathEffect(new CornerPathEffect(20));
  }

  @Override
  public void render(Canvas canvas) {
    super.render(canvas);
    if (getVisiable()) {
      // While dragging, destArr holds the live edit, so remapping from oriArr would undo it; the
      // cached first and second points are also left unchanged.
      if (!isDragging) {
        mapPoints(destArr, oriArr);
        getFirstPoint();
        getSecondPoint();
      }

      if (destArr != null && destArr.length > 0) {
        // The 25-unit border is converted to view units once and reused for the line width, vertex
        // rings and end caps.
        float radius = mapRadius(mBorderWidth);
        mDrawBorderWidth = radius;
        drawAllLine(canvas, destArr, radius);
        // 只有编辑状态并且被选中才显示所有顶点，其它情况只显示首尾端点即可
        if (isEditable() && isSelected()) {
          drawVertexCircle(canvas, destArr, mDrawBorderWidth);
        } else {
          drawBothPoints(canvas, destArr);
        }
      }
    }
  }

  /**
   * Each end cap is a square of half-size mapRadius(mBorderWidth), rotated to match the end
   * segment. The atan2 angle is in radians and is multiplied by 180/π because Canvas.rotate takes
   * degrees. At least two points are needed.
   */
  private void drawBothPoints(Canvas canvas, float[] points) {
    if (points != null && points.length >= 4) {
      float scale = mapRadius(mBorderWidth);
      RectF rectF = new RectF();
      // Draw the first point
      {
        float x = points[0];
        float y = points[1];
        rectF.set(x - scale, y - scale, x + scale, y + scale);
        canvas.save();
        canvas.rotate((float) (57.29577951308232 * Math.atan2(points[1] - points[3], points[0] - points[2])), points[0], points[1]);
        canvas.drawRect(rectF, mBothPointPaint);
        canvas.restore();
      }

      // Draw the last point
      {
        float x = points[points.length - 2];
        float y = points[points.length - 1];
        rectF.set(x - scale, y - scale, x + scale, y + scale);
        canvas.save();
        canvas.rotate((float) (57.29577951308232 *
            Math.atan2(points[points.length - 1] - points[points.length - 3], points[points.length - 2] - points[points.length - 4])), points[points.length - 2], points[points.length - 1]);
        canvas.drawRect(rectF, mBothPointPaint);
        canvas.restore();
      }
    }
  }

  private void drawAllLine(Canvas canvas, float[] points, float scale) {
    if (points != null && points.length >= 4) {
      float width = scale;
      // getBlinkStatus returns false here, so the blink width only applies when a subclass
      // overrides it and the line is not being edited.
      if (getBlinkStatus() && !isEditable()) {
        width = mapRadius(getBlinkLineWidth());
      }

      mPaintLine.setStrokeWidth(width);
      // Draws each consecutive pair of points as its own line, so n points give n - 1 segments.
      for (int i = 2; i < points.length; i += 2) {
        canvas.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], mPaintLine);
      }
    }
  }

  private void drawVertexCircle(Canvas canvas, float[] points, float scale) {
    if (points != null && points.length >= 2) {
      // Draw the vertexes
      mCirclePaint.setStrokeWidth(scale / 2);
      mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
      // Vertex markers have twice the border radius, and their outline stroke is half of it.
      float vertexRadius = scale * 2;

      for (int i = 0; i < points.length; i += 2) {
        float x = points[i];
        float y = points[i + 1];
        // Each marker is a white filled disc with a ring in the line colour. The paint is reset to
        // STROKE at the end of each pass so the ring style is left in place.
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, vertexRadius, mCirclePaint);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(mLineColor);
        canvas.drawCircle(x, y, vertexRadius, mCirclePaint);
      }
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (getVisiable() && isEditable()) {
      return handleTouchEvent(event);
    }
    return super.onTouch(view, event);
  }

  public boolean handleTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: {
        downX = prevX = event.getX();
        downY = prevY = event.getY();
        mPart = getTouchPart(prevX, prevY);
        // A down that misses every vertex and segment leaves isDown false, so the later move and
        // up events for that gesture are ignored.
        if (mPart != TouchPart.None) {
          isDown = true;
          // Brings destArr up to date with the current matrix before the move deltas are added to
          // it.
          mapPoints(destArr, oriArr);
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
        }
      }
      break;
      // A second finger ends the edit: the dragged points are committed to world space without a
      // change or click event.
      case MotionEvent.ACTION_POINTER_DOWN: {
        if (isDown) {
          isDragging = false;
          isDown = false;
          oriArr = GeomUtils.convertToWorldSpaceAll(getMatrix(), destArr);
          invalide();
        }
      }
      break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        if (isDown) {
          isDown = false;
          oriArr = GeomUtils.convertToWorldSpaceAll(getMatrix(), destArr);
          if (isDragging) {
            isDragging = false;
            // Unlike the circle shape, any drag reports a change, with no minimum distance.
            handleShapeChange(this);
          }
          // A release within 5 units of the down point counts as a tap. It resets onClickType to
          // -1 before notifying, so a listener sees -1 unless add or remove then sets another
          // value.
          if (GeomUtils.getDistance(downX, downY, event.getX(), event.getY()) < 5) {
            onClickType = -1;
            handleShapeClick(this);
            if (destArr != null && destArr.length >= 4 && drawAddAndRemove) {
              // Taps are measured against view-space destArr. Tapping within 50 of the first
              // vertex removes the last vertex, and tapping within 50 of the second vertex appends
              // one. The first test wins if both are close.
              if (GeomUtils.getDistance(downX, downY, destArr[0], destArr[1]) < 50) {
                handlePointRemove();
              } else if (GeomUtils.getDistance(downX, downY, destArr[2], destArr[3]) < 50) {
                handlePointAdd();
              }
            }
          }
          invalide();
        }
      }
      break;
    }
    return isDown || isDragging;
  }

  private void handleDragging(float dx, float dy) {
    if (mPart == TouchPart.Point) {
      // The bounds check skips the move if mPartIndex points past the end of destArr.
      if (destArr != null && destArr.length > mPartIndex * 2 + 1) {
        destArr[mPartIndex * 2] += dx;
        destArr[mPartIndex * 2 + 1] += dy;
        invalide();
      }
    } else {
      // Any part other than a vertex, which here means a segment, translates every point by the
      // same delta.
      if (destArr != null) {
        for (int i = 0; i < destArr.length; i += 2) {
          destArr[i] += dx;
          destArr[i + 1] += dy;
        }
        invalide();
      }
    }
  }

  private TouchPart getTouchPart(float x, float y) {
    // Vertices are checked in order, and the segment ending at vertex i is checked only if vertex
    // i itself missed, so vertices win over nearby segments. The segment test uses downX/downY,
    // which handleTouchEvent sets to the same x,y before calling this.
    for (int i = 0; i < destArr.length; i += 2) {
      if (GeomUtils.getDistance(destArr[i], destArr[i + 1], x, y) < mTouchRadius) {
        mPartIndex = i / 2;
        return TouchPart.Point;
      } else if (i >= 2) {
        if (GeomUtils.GetNearestDistance(
            destArr[i - 2],
            destArr[i - 1],
            destArr[i],
            destArr[i + 1],
            downX,
            downY) < mTouchRadius) {
          return TouchPart.Body;
        }
      }
    }
    return TouchPart.None;
  }

  private void handlePointAdd() {
    // At the maximum vertex count, onClickType becomes 100 and the click handler fires again so a
    // listener can react.
    if (oriArr == null || oriArr.length >= getMaxPointCount() * 2) {
      setOnClickType(100);
      handleShapeClick(this);
      return;
    }
    float[] temArr = oriArr;
    oriArr = new float[oriArr.length + 2];
    System.arraycopy(temArr, 0, oriArr, 0, temArr.length);

    // The new vertex is placed 1000 world units to the right of the old last vertex, at the same
    // y. For example, [0,0, 10,5] becomes [0,0, 10,5, 1010,5].
    oriArr[oriArr.length - 2] = oriArr[oriArr.length - 4] + 1000f;
    oriArr[oriArr.length - 1] = oriArr[oriArr.length - 3];

    // destArr is only resized here; its contents are filled by the next mapPoints call during
    // render.
    destArr = new float[oriArr.length];
    invalide();
    // Type 99 is set without calling the click handler, unlike the refusal cases.
    setOnClickType(99);
  }

  private void handlePointRemove() {
    // Removal is refused, with type 101 and a click event, once the line is at its minimum count.
    // For a minimum of 2, a 3-point line (6 floats) passes the test and drops to 2 points.
    if (oriArr == null || oriArr.length <= getMinPointCount() * 2) {
      setOnClickType(101);
      handleShapeClick(this);
      return;
    }
    float[] temArr = oriArr;
    oriArr = new float[oriArr.length - 2];
    // Copies all but the final x,y pair, so removal always drops the last vertex.
    System.arraycopy(temArr, 0, oriArr, 0, temArr.length - 2);
    destArr = new float[oriArr.length];
    invalide();
  }

  // 第一个顶点
  protected PointF getFirstPoint() {
    // If destArr is too short, the previously cached coordinates are returned unchanged.
    if (destArr != null && destArr.length >= 2) {
      mFirstPoint.x = destArr[0];
      mFirstPoint.y = destArr[1];
    }
    return mFirstPoint;
  }

  // 第二个顶点
  protected PointF getSecondPoint() {
    if (destArr != null && destArr.length >= 4) {
      mSecondPoint.x = destArr[2];
      mSecondPoint.y = destArr[3];
    }
    return mSecondPoint;
  }

  public boolean getBlinkStatus() {
    return false;
  }

  public float getBlinkLineWidth() {
    return mBorderWidth;
  }

  public int getOnClickType() {
    return onClickType;
  }

  public void setOnClickType(int type) {
    onClickType = type;
  }

  public void setDrawAddAndRemove(Boolean addAndRemove) {
    drawAddAndRemove = addAndRemove;
  }
}
