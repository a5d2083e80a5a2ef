/*
 * Image view that clips its drawable to a circle or rounded rectangle, can tint it with a mask
 * color, and strokes an outer border plus, for circles, an inner one. onSizeChanged records the
 * size and recomputes the border rectangle and clip area; setters convert dp to pixels, recompute
 * corner radii and invalidate. onDraw paints the image into an offscreen layer, composites the
 * clip shape over it with the xfermode, restores, then strokes borders on top. The path and paint
 * are shared by the clip pass and the border pass, and each pass resets them before use.
 */
package com.q360.voice.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Xfermode;

import androidx.appcompat.widget.AppCompatImageView;

import com.q360.voice.base.common.utils.DensityUtil;

public class NiceImageView extends AppCompatImageView {

    private Context context;

    /**
     * Transfer mode used when the filled shape is painted over the image, deciding which image
     * pixels survive.
     */
    private Xfermode xfermode;
    private Path path;

    /**
     *  边框宽度
     */
    private int borderWidth;
    private Paint paint;
    
    private RectF viewRect;
    private RectF borderRect;

    /**
     * Eight values, an x and y radius per corner in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect expects; used for the border stroke. borderRadii has the
     * same layout, reduced by half the border width, and shapes the image clip.
     */
    private float[] cornerRadii;
    private float[] borderRadii;

    /**
     *  视图宽度
     */
    private int width;
    /**
     * 视图高度
     */
    private int height;


    /**
     * Circle radius, half the smaller side, set in updateViewRect.
     */
    private float radius;
    /**
     * Zero means no mask is painted.
     */
    private int maskColor;
    private int borderColor;

    private boolean isCircle;
    /**
     * When set, the canvas is not scaled in onDraw and viewRect becomes borderRect.
     */
    private boolean isSquare;

    private int innerBorderWidth; // 内边框宽度
    private int innerBorderColor;

    private int cornerTopLeftRadius;
    private int cornerBottomLeftRadius;
    private int cornerTopRightRadius;
    private int cornerBottomRightRadius;
    private int cornerRadius;

    /**
     * 绘制边框
     * */
    private void drawBorder(Canvas canvas){
        // Strokes are centred on their path, so the outer radius drops by half the width: radius
        // 50, border 4 gives a stroke at 48 spanning 46 to 50. The inner ring then sits just
        // inside: inner width 2 gives 50 - 4 - 1 = 45, spanning 44 to 46.
        if (this.isCircle) {
            // 圆形图片绘制边框
            if (borderWidth > 0)
                drawCircleBorder(canvas, borderWidth, borderColor, radius - borderWidth / 2f);
            // 圆形图片绘制内边框
            if (innerBorderWidth > 0) {
                float delta = radius - borderWidth - innerBorderWidth / 2f;
                drawCircleBorder(canvas, innerBorderWidth, innerBorderColor, delta);
            }
        } else {
            // 绘制矩形图片边框
            if (borderWidth > 0)
                drawRoundRectBorder(canvas, borderWidth, borderColor, borderRect, cornerRadii);
        }
    }

    /***
     * 绘制圆形边框
     * */
    private void drawCircleBorder(Canvas canvas, int borderWidth, int borderColor, float radius) {
        setupBorderPaint(borderWidth, borderColor);
        // 绘制图片边框
        path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    private void drawRoundRectBorder(Canvas canvas, int borderWidth, int borderColor, RectF rect, float[] radii) {
        setupBorderPaint(borderWidth, borderColor);
        path.addRoundRect(rect, radii, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    private void setupBorderPaint(int borderWidth, int borderColor) {
        path.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 计算边框区域
     */
    private void updateBorderRect() {
        // Inset by half the border width so the stroke stays within the view: width 100, border 4
        // gives 2 to 98.
        if (!isCircle)
            borderRect.set(borderWidth/2f, borderWidth/2f, width - borderWidth/2f, height - borderWidth/2f);
    }

    /**
     * 计算图片区域及圆形半径
     */
    private void updateViewRect() {
        if (isCircle) {
            // Circle centred in the view: 200x100 gives radius 50 and a rect from 50 to 150
            // across, 0 to 100 down.
            radius = Math.min(width, height)/ 2f;
            viewRect.set(width/2f-radius, height /2f-radius, width/2f+radius, height /2f+radius);
        } else {
            viewRect.set(0, 0, width, height);
            // Assigns the same object rather than copying, so later changes to borderRect also
            // move viewRect.
            if (isSquare) viewRect = borderRect;
        }
    }

    /**
     * 确认各角 弧度
     */
    private void updateCornerRadii() {
        if (isCircle) return;
        // A uniform cornerRadius above zero overrides the four per-corner values.
        if (cornerRadius > 0) {
            for (int i = 0; i < cornerRadii.length; i++) {
                cornerRadii[i] = cornerRadius;
                borderRadii[i] = cornerRadius - borderWidth/2f;
            }
        } else {
            cornerRadii[0] = cornerRadii[1] = cornerTopLeftRadius;
            cornerRadii[2] = cornerRadii[3] = cornerTopRightRadius;
            cornerRadii[4] = cornerRadii[5] = cornerBottomRightRadius;
            cornerRadii[6] = cornerRadii[7] = cornerBottomLeftRadius;
            borderRadii[0] = borderRadii[1] = cornerTopLeftRadius - borderWidth/2f;
            borderRadii[2] = borderRadii[3] = cornerTopRightRadius - borderWidth/2f;
            borderRadii[4] = borderRadii[5] = cornerBottomRightRadius - borderWidth/2f;
            borderRadii[6] = borderRadii[7] = cornerBottomLeftRadius - borderWidth/2f;
        }
    }

    /**
     * 重新计算圆角并刷新，isTrue 为 true 时清除统一圆角
     */
    private void refreshCornerRadius(boolean isTrue) {
        // Per-corner setters pass true so an earlier uniform radius stops overriding them.
        if (isTrue) this.cornerRadius = 0;
        updateCornerRadii();
        updateBorderRect();
        invalidate();
    }

    /**
     * 非圆形图片不绘制内边框
     */
    private void updateInnerBorder() {
        // The inner border applies only to circles, so its width is forced to 0 otherwise.
        if (!isCircle) innerBorderWidth = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        updateBorderRect();
        updateViewRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Offscreen layer bounded by viewRect so the xfermode composite touches only the image
        // pixels, not what is already on the canvas; restore merges it back.
        canvas.saveLayer(viewRect, null, Canvas.ALL_SAVE_FLAG);

        // 缩放画布 内边距
        if (!isSquare) {
            // Shrinks the image about the centre to leave room for the borders: width 100, border
            // 4, inner 2 gives (100 - 8 - 4) / 100 = 0.88.
            float radio = (width - borderWidth * 2f - innerBorderWidth * 2f) * 1f / width;
            float scaleRadio = (height - borderWidth * 2f - innerBorderWidth * 2f) * 1f / height;
            canvas.scale(radio, scaleRadio, width/2f, height/2f);
        }

        super.onDraw(canvas); // 画bitmap

        // The border pass leaves stroke style, width and colour on the shared paint, and a shape
        // on the path, so both start clean here.
        paint.reset();  // 重置画笔
        path.reset(); // 重置路径

        // 绘制圆角图片
        if (isCircle) {
            // 绘制圆形图片
            path.addCircle(width /2f, height /2f, radius, Path.Direction.CCW);
        } else {
            // 绘制矩形图片
            path.addRoundRect(viewRect, borderRadii, Path.Direction.CCW);
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        canvas.drawPath(path, paint);
        // Cleared so the mask below paints normally over the clipped image.
        paint.setXfermode(null);

        // 绘制图片蒙板
        if (maskColor != 0) {
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
        }

        // Borders are drawn after restore, so they are neither scaled nor composited by the
        // xfermode.
        canvas.restore();

        // 绘制图片边框
        drawBorder(canvas);

    }



    public void setBorderWidth(int borderWidth) {
        // Inputs are in dp and stored in pixels; the border width also changes the border rect and
        // radii.
        this.borderWidth = DensityUtil.dipToPixel(context, borderWidth);
        refreshCornerRadius(false);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setInnerBorderWidth(int innerBorderWidth) {
        this.innerBorderWidth = DensityUtil.dipToPixel(context, innerBorderWidth);
        // Zeroed again at once unless the view is a circle.
        updateInnerBorder();
        invalidate();
    }

    public void setInnerBorderColor(int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = DensityUtil.dipToPixel(context, cornerRadius);
        // False keeps the new uniform radius in force.
        refreshCornerRadius(false);
    }

    public void setCornerTopLeftRadius(int cornerTopLeftRadius) {
        this.cornerTopLeftRadius = DensityUtil.dipToPixel(context, cornerTopLeftRadius);
        refreshCornerRadius(true);
    }

    public void setCornerTopRightRadius(int cornerTopRightRadius) {
        this.cornerTopRightRadius = DensityUtil.dipToPixel(context, cornerTopRightRadius);
        refreshCornerRadius(true);
    }

    public void setCornerBottomLeftRadius(int cornerBottomLeftRadius) {
        this.cornerBottomLeftRadius = DensityUtil.dipToPixel(context, cornerBottomLeftRadius);
        refreshCornerRadius(true);
    }

    public void setCornerBottomRightRadius(int cornerBottomRightRadius) {
        this.cornerBottomRightRadius = DensityUtil.dipToPixel(context, cornerBottomRightRadius);
        refreshCornerRadius(true);
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    protected NiceImageView() {
        super(null);
    }

}
