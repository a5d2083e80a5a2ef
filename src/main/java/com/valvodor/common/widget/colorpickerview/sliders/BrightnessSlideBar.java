/*
 * Holds a brightness from 0 to 1 and draws it as a thumb on a gradient from black to the
 * full-brightness form of the picker's colour. The attached ColorPickerView pushes colours in
 * through notifyColor and reads getBrightness when it builds its colour. Touches here set the
 * brightness and call the picker's onBrightnessChanged, which decides whether to report.
 */
package com.valvodor.common.widget.colorpickerview.sliders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valvodor.common.widget.colorpickerview.ColorPickerView;

/**
 * Horizontal bar from black to the picker's color; its position is the brightness of the
 * attached ColorPickerView.
 */
public class BrightnessSlideBar extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float thumbRadius;
    private float brightness = 1f;
    private int baseColor = Color.WHITE;
    private ColorPickerView colorPickerView;

    public BrightnessSlideBar(Context context) {
        this(context, null);
    }

    public BrightnessSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * getResources().getDisplayMetrics().density, 0, 0, Color.parseColor("#33000000"));
        // Under hardware acceleration, older Android applies shadow layers only to text, so a
        // software layer is set to get the thumb's shadow.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void attachColorPickerView(ColorPickerView colorPickerView) {
        this.colorPickerView = colorPickerView;
    }

    public float getBrightness() {
        return brightness;
    }

    /**
     * Shows the bar for the color (its full-brightness form) and takes the color's brightness.
     */
    public void notifyColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // For a colour with value 0.6, brightness becomes 0.6 and the bar ends in the same hue and
        // saturation at value 1.
        brightness = hsv[2];
        hsv[2] = 1f;
        baseColor = Color.HSVToColor(hsv);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired height is one thumb diameter plus padding.
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // The bar is inset by thumbRadius at each end, so the thumb stays inside the view at
        // brightness 0 and 1. The bar is one thumb radius tall.
        bar.set(getPaddingLeft() + thumbRadius, cy - thumbRadius / 2, getWidth() - getPaddingRight() - thumbRadius, cy + thumbRadius / 2);
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, Color.BLACK, baseColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bar, thumbRadius / 2, thumbRadius / 2, barPaint);
        canvas.drawCircle(bar.left + bar.width() * brightness, cy, thumbRadius, thumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // bar is empty until the first onDraw sets it, so touches before that are refused.
        if (!isEnabled() || bar.width() <= 0) {
            return false;
        }
        // x is mapped onto the bar and clamped: with bar.left 12 and width 200, a touch at x = 112
        // gives 0.5, and a touch past either end gives 0 or 1.
        brightness = Math.min(Math.max((event.getX() - bar.left) / bar.width(), 0f), 1f);
        invalidate();
        if (colorPickerView != null) {
            colorPickerView.onBrightnessChanged(event.getAction() == MotionEvent.ACTION_UP);
        }
        return true;
    }
}
