/*
 * Draws a full ring inset a few pixels from the view's bounds, stroked with a sweep gradient that
 * runs once around the centre. setColors replaces the gradient stops and redraws; until then the
 * ring uses four identical translucent white stops.
 */
package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.valvodor.common.util.UiUtilsKt;

public class GradientRoundProgress extends View {

    private int[] colors = new int[]{
            Color.parseColor("#4dffffff"),
            Color.parseColor("#4dffffff"),
            Color.parseColor("#4dffffff"),
            Color.parseColor("#4dffffff"),
    };
    private int LINE_WIDTH_DP = 2;

    public GradientRoundProgress(Context context) {
        super(context);
    }

    public GradientRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientRoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        // The shader set below overrides this color, so green never shows.
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(UiUtilsKt.dp2Px(LINE_WIDTH_DP));
        paint.setAntiAlias(true);  //消除锯齿
        paint.setStyle(Paint.Style.STROKE); // 绘制空心圆 或 空心矩形
        paint.setStrokeCap(Paint.Cap.ROUND);//圆角
        // Integer division puts the centre on whole pixels, e.g. 50 for a width of 101; null
        // positions spread the colors evenly around the circle.
        Shader shader = new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2, colors, null);
        Matrix matrix = new Matrix();
        // SweepGradient starts at the 3 o'clock direction; rotating 90 degrees about the centre
        // moves the first color to 6 o'clock.
        matrix.setRotate(90, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The stroke straddles the oval's edge, so the 3 px inset keeps its outer half inside the
        // view as long as half the stroke width is at most 3 px.
        RectF oval2 = new RectF(3, 3, getMeasuredWidth() - 3, getMeasuredHeight() - 3);
        canvas.drawArc(oval2, 0, 360, false, paint);
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            // One extra slot repeats the first color at the end, so the sweep returns to its
            // starting color and the 360 degree seam blends. For example {0x00FF0000, 0x000000FF}
            // becomes {0xFFFF0000, 0xFF0000FF, 0xFFFF0000}, while an already opaque 0xFF112233
            // becomes 0xFE112233. Null or empty input keeps the current colors.
            int[] colors11 = new int[colors.length + 1];
            for (int i = 0; i < colors.length; i++) {
                // 0x00RRGGBB minus 0x01000000 wraps to 0xFFRRGGBB (opaque)
                colors11[i] = colors[i] - (1 << 24);
            }
            colors11[colors.length] = colors11[0];
            this.colors = colors11;
            invalidate();
        }
    }
}
