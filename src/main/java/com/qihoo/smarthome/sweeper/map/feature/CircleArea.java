/*
 * Circular map area drawn in one of two colour schemes: plain fill and border, or bitmap-fill
 * colours plus a BitmapShader when getBitmapShader returns non-null. This class always returns
 * null there; subclasses can supply a shader. render maps the bounds to screen space and draws the
 * fill and border; while blinking outside edit mode, AreaBlinkHelper supplies the border width.
 * When the area is editable and selected, render also outlines the bounding box, marks its four
 * corners with anchors and adds a size caption. getSizeString builds the caption from the
 * world-space size and the unit preference, and the caption's last box is kept in
 * widthAndHeightRect.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.LocaleList;

import com.qihoo.smarthome.sweeper.entity.ShapeCircle;
import com.qihoo.smarthome.sweeper.helper.PreferencesHelper;
import com.qihoo.smarthome.sweeper.sdk.map.shape.ForbidCircleShape;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;
import com.qihoo.sweeper_map.map.SweeperMapViewController;

import java.util.Locale;

public class CircleArea extends ForbidCircleShape {

    private Paint mPaintFill = new Paint();
    private Paint mPaintFillBitmap = new Paint();
    private Paint mPaintBorder = new Paint();
    private Paint mPaintRectfBg = new Paint();
    private Paint mPaintAnchor = new Paint();
    private Paint mPaintText = new Paint();
    private Paint mPaintTextBg = new Paint();

    private int mPaintBorderColor;
    private int mPaintFillColor;

    private int mPaintBitmapBorderColor;
    private int mPaintBitmapFillColor;

    /**
     * Border width in map units; render converts it to pixels with mapRadius on each frame.
     */
    private float mBorderWidth = 25;
    /**
     * Size in pixels of the last anchor square, written by drawLineAnchor.
     */
    private float cornerWidth;
    private int mLengthUnitType = 0;

    private AreaBlinkHelper helper = new AreaBlinkHelper();


    public CircleArea(ShapeCircle mShapeCircle) {
        // The base shape gets a fresh Paint; render here draws with this class's own paints
        // instead.
        super(new PointF(mShapeCircle.getPointX(), mShapeCircle.getPointY()), mShapeCircle.getRadius(), new Paint());

        mPaintFill.setAntiAlias(true);
        mPaintFill.setStyle(Paint.Style.FILL_AND_STROKE);

        mPaintFillBitmap.setAntiAlias(true);
        mPaintFillBitmap.setStyle(Paint.Style.FILL_AND_STROKE);

        mPaintBorder.setAntiAlias(true);
        mPaintBorder.setStyle(Paint.Style.STROKE);

        mPaintRectfBg.setAntiAlias(true);
        mPaintRectfBg.setStyle(Paint.Style.STROKE);
        // Alpha 25 of 255, about 10 percent, for the selection-box outline.
        mPaintRectfBg.setAlpha((int) (255 * 0.1f));

        mPaintAnchor.setAntiAlias(true);

        mPaintText.setColor(Color.parseColor("#eae4ff"));
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setAntiAlias(true);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(32f);

        mPaintTextBg.setStyle(Paint.Style.FILL);

        // Seeds the blink helper with the starting border width; later setBorderWidth calls change
        // only mBorderWidth.
        helper.initBlinkLineWidth(mBorderWidth);
    }

    public void setFillColor(int fillColor) {

        this.mPaintFillColor = fillColor;
        mPaintFill.setColor(mPaintFillColor);
    }

    public void setBorderColor(int borderColor) {
        this.mPaintBorderColor = borderColor;
        mPaintBorder.setColor(mPaintBorderColor);
        mPaintAnchor.set(mPaintBorder);
    }

    public void setBitmapFillColor(int bitmapFillColor) {
        this.mPaintBitmapFillColor = bitmapFillColor;
        mPaintFillBitmap.setColor(mPaintBitmapFillColor);
    }

    public void setBitmapBorderColor(int bitmapBorderColor) {
        // Only stored here; render applies it to mPaintBorder whenever a bitmap shader is present.
        this.mPaintBitmapBorderColor = bitmapBorderColor;
    }

    public void setBorderWidth(float borderWidth) {
        this.mBorderWidth = borderWidth;
    }

    public int getLengthUnitType() {
        return mLengthUnitType;
    }

    public void setLengthUnitType(int unitType) {
        this.mLengthUnitType = unitType;
    }

    @Override
    public void render(Canvas canvas) {
        // Computes the screen-space rectF for this frame; the anchors and the size caption below
        // use it.
        this.mapRect(rectF, mRectF);

        float borderWidth = mapRadius(mBorderWidth);
        // Colours are reset on every frame, so turning the shader on or off takes effect on the
        // next render.
        if (null != getBitmapShader()) {
            mPaintFill.setColor(mPaintBitmapFillColor);
            mPaintBorder.setColor(mPaintBitmapBorderColor);
        } else {
            mPaintFill.setColor(mPaintFillColor);
            mPaintBorder.setColor(mPaintBorderColor);
        }

        mPaintBorder.setStrokeWidth(borderWidth);
        mPaintRectfBg.setStrokeWidth(borderWidth);
        if (null != getBitmapShader()) {
            float radius = Math.abs(mRadius);
            // With a shader, a solid underlay in the bitmap fill colour is drawn first, and
            // mPaintFill then draws the shader over it.
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, radius, mPaintFillBitmap);

            mPaintFill.setShader(getBitmapShader());
        } else {
            // Clears a shader left over from an earlier frame, so the plain fill colour shows
            // again.
            if (mPaintFill.getShader() != null) {
                mPaintFill.setShader(null);
            }
        }
        float radius = Math.abs(mRadius);
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, radius, mPaintFill);

        // Blinking changes only the border stroke width, and only outside edit mode.
        if (helper.isBlinkEnable() && !isEditable()) {
            float blinkWidth = mapRadius(helper.getBlinkLineWidth());
            mPaintBorder.setStrokeWidth(blinkWidth);
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, radius, mPaintBorder);
        } else {
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, radius, mPaintBorder);
        }

        if (isEditable() && isSelected()) {
            canvas.drawRect(rectF, mPaintRectfBg);
            drawLineAnchor(canvas, rectF.left, rectF.top, borderWidth, mPaintAnchor);
            drawLineAnchor(canvas, rectF.right, rectF.top, borderWidth, mPaintAnchor);
            drawLineAnchor(canvas, rectF.left, rectF.bottom, borderWidth, mPaintAnchor);
            drawLineAnchor(canvas, rectF.right, rectF.bottom, borderWidth, mPaintAnchor);
            // Converts the screen box back to world units, so the caption shows the real size
            // rather than zoomed pixels.
            RectF worldRect = GeomUtils.convertToWorldSpace(getMatrix(), rectF);
            String text = getSizeString(worldRect.width(), worldRect.height());
            drawWidthAndHeight(canvas, rectF.left, rectF.bottom, text);
        }
    }

    private void drawLineAnchor(Canvas canvas, float x, float y, float strokeWidth, Paint paint) {
        paint.setStrokeWidth(strokeWidth);
        // The anchor square is four border widths wide; with a 5-pixel border it is 20 pixels,
        // centred on the corner.
        strokeWidth = strokeWidth * 4;

        cornerWidth = strokeWidth;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawRect(x - strokeWidth / 2.0f,
                y - strokeWidth / 2.0f,
                x + strokeWidth / 2.0f,
                y + strokeWidth / 2.0f,
                paint);

        paint.setStyle(Paint.Style.STROKE);
        // paint.set copies all of mPaintBorder, style included, so the outline takes the border's
        // colour and stroke width.
        paint.set(mPaintBorder);
        canvas.drawRect(x - strokeWidth / 2.0f,
                y - strokeWidth / 2.0f,
                x + strokeWidth / 2.0f,
                y + strokeWidth / 2.0f,
                paint);
    }

    private void drawWidthAndHeight(Canvas canvas, float ofx, float ofy, String text) {
        Rect bounds = new Rect();
        mPaintText.getTextBounds(text, 0, text.length(), bounds);
        // Half the text width; with CENTER alignment, drawing at this x puts the text's left edge
        // at the translated origin.
        float baseOffsetx = bounds.width() / 2.f;
        // Pads the background box by 10 pixels on every side of the text.
        bounds.inset(-10, -10);
        canvas.save();
        // Text bounds are relative to the baseline, so moving down by the padded height places the
        // box just below the bottom-left corner.
        canvas.translate(ofx + 10, ofy + bounds.height());

        int[] colors = new int[2];
        colors[0] = 0x59583bae;
        colors[1] = 0x33583bae;
        float[] position = new float[2];
        position[0] = 0;
        position[1] = 1.0f;
        Shader.TileMode tile_mode = Shader.TileMode.CLAMP;
        LinearGradient lg = new LinearGradient(
                bounds.left,
                bounds.top,
                bounds.right,
                bounds.bottom, colors, position, tile_mode);
        mPaintTextBg.setShader(lg);
        canvas.drawRect(bounds, mPaintTextBg);
        canvas.drawText(text, baseOffsetx, 0, mPaintText);
        canvas.restore();

        // The stored box is relative to the translated origin, not to canvas coordinates.
        widthAndHeightRect = bounds;
    }

    protected Rect widthAndHeightRect = new Rect();

    private String getSizeString(float width, float height) {
        width = Math.abs(width);
        height = Math.abs(height);
        // Sizes are divided by 1000 and labelled in metres; a box 2500 by 1500 reads 2.5m x 1.5m.
        width = width / 1000;
        height = height / 1000;
        // Unit index 0 selects metres and 1 selects feet; any other value selects the area form.
        int index = PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context);
        try {
            Locale currentLocale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLocale = LocaleList.getDefault().get(0);
            } else {
                currentLocale = Locale.getDefault();
            }
            String language = currentLocale.getLanguage();
            // English locales get spaced formatting with ×, while other locales use the compact x
            // form.
            if (language != null && (language.startsWith("en") || language.startsWith("EN"))) {
                if (index == 0) {
                    return String.format(Locale.getDefault(), "%.1f × %.1f m", width, height);
                } else if (index == 1) {
                    // Feet are metres times 3.28084; 2.5 m becomes 8.2 ft.
                    width = width * 3.280840f;
                    height = height * 3.280840f;
                    return String.format(Locale.getDefault(), "%.1f × %.1f ft", width, height);
                } else {
                    // The area form multiplies width by height by 0.3; a 2 by 1.5 m box gives 0.9.
                    return String.format(Locale.getDefault(), "%.1f 坪", width * height * 0.3f);
                }
            } else {
                if (index == 0) {
                    return String.format(Locale.getDefault(), "%.1fm x %.1fm", width, height);
                } else if (index == 1) {
                    width = width * 3.280840f;
                    height = height * 3.280840f;
                    return String.format(Locale.getDefault(), "%.1fft x %.1fft", width, height);
                } else {
                    return String.format(Locale.getDefault(), "%.1f坪", width * height * 0.3f);
                }
            }
        } catch (Exception ignored) {
            // If the locale lookup throws, the non-English formats are used.
            if (index == 0) {
                return String.format(Locale.getDefault(), "%.1fm x %.1fm", width, height);
            } else if (index == 1) {
                width = width * 3.280840f;
                height = height * 3.280840f;
                return String.format(Locale.getDefault(), "%.1fft x %.1fft", width, height);
            } else {
                return String.format(Locale.getDefault(), "%.1f坪", width * height * 0.3f);
            }
        }
    }

    public void setBlinkEnable(boolean enable) {
        this.helper.setBlinkEnable(enable);
    }

    public void doBlink() {
        this.helper.doBlink();
    }

    /**
     * With null here, a plain CircleArea always uses the plain colours; subclasses override this.
     */
    public BitmapShader getBitmapShader() {
        return null;
    }
}
