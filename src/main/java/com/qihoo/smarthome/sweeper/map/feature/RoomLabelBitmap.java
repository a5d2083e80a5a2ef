/*
 * Renders a room label into a cached bitmap and draws it scaled about a centre point. drawLabel
 * calls createLabel only when no bitmap is cached. Changes to the name, index, selection, icons or
 * setShowCircle therefore show only after invalidate(true) recycles the cache. Each drawLabel maps
 * the bitmap rectangle through the drawing matrix into labelBound, so getLabelBound reflects the
 * most recent draw. An empty name yields no bitmap, and nothing is drawn.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The picture of a room label (RoomLabel): the name on a rounded background, with the room's order
 * number (or a check mark, index -1) in a circle and its state icons after the name. Built once and
 * reused until invalidate(true); each draw records the label's screen bounds for touch tests.
 */
public class RoomLabelBitmap {
    private final RectF labelBound = new RectF();
    private Bitmap mBitmapLabel;
    private boolean showCircle;
    private final Paint paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint paintName = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint paintIndex = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintNameBg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrixBitmap = new Matrix();
    /**
     * Set as the draw filter on both the label canvas and the target canvas to turn on
     * anti-aliasing and bitmap filtering.
     */
    private final PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public RoomLabelBitmap() {
        paintIndex.setTextAlign(Paint.Align.CENTER);
        paintIndex.setColor(Color.WHITE);
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }

    public RectF getLabelBound() {
        return labelBound;
    }

    public void invalidate(boolean invalidate) {
        if (invalidate && mBitmapLabel != null) {
            Bitmap old = mBitmapLabel;
            mBitmapLabel = null;
            // The field is cleared before recycling, so the next drawLabel rebuilds the label
            // instead of drawing a recycled bitmap.
            if (!old.isRecycled()) old.recycle();
        }
    }

    public void drawLabel(Canvas canvas, float centerX, float centerY, String name, float nameTextSize, int index, float indexTextSize,
                          boolean selected, boolean nameEditable, float scale, Bitmap[] windModeIcons, Bitmap[] waterIcons, Bitmap[] cleanTimesIcons) {
        if (mBitmapLabel == null) {
            mBitmapLabel = createLabel(name, nameTextSize, index, indexTextSize, selected, windModeIcons, waterIcons, cleanTimesIcons);
        }
        if (mBitmapLabel == null) return;
        // The order matters: centre the bitmap on the origin, scale about that centre, then move
        // it to centerX/centerY. E.g. a 200×70 label at scale 0.5 and centre (300, 400) covers
        // 250,382.5–350,417.5.
        matrixBitmap.setTranslate(-mBitmapLabel.getWidth() / 2.0f, -mBitmapLabel.getHeight() / 2.0f);
        matrixBitmap.postScale(scale, scale);
        matrixBitmap.postTranslate(centerX, centerY);
        matrixBitmap.mapRect(labelBound, new RectF(0, 0, mBitmapLabel.getWidth(), mBitmapLabel.getHeight()));
        canvas.setDrawFilter(pfd);
        canvas.drawBitmap(mBitmapLabel, matrixBitmap, paintBitmap);
    }

    private Bitmap createLabel(String name, float nameTextSize, int index, float indexTextSize, boolean selected,
                               Bitmap[] windModeIcons, Bitmap[] waterIcons, Bitmap[] cleanTimesIcons) {
        // Returning null makes drawLabel skip drawing and try to build the label again on its next
        // call.
        if (TextUtils.isEmpty(name)) return null;
        paintName.setTextSize(nameTextSize);
        paintName.setColor(showCircle && selected ? Color.BLACK : Color.WHITE);
        paintNameBg.setColor(showCircle && selected ? Color.WHITE : Color.parseColor("#3F2A172C"));
        paintCircle.setColor(Color.parseColor(selected ? "#00C888" : "#B0B0B0"));
        paintIndex.setTextSize(indexTextSize);
        Rect rectName = new Rect();
        paintName.getTextBounds(name, 0, name.length(), rectName);
        // The label is at least 70 px tall, which fits the 35 px corner radius and the index
        // circle at (35, 35) with radius 31.
        int height = Math.max(70, rectName.height());
        int textLeft = showCircle ? 90 : 30;
        Bitmap[] icons = {stateIcon(windModeIcons, selected), stateIcon(waterIcons, selected), stateIcon(cleanTimesIcons, selected)};
        // The width is the text start, the text width and 40 px of trailing room, plus 53 px per
        // icon (48 px icon and a 5 px gap). E.g. with the circle shown, a 120 px name and two
        // icons: 90 + 120 + 40 + 106 = 356.
        int width = textLeft + rectName.width() + 40;
        for (Bitmap icon : icons) if (icon != null) width += 53;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(pfd);
        canvas.drawRoundRect(new RectF(0, 0, width, height), 35, 35, paintNameBg);
        if (showCircle) {
            canvas.drawCircle(35, 35, 31, paintCircle);
            // Index -1 shows a check mark instead of a number.
            String indexStr = index == -1 ? "√" : String.format(Locale.getDefault(), "%d", index);
            canvas.drawText(indexStr, 35, baseLine(paintIndex, height), paintIndex);
        }
        canvas.drawText(name, textLeft, baseLine(paintName, height), paintName);
        // Icons start 10 px after the name and are centred vertically; at height 70 the top is (70
        // - 48) / 2 = 11.
        int left = textLeft + rectName.width() + 10;
        int top = (height - 48) / 2;
        for (Bitmap icon : icons) {
            if (icon == null) continue;
            canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()), new Rect(left, top, left + 48, top + 48), paintBitmap);
            left += 53;
        }
        return bitmap;
    }

    /** icons: {unselected, selected}; anything else shows no icon. */
    private static Bitmap stateIcon(Bitmap[] icons, boolean selected) {
        return icons == null || icons.length != 2 ? null : icons[selected ? 1 : 0];
    }

    private static float baseLine(TextPaint paint, int height) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Centres the font's top-to-bottom extent in the height, then subtracts top (which is
        // negative) to reach the baseline. E.g. height 70, top -30, bottom 8: (70 - 8 - 30) / 2 +
        // 30 = 46.
        return (height - metrics.bottom + metrics.top) / 2f - metrics.top;
    }
}
