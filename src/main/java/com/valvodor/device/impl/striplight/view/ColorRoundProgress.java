/*
 * Draws a ring made of equal arcs, one per entry in colors, going clockwise from the 3 o'clock
 * position. By default there are seven translucent white segments. setColors swaps in caller
 * colors, lowering each one's alpha byte by one, and redraws.
 */
package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorRoundProgress extends View {

    /**
     * The stroke width is passed directly to setStrokeWidth, so it is in pixels.
     */
    private float LINE_WIDTH_DP = 4;

    private int[] colors = {
            Color.parseColor("#4dffffff"), Color.parseColor("#4dffffff"), Color.parseColor("#4dffffff"),
            Color.parseColor("#4dffffff"), Color.parseColor("#4dffffff"), Color.parseColor("#4dffffff"), Color.parseColor("#4dffffff")};

    public ColorRoundProgress(Context context) {
        super(context);
    }

    public ColorRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorRoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStrokeWidth(LINE_WIDTH_DP);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The oval is inset by half the stroke plus 1 px, so the stroke stays inside the view's
        // bounds.
        RectF mOval = new RectF(LINE_WIDTH_DP / 2 + 1, LINE_WIDTH_DP / 2 + 1, this.getMeasuredWidth() - LINE_WIDTH_DP / 2 - 1, this.getMeasuredHeight() - LINE_WIDTH_DP / 2 - 1);

        int length = colors.length;
        // With 7 colors, each arc starts at i × 51.4° and sweeps 51.4°, which closes the ring.
        float smallDegree = 360.0f / length;
        float smallProgress = 360.0f / length;


        for (int i = 0; i < length; i++) {
            paint.setColor(colors[i]);

            canvas.drawArc(mOval, smallDegree * i, smallProgress, false, paint);

        }

    }

    public void setColors(int[] colorlist) {
        // Null or empty input keeps the current colors.
        if (colorlist == null || colorlist.length <= 0) {
            return;
        }
        int colorStep = 0x1000000;
        int[] colorsTemp = new int[colorlist.length];
        for (int i = 0; i < colorlist.length; i++) {
            // Subtracting 0x1000000 lowers the alpha byte by one, so 0xFFFF0000 becomes
            // 0xFEFF0000. An alpha of 0 wraps around to 0xFF.
            colorsTemp[i] = colorlist[i] - colorStep;
        }
        colors = colorsTemp;
        invalidate();
    }
}
