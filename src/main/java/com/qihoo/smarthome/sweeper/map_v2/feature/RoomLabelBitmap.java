/*
 * Builds a room label bitmap and draws it scaled and centered at a screen point. The bitmap holds
 * a rounded background, an optional circle with an index number or selection icon, the room name,
 * and up to three 48 px status icons. drawLabel builds the bitmap lazily when none is cached,
 * draws it through a matrix and stores the resulting screen rectangle in labelBound for hit tests.
 * invalidate(true) recycles and drops the cache, which is the only way new arguments reach the
 * picture. Paints are created once and recolored on each build.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.qihoo.sweeper_map.map.SweeperMapViewController;

import java.util.Locale;

public class RoomLabelBitmap {

    /**
     * Screen-space rectangle of the last drawn label, written by drawLabel and read through
     * RoomLabel.getScreenBounds for hit tests; it stays empty until the first draw.
     */
    private RectF labelBound = new RectF();

    /**
     * The cached label; null means the next drawLabel must build it.
     */
    private Bitmap mBitmapLabel;

    private boolean showCircle;

    private Paint paintCircle = new Paint();

    private TextPaint paintName = new TextPaint();

    private TextPaint paintIndex = new TextPaint();

    private Paint paintNameBg = new Paint();

    private Paint paintNameBorder = new Paint();

    private PaintFlagsDrawFilter pfd;

    private Matrix matrixBitmap = new Matrix();

    private Paint paintBitmap = new Paint();
    RectF selectImgOutRectF = new RectF();

    private String indexStr;

    public RoomLabelBitmap() {
        paintCircle.setAntiAlias(true);
        paintCircle.setStyle(Paint.Style.FILL);

        paintName.setAntiAlias(true);
        paintName.setTextAlign(Paint.Align.LEFT);

        paintIndex.setAntiAlias(true);
        paintIndex.setTextAlign(Paint.Align.CENTER);
        paintIndex.setColor(Color.WHITE);

        paintNameBg.setStyle(Paint.Style.FILL);
        paintNameBorder.setStyle(Paint.Style.STROKE);
        paintNameBorder.setStrokeWidth(2);
        paintNameBorder.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));

        // Adds anti-aliasing and bitmap filtering to every draw on a canvas that uses this filter.
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private Bitmap createLabel(String name, float nameTextSize, int index, float indexTextSize, boolean selected, boolean circle,
                               boolean nameEditable, Bitmap[] windModeIcons, Bitmap[] waterIcons, Bitmap[] cleanTimesIcons, boolean mIsBotsLab, Bitmap[] selectedIcons, int sweeperModel) {
        // An empty or null name yields no bitmap. drawLabel then draws nothing, keeps the previous
        // labelBound and retries the build on each draw.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        indexStr = index == -1 ? "√" : String.format(Locale.getDefault(), "%d", index);
        // Only a selected label with a circle gets black text on an opaque white background. All
        // other cases get white text on a dark background at alpha 63 of 255.
        if (circle && selected) {
            paintName.setColor(Color.BLACK);
            paintNameBg.setColor(Color.WHITE);
            paintNameBg.setAlpha(255);

            paintNameBorder.setColor(Color.BLACK);
        } else {
            paintName.setColor(Color.parseColor("#ffffff"));
            paintNameBg.setColor(Color.parseColor("#2A172C"));
            paintNameBg.setAlpha(63);

            paintNameBorder.setColor(Color.WHITE);
        }
        paintCircle.setColor(Color.parseColor(selected ? mIsBotsLab ? "#00CAC4" : "#00C888" : "#E5E5E5"));
        paintName.setTextSize(nameTextSize);
        paintIndex.setTextSize(indexTextSize);

        Rect rectName = new Rect();
        paintName.getTextBounds(name, 0, name.length(), rectName);
        int height = 70;
        int spaceLeft = 30;
        // Width example: a 100 px name with a circle gives 100 + 30 + 30 = 160, plus 60 for the
        // circle = 220, plus 10 = 230. Two status icons add 106, for 336. Height stays 70 unless
        // the name is taller.
        height = Math.max(height, rectName.height());
        int spaceRight = 30;
        int width = rectName.width() + spaceLeft + spaceRight;
        int textLeft = spaceLeft;
        if (circle) {
            width += 60;
            // With a circle the name starts at x 90, past the 70 px circle area; otherwise it
            // starts at 30.
            textLeft = 80 + 10;
        }
        width += 10;

        Bitmap mWindBitmap = getStateBitmap(windModeIcons, selected, sweeperModel);
        Bitmap mWaterBitmap = getStateBitmap(waterIcons, selected, sweeperModel);
        Bitmap mCleanTimesBitmap = getStateBitmap(cleanTimesIcons, selected, sweeperModel);
        //每个状态图标占 53 像素宽
        int isWindAdapt = mWindBitmap == null ? 0 : 53;
        int isWaterAdapt = mWaterBitmap == null ? 0 : 53;
        int isCleanTimesAdapt = mCleanTimesBitmap == null ? 0 : 53;
        width += isWindAdapt + isWaterAdapt + isCleanTimesAdapt;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        RectF rectBg = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectBg, 35, 35, paintNameBg);

        Bitmap selectedIcon = null;
        // When selected, the icon comes from slot 0 in the bots-lab style and slot 1 otherwise;
        // when unselected, from slot 2. The array must therefore hold three entries.
        if (selected) {
            selectedIcon = mIsBotsLab ? selectedIcons[0] : selectedIcons[1];
            indexStr = String.format(Locale.getDefault(), "%d", index);
        } else {
            selectedIcon = selectedIcons[2];
        }

        if (circle) {
            if (index != -1) {
                // A radius-31 circle centered at (35, 35) fits inside the 70 px height. Digits are
                // drawn when an index is set; otherwise the chosen icon is scaled into the 66 px
                // box at (2, 2).
                canvas.drawCircle(35, 35, 31, paintCircle);
                canvas.drawText(indexStr, 35, getTextBaseLine(paintIndex, height), paintIndex);
            } else {
                selectImgOutRectF.set(2, 2, 68, 68);
                canvas.drawBitmap(selectedIcon, null, selectImgOutRectF, paintCircle);
            }
        }


        canvas.drawText(name, textLeft, getTextBaseLine(paintName, height), paintName);

        // Icons start 10 px after the name, are each scaled to 48 px and centered vertically: with
        // height 70, top = (70 - 48) / 2 = 11. Each 53 px step leaves a 5 px gap, matching the
        // width reserved above.
        int left = textLeft + rectName.width() + 10;
        int top = (height - 48) / 2;
        int size = 48;

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.setDrawFilter(pfd);
        if (mWindBitmap != null) {
            Rect srcRect = new Rect(0, 0, mWindBitmap.getWidth(), mWindBitmap.getHeight());
            Rect dstRect = new Rect(left, top, left + size, top + size);
            canvas.drawBitmap(mWindBitmap, srcRect, dstRect, paint);
            left = left + 53;
        }
        if (mWaterBitmap != null) {
            Rect srcRect = new Rect(0, 0, mWaterBitmap.getWidth(), mWaterBitmap.getHeight());
            Rect dstRect = new Rect(left, top, left + size, top + size);
            canvas.drawBitmap(mWaterBitmap, srcRect, dstRect, paint);
            left = left + 53;
        }
        if (mCleanTimesBitmap != null) {
            Rect srcRect = new Rect(0, 0, mCleanTimesBitmap.getWidth(), mCleanTimesBitmap.getHeight());
            Rect dstRect = new Rect(left, top, left + size, top + size);
            canvas.drawBitmap(mCleanTimesBitmap, srcRect, dstRect, paint);
        }
        return bitmap;
    }

    private Bitmap loadBitmap(int res) {
        return BitmapFactory.decodeResource(SweeperMapViewController.context.getResources(), res);
    }

    private static int getTextBaseLine(TextPaint paint, int height) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Baseline that centers the font's top-to-bottom box. With top -30, bottom 8 and height
        // 70: (70 - 8 - 30) / 2 + 30 = 46.
        return (height - metrics.bottom + metrics.top) / 2 - metrics.top;
    }

    private Bitmap getStateBitmap(Bitmap[] icons, boolean selected, int sweeperModel) {
        // Needs exactly two entries. Sweeper model 0 always shows slot 0; other models show slot 1
        // when selected. A null entry means no icon and no reserved width.
        if (icons == null || icons.length != 2) {
            return null;
        }
        if (sweeperModel == 0) {
            return icons[0];
        }
        return selected ? icons[1] : icons[0];
    }

    public Bitmap getBitmapLabel() {
        return mBitmapLabel;
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }

    public RectF getLabelBound() {
        return labelBound;
    }

    public void drawLabel(Canvas canvas, float centerX, float centerY, String name, float nameTextSize, int index,
                          float indexTextSize, boolean selected, boolean nameEditable, float scale, Bitmap[] windModeIcons, Bitmap[] waterIcons, Bitmap[] cleanTimesIcons, boolean isBotsLab, Bitmap[] selectedIcons, int sweeperModel) {
        // Arguments are used only when the cache is empty. Later calls with other values keep
        // redrawing the cached bitmap until invalidate(true) drops it.
        if (mBitmapLabel == null) {
            mBitmapLabel = createLabel(name, nameTextSize, index, indexTextSize, selected, showCircle, nameEditable, windModeIcons, waterIcons, cleanTimesIcons, isBotsLab, selectedIcons, sweeperModel);
        }
        if (mBitmapLabel != null) {
            // Moves the bitmap center to the origin, scales it, then moves it to the anchor. A 230
            // x 70 bitmap at scale 0.5 and center (400, 300) gives labelBound (342.5, 282.5,
            // 457.5, 317.5).
            matrixBitmap.setTranslate(-mBitmapLabel.getWidth() / 2.0f, -mBitmapLabel.getHeight() / 2.0f);
            matrixBitmap.postScale(scale, scale);
            matrixBitmap.postTranslate(centerX, centerY);
            matrixBitmap.mapRect(labelBound, new RectF(0, 0, mBitmapLabel.getWidth(), mBitmapLabel.getHeight()));

            paintBitmap.setAntiAlias(true);
            paintBitmap.setFilterBitmap(true);
            // The draw filter stays set on the passed canvas after this call.
            canvas.setDrawFilter(pfd);
            canvas.drawBitmap(mBitmapLabel, matrixBitmap, paintBitmap);
        }
    }

    public void invalidate(boolean invalidate) {
        // The field is cleared before recycling, so drawLabel never draws a recycled bitmap and
        // rebuilds on its next call. Passing false, or calling with an empty cache, does nothing.
        if (invalidate && mBitmapLabel != null) {
            Bitmap oldBitmap = mBitmapLabel;
            mBitmapLabel = null;
            if (!oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
        }
    }
}
