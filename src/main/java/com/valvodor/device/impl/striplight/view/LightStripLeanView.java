/*
 * Draws a light-strip color swatch: a rounded rectangle filled with a diagonal gradient of the
 * configured colors, plus a stroked outline while the check flag is set. The constructors call
 * init, which builds both paints and the stroke width. setColors replaces the colors and the flag
 * and requests a redraw. onDraw then rebuilds the shader from the current measured size on each
 * pass. setStrokeLineColor recolors only the outline paint.
 */
package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.valvodor.common.util.UiUtilsKt;

public class LightStripLeanView extends View {

    private Shader mShader;
    private Paint mPaint;
    private Paint mWhitePaint;
    /**
     * Stroke width in pixels, converted from LINE_WIDTH_DP; it also sets the fill inset (three
     * widths per side) and the outline inset (half a width).
     */
    private int lineWithSp;
    private int LINE_WIDTH_DP = 2;
    private boolean isCheck = true;

    private int[] colorList = {0xffff0000, 0xff00ff00};

    /**
     * A null or empty list keeps the previous colors but still updates isCheck and redraws. Each
     * color has one subtracted from its alpha byte, so 0xff00ff00 becomes 0xfe00ff00.
     */
    public void setColors(int[] list, boolean isCheck) {
        if (list != null && list.length > 0) {
            int[] newList = new int[list.length];
            for (int i = 0; i < list.length; i++) {
                newList[i] = list[i] - 0x01000000;
            }
            colorList = newList;
        }
        this.isCheck = isCheck;
        invalidate();
    }

    public void setStrokeLineColor(int color) {
        if (mWhitePaint != null) {
            mWhitePaint.setColor(color);
        }

    }

    public LightStripLeanView(Context context) {
        this(context, null);
    }

    public LightStripLeanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightStripLeanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        lineWithSp = UiUtilsKt.dp2Px(LINE_WIDTH_DP);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mWhitePaint = new Paint();
        mWhitePaint.setAntiAlias(true);
        mWhitePaint.setStyle(Paint.Style.STROKE);
        mWhitePaint.setColor(Color.WHITE);
        mWhitePaint.setStrokeWidth(lineWithSp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // LinearGradient needs at least two colors, so a single color is doubled into a flat
        // gradient. The field itself is replaced, so later draws skip this step.
        if (colorList.length == 1) {
            colorList = new int[]{colorList[0], colorList[0]};

        }
        // The gradient runs from the top-left to the bottom-right corner, and CLAMP repeats the
        // end colors past those points.
        mShader = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(), colorList,
                null, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);
        canvas.drawRoundRect(
                new RectF(3 * lineWithSp, 3 * lineWithSp, getMeasuredWidth() - 3 * lineWithSp,
                        getMeasuredHeight() - 3 * lineWithSp), UiUtilsKt.dp2Px(6), UiUtilsKt.dp2Px(6), mPaint);
        if (isCheck) {
            // The stroke is centered on the path, so insetting by half its width keeps it inside
            // the bounds. With a 4 px stroke, the rect starts at 2 px.
            canvas.drawRoundRect(
                    new RectF(lineWithSp / 2, lineWithSp / 2, getMeasuredWidth() - lineWithSp / 2,
                            getMeasuredHeight() - lineWithSp / 2), UiUtilsKt.dp2Px(8), UiUtilsKt.dp2Px(8), mWhitePaint);
        }

    }


}
