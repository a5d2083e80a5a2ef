/*
 * Draws an axis-aligned map rectangle: a fill, a border whose width can switch to a blink width,
 * and, when the shape is editable and selected, four corner handles plus a size label below its
 * bottom-left corner. The setters store colors both in paints and in ints. render re-applies
 * either the plain or the bitmap pair of colors on every frame, so getBitmapShader alone decides
 * which set is used. getSizeString builds the size text from the world-space size, the user's unit
 * setting and the first system locale.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.LocaleList;

import com.qihoo.smarthome.sweeper.helper.PreferencesHelper;
import com.qihoo.smarthome.sweeper.sdk.map.shape.RectShape;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;
import com.qihoo.sweeper_map.map.SweeperMapViewController;

import java.util.Locale;

public class RectArea extends RectShape {

    private int mPaintFillColor;
    private Paint mPaintFill = new Paint();
    private int mPaintBitmapFillColor;
    private Paint mPaintFillBitmap = new Paint();

    private int mPaintBorderColor;
    private Paint mPaintBorder = new Paint();
    private Paint mPaintAnchor = new Paint();
    private int mPaintBitmapBorderColor;
    private Paint mPaintText = new Paint();
    private Paint mPaintTextBg = new Paint();
    /**
     * Border width in world units; render scales it to the screen with mapRadius. The blink helper
     * is seeded with this default in the constructor, and setBorderWidth does not reseed it.
     */
    private float mBorderWidth = 25.0f;
    private int mLengthUnitType = 0;
    private AreaBlinkHelper helper = new AreaBlinkHelper();
    /**
     * Bounds of the last size label in the label's own translated coordinates, not screen
     * coordinates; each drawWidthAndHeight call replaces it.
     */
    protected Rect widthAndHeightRect = new Rect();

    public RectArea(RectF rect) {
        super(rect, new Paint());
        mPaintFill.setAntiAlias(true);
        mPaintFill.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintFillBitmap.setAntiAlias(true);
        mPaintFillBitmap.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintBorder.setAntiAlias(true);
        mPaintBorder.setStyle(Paint.Style.STROKE);
        mPaintText.setColor(Color.parseColor("#eae4ff"));
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setAntiAlias(true);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(32);
        mPaintTextBg.setStyle(Paint.Style.FILL);
        helper.initBlinkLineWidth(mBorderWidth);
    }

    public void setFillColor(int fillColor) {
        mPaintFillColor = fillColor;
        mPaintFill.setColor(fillColor);
    }

    public void setBorderColor(int borderColor) {
        mPaintBorderColor = borderColor;
        mPaintBorder.setColor(borderColor);
        // 锚点颜色跟边框颜色对应
        mPaintAnchor.set(mPaintBorder);
    }

    public void setBitmapFillColor(int fillColor) {
        mPaintBitmapFillColor = fillColor;
        mPaintFillBitmap.setColor(fillColor);
    }

    public void setBitmapBorderColor(int borderColor) {
        mPaintBitmapBorderColor = borderColor;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public int getLengthUnitType() {
        return mLengthUnitType;
    }

    public void setLengthUnitType(int mLengthUnitType) {
        this.mLengthUnitType = mLengthUnitType;
    }

    @Override
    public void render(Canvas canvas) {
        mapRect(rectF, mRectF);
        float width = mapRadius(mBorderWidth);
        // Both paints are recolored every frame because the bitmap branch overwrites their colors;
        // the stored ints bring the plain ones back.
        if (getBitmapShader() != null) {
            mPaintFill.setColor(mPaintBitmapFillColor);
            mPaintBorder.setColor(mPaintBitmapBorderColor);
        } else {
            mPaintFill.setColor(mPaintFillColor);
            mPaintBorder.setColor(mPaintBorderColor);
        }
        mPaintBorder.setStrokeWidth(width);
        // With a bitmap shader, a solid base is drawn with mPaintFillBitmap and the shaded
        // mPaintFill is drawn over it. Otherwise any shader left from an earlier frame is cleared
        // so the plain color shows.
        if (getBitmapShader() != null) {
            canvas.drawRect(rectF, mPaintFillBitmap);
            mPaintFill.setShader(getBitmapShader());
        } else {
            if (mPaintFill.getShader() != null) {
                mPaintFill.setShader(null);
            }
        }
        canvas.drawRect(rectF, mPaintFill);
        // While blinking, the border uses the helper's blink width instead of the normal one, but
        // only on shapes that are not editable.
        if (helper.isBlinkEnable() && !isEditable()) {
            float blinkWidth = mapRadius(helper.getBlinkLineWidth());
            mPaintBorder.setStrokeWidth(blinkWidth);
            canvas.drawRect(rectF, mPaintBorder);
        } else {
            canvas.drawRect(rectF, mPaintBorder);
        }
        if (isEditable()) {
            if (this.isSelected()) {
                drawLineAnchor(canvas, rectF.left, rectF.top, width, mPaintAnchor);
                drawLineAnchor(canvas, rectF.right, rectF.top, width, mPaintAnchor);
                drawLineAnchor(canvas, rectF.left, rectF.bottom, width, mPaintAnchor);
                drawLineAnchor(canvas, rectF.right, rectF.bottom, width, mPaintAnchor);
                // rectF is the rectangle that was drawn, so it is converted back through the
                // matrix to measure the size in world units.
                RectF real = GeomUtils.convertToWorldSpace(getMatrix(), rectF);
                String word = getSizeString(real.width(), real.height());
                drawWidthAndHeight(canvas, rectF.left, rectF.bottom, word);
            }
        }
    }

    private float cornerWidth;

    /**
     * Draws one square handle centered on (cx, cy) with side 4 × width; a mapped width of 5 gives
     * a 20-px square from cx-10 to cx+10. The paint is first a white fill, then replaced wholesale
     * by the border paint for the outline, so each call has to set the fill style and color again.
     */
    private void drawLineAnchor(Canvas canvas, float cx, float cy, float width, Paint paint) {
        paint.setStrokeWidth(width);
        cornerWidth = 4 * width;
        // drawCorner
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawRect(cx - cornerWidth / 2f, cy - cornerWidth / 2f, cx + cornerWidth / 2f, cy + cornerWidth / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.set(mPaintBorder);
        canvas.drawRect(cx - cornerWidth / 2f, cy - cornerWidth / 2f, cx + cornerWidth / 2f, cy + cornerWidth / 2f, paint);
    }

    /**
     * Draws the size text on a gradient box. The text bounds are measured around the baseline
     * origin and grown by 10 px per side. The canvas is then shifted 10 px right of (x, y) and
     * down by the box height, so the box hangs below the corner. The text is center-aligned, so
     * drawing it at half the text width keeps it inside the box; bounds 0..120 give offsetX 60 and
     * a box from -10 to 130.
     */
    private void drawWidthAndHeight(Canvas canvas, float x, float y, String word) {
        Rect r = new Rect();
        mPaintText.getTextBounds(word, 0, word.length(), r);
        float offsetX = r.width() / 2f;
        r.inset(-10, -10);
        canvas.save();
        canvas.translate(x + 10, y + r.height());
        LinearGradient linearGradient = new LinearGradient(r.left, r.top, r.right, r.bottom, new int[]{
                Color.parseColor("#59583bae"),
                Color.parseColor("#33583bae")
        }, new float[]{
                0f, 1f
        }, Shader.TileMode.CLAMP);
        mPaintTextBg.setShader(linearGradient);
        canvas.drawRect(r, mPaintTextBg);
        canvas.drawText(word, offsetX, 0, mPaintText);
        canvas.restore();
        this.widthAndHeightRect = r;
    }

    /**
     * 生成以计量单位输出长 x 宽
     */
    private String getSizeString(float width, float height) {
        // The sign is dropped and both sizes are divided by 1000 before formatting. For example,
        // 2500 × 1200 gives "2.5 × 1.2 m" in English with unit 0, or 8.2 × 3.9 ft with unit 1.
        width = Math.abs(width) / 1000f;
        height = Math.abs(height) / 1000f;
        int mapUnit = PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context);
        String word;
        try {
            Locale locale;
            // On API 24 and later, the first entry of the system locale list picks the wording;
            // earlier versions use the default locale. Only the "en" prefix matters, and any other
            // language gets the compact format.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = LocaleList.getDefault();
                locale = localeList.get(0);
            } else {
                locale = Locale.getDefault();
            }
            String language = locale.getLanguage();
            if (null != language && (language.startsWith("en") || language.startsWith("EN"))) {
                if (mapUnit == 0) {
                    word = String.format(Locale.getDefault(), "%.1f × %.1f m", width, height);
                } else if (mapUnit == 1) {
                    word = String.format(Locale.getDefault(), "%.1f × %.1f ft", 3.28084f * width, 3.28084f * height).toString();
                } else {
                    // The third unit reports a single area value, 0.3 × width × height, instead of
                    // two lengths.
                    word = String.format(Locale.getDefault(), "%.1f 坪", 0.3f * width * height).toString();
                }
            } else {
                if (mapUnit == 0) {
                    word = String.format(Locale.getDefault(), "%.1fm x %.1fm", width, height);
                } else if (mapUnit == 1) {
                    word = String.format(Locale.getDefault(), "%.1fft x %.1fft", 3.28084f * width, 3.28084f * height).toString();
                } else {
                    word = String.format(Locale.getDefault(), "%.1f坪", 0.3f * width * height).toString();
                }
            }
        } catch (Exception e) {
            // If reading the locale throws, the compact non-English formats are used.
            if (mapUnit == 0) {
                word = String.format(Locale.getDefault(), "%.1fm x %.1fm", width, height);
            } else if (mapUnit == 1) {
                word = String.format(Locale.getDefault(), "%.1fft x %.1fft", 3.28084f * width, 3.28084f * height).toString();
            } else {
                word = String.format(Locale.getDefault(), "%.1f坪", 0.3f * width * height).toString();
            }
        }
        return word;
    }

    /**
     * Returns null here, so render uses the plain colors unless a subclass overrides this.
     */
    public BitmapShader getBitmapShader() {
        return null;
    }

    public void setBlinkEnable(boolean enable) {
        helper.setBlinkEnable(enable);
    }

    public void doBlink() {
        helper.doBlink();
    }
}
