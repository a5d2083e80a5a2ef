/*
 * Draws a filled circle in the paint's color at the view's center. It then overlays a vertical
 * white gradient that fades from about 35% opacity at the top of the view to clear at the bottom.
 * When isShowWhite is true, it also adds a 1 dp border in the divider color. The radius comes from
 * styleable index 4, with a default of 25 px.
 */
package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.valvodor.common.util.UiUtilsKt;
import com.valvodor.milebex.R;

public class CircleView extends View {

    private int circleRadius = 25;
    Paint paint;
    private boolean isShowWhite = true;

    /**
     * This constructor reads no attributes, so the radius stays at 25 px.
     */
    public CircleView(Context context) {
        super(context);

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LightStripCheckView);
        // 得到自定义属性值
        circleRadius = a.getDimensionPixelSize(4, 25);
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // On a fill-and-stroke paint, a 1 px stroke makes the circle about half a pixel larger
        // than circleRadius.
        paint.setStrokeWidth(1);
        // Integer division puts the center on the lower pixel for odd sizes. For example, width 51
        // gives center x 25.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, paint);

        Paint paintRadius = new Paint();
        paintRadius.setAntiAlias(true);
        paintRadius.setStyle(Paint.Style.FILL);

        int colorSatt[] = new int[]{0x59ffffff, 0x00ffffff};
        // The gradient spans the full view height, not the circle, so a circle smaller than the
        // view shows only the middle of the fade.
        paintRadius.setShader(new LinearGradient(getWidth() / 2, 0, getWidth() / 2, getHeight(), colorSatt, null, Shader.TileMode.CLAMP));
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, paintRadius);

        if (isShowWhite) {
            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(UiUtilsKt.dp2Px(1));
            borderPaint.setColor(getResources().getColor(cn.valvodor.milebex.R.color.site_border_color));
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, borderPaint);
        }
    }

    public void setColor(int color) {
        if (paint != null) {
            paint.setColor(color);
            invalidate();
        }
    }

    public boolean isShowWhite() {
        return isShowWhite;
    }

    public void setShowWhite(boolean showWhite) {
        // No invalidate follows, so the border change appears on the next redraw.
        isShowWhite = showWhite;
    }
}
