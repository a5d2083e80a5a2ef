package com.valvodor.common.widget.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb slider over [min, max] in steps of step. The part between the thumbs is highlighted,
 * or the parts outside them in inverse state. A thumb shows the indicator text above it while it
 * sits at its end of the range; it draws no value, as the page shows the values in its own units.
 */
public class RangeSeekBar extends View {

    private float minProgress = 0f;
    private float maxProgress = 100f;
    private float step = 0f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private boolean inverse = false;
    private String leftIndicatorText;
    private String rightIndicatorText;
    private OnRangeChangedListener listener;
    private boolean touchingLeft;

    private final float density;
    private final float thumbRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackPaint.setColor(Color.parseColor("#FFDDDDDD"));
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setColor(Color.parseColor("#FF3C8DFF"));
        activePaint.setStrokeWidth(4 * density);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.parseColor("#33000000"));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        textPaint.setColor(Color.parseColor("#FF222222"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRange(float min, float max) {
        setRange(min, max, 0f);
    }

    public void setRange(float min, float max, float step) {
        minProgress = Math.min(min, max);
        maxProgress = Math.max(min, max);
        this.step = step;
        setValue(leftValue, rightValue);
    }

    public void setValue(float left, float right) {
        leftValue = fix(Math.min(left, right));
        rightValue = fix(Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    public float getLeftValue() {
        return leftValue;
    }

    public float getRightValue() {
        return rightValue;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setInverseState(boolean inverse) {
        this.inverse = inverse;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        // Unused: the bar's values are in the page's units (a temperature bar holds twice the degrees).
    }

    public void setLeftIndicatorText(String text) {
        leftIndicatorText = text;
        invalidate();
    }

    public void setRightIndicatorText(String text) {
        rightIndicatorText = text;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float fix(float value) {
        value = Math.min(Math.max(value, minProgress), maxProgress);
        if (step > 0) {
            value = minProgress + Math.round((value - minProgress) / step) * step;
            value = Math.min(value, maxProgress);
        }
        return value;
    }

    private float lineLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(float value) {
        float span = maxProgress - minProgress;
        float fraction = span <= 0 ? 0 : (value - minProgress) / span;
        return lineLeft() + (lineRight() - lineLeft()) * fraction;
    }

    private float xToValue(float x) {
        float width = Math.max(lineRight() - lineLeft(), 1f);
        float fraction = Math.min(Math.max((x - lineLeft()) / width, 0f), 1f);
        return minProgress + (maxProgress - minProgress) * fraction;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() - getPaddingBottom() - thumbRadius;
        float leftX = valueToX(leftValue);
        float rightX = valueToX(rightValue);
        canvas.drawLine(lineLeft(), cy, lineRight(), cy, trackPaint);
        if (inverse) {
            canvas.drawLine(lineLeft(), cy, leftX, cy, activePaint);
            canvas.drawLine(rightX, cy, lineRight(), cy, activePaint);
        } else {
            canvas.drawLine(leftX, cy, rightX, cy, activePaint);
        }
        canvas.drawCircle(leftX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(rightX, cy, thumbRadius, thumbPaint);
        float textY = cy - thumbRadius - textPaint.getTextSize() / 2;
        canvas.drawText(indicator(leftValue, leftIndicatorText, minProgress), leftX, textY, textPaint);
        canvas.drawText(indicator(rightValue, rightIndicatorText, maxProgress), rightX, textY, textPaint);
    }

    private String indicator(float value, String endText, float end) {
        if (endText != null && value == end) {
            return endText;
        }
        return "";
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = xToValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                touchingLeft = Math.abs(value - leftValue) < Math.abs(value - rightValue)
                        || (leftValue == rightValue && value < leftValue);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touchingLeft);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                moveThumb(value);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, touchingLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        value = fix(value);
        if (touchingLeft) {
            leftValue = Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
