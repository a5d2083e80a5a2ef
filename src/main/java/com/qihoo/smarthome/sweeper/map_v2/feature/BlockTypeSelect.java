/*
 * Draws an edit pill below a point on the map and, when expanded, a panel of three area types
 * (dinner, sofa, other) beneath it, and turns presses on them into click codes. setContext must
 * run first, because it loads the strings, icons and text size. render draws only when the shape
 * is editable and selected. drawEditArea must run before drawTypeMore, because the panel is placed
 * from the pill's rectangle. onTouch hit-tests the screen rectangles left by the last render and,
 * on release, reports a pending code through handleShapeClick.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.sdk.map.shape.BaseShape;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;
import com.qihoo.sweeper_map.R;

public class BlockTypeSelect extends BaseShape {

    private Context mContext;
    private int           mId;
    private String        mTag;
    /**
     * Anchor in world space; once mapped to screen, the pill hangs below it.
     */
    private PointF mBottomCenterPoint;
    private int mClickType;

    private TextPaint mEditPaint = new TextPaint();
    private float    textSize  = 32;
    private RectF mBounds = new RectF();
    private float[] pt = new float[2];
    private RectF editBgRectF = new RectF();
    private Rect textRectF = new Rect();
    private float lastWidth;
    private float lastHeight;
    private String mEditTextStr;
    private RectF editBitmapRectF = new RectF();
    private RectF allBgRectF = new RectF();
    private RectF typeRectFDinner = new RectF();
    private RectF typeRectFSofa = new RectF();
    private RectF typeRectFOther = new RectF();
    private RectF typeRectFTemp = new RectF();
    private Bitmap mShowTypeSelectBitmap;
    private Bitmap mHideTypeSelectBitmap;
    private Bitmap type_dinner_bitmap;
    private Bitmap type_sofa_bitmap;
    private Bitmap type_other_bitmap;
    private Bitmap typeBgBitmap;

    /**
     * True while the type panel is expanded; it gates both drawing the panel and hit-testing its
     * three items.
     */
    private boolean showTypeSelect;

    private IShape mRelyOnShape;
    private float downX;
    private float downY;
    private float itemWidth;
    private float iconWidth;
    /**
     * Height of the tallest text layout seen so far; it only grows, so the panel never shrinks
     * between renders.
     */
    private float typeHeight;
    private float typeBgTop;
    private float iconTop;
    private float divideWidth;
    private float bigDivideWidth;
    private float typeAllWidth;
    private float imageCenterX;
    private float imageCenterY;

    private String type_dinner;
    private StaticLayout dinnerLayout;
    private String type_sofa;
    private StaticLayout sofaLayout;
    private String type_other;
    private StaticLayout otherLayout;

    private boolean editBlockArea;

    private boolean isSelected;
    private int color_block = Color.parseColor("#000000");
    private final int color_white = Color.parseColor("#ffffff");

    public IShape getRelyOnShape() {
        return mRelyOnShape;
    }

    public BlockTypeSelect(int id, String tag, IShape relyOnShape, PointF bottomCenterPoint) {
        this.mId = id;
        this.mTag = tag;
        this.mRelyOnShape = relyOnShape;
        this.mBottomCenterPoint = bottomCenterPoint;
        mEditPaint.setAntiAlias(true);
        mEditPaint.setStyle(Paint.Style.FILL);
        mEditPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A null context is ignored. Each string and bitmap is loaded only while it is still unset, so
     * repeated calls reuse them, but textSize is recomputed every time from 12 dp (36 px at
     * density 3).
     */
    public void setContext(Context context) {
        if (context == null) {
            return;
        }
        mContext = context;
        if (TextUtils.isEmpty(mEditTextStr)) {
            mEditTextStr = loadString(R.string.area_edit_str);
        }
        textSize = getSize(12);
        if (mShowTypeSelectBitmap == null) {
            mShowTypeSelectBitmap = loadBitmap(R.drawable.icon_area_sweep_edit_hide);
        }
        if (mHideTypeSelectBitmap == null) {
            mHideTypeSelectBitmap = loadBitmap(R.drawable.icon_area_sweep_edit_show);
        }
        if (typeBgBitmap == null) {
            typeBgBitmap = loadBitmap(R.drawable.bg_area_select_k7);
        }
        if (TextUtils.isEmpty(type_dinner)) {
            type_dinner = loadString(R.string.area_sweep_dinner);
        }
        if (type_dinner_bitmap == null) {
            type_dinner_bitmap = loadBitmap(R.drawable.icon_area_selct_dinner_k7);
        }
        if (TextUtils.isEmpty(type_sofa)) {
            type_sofa = loadString(R.string.area_sweep_sofa);
        }
        if (type_sofa_bitmap == null) {
            type_sofa_bitmap = loadBitmap(R.drawable.icon_area_select_sofa_k7);
        }
        if (TextUtils.isEmpty(type_other)) {
            type_other = loadString(R.string.area_sweep_other);
        }
        if (type_other_bitmap == null) {
            type_other_bitmap = loadBitmap(R.drawable.icon_area_select_other_k7);
        }

    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setShowTypeSelect(boolean show) {
        this.showTypeSelect = show;
    }

    public boolean isShowTypeSelect() {
        return showTypeSelect;
    }

    @Override
    public RectF getBounds() {
        // A zero-size box at the anchor; the same RectF is returned on every call.
        mBounds.set(mBottomCenterPoint.x, mBottomCenterPoint.y, mBottomCenterPoint.x, mBottomCenterPoint.y);
        return mBounds;
    }

    /**
     * Stores a screen point as the new anchor by converting it to world space with the current
     * matrix; null is ignored.
     */
    public void setScreenPoint(PointF point) {
        if (point != null) {
            mBottomCenterPoint = GeomUtils.convertToWorldSpace(getMatrix(), point);
        }
    }

    @Override
    public void render(Canvas canvas) {
        if (mBottomCenterPoint != null) {
            pt[0] = mBottomCenterPoint.x;
            pt[1] = mBottomCenterPoint.y;
            // pt now holds the anchor in screen space; drawEditArea reads it, and the rectangles
            // it sets are what onTouch tests.
            mapPoints(pt);
            if (isEditable() && isSelected) {
                drawEditArea(canvas);
                drawTypeMore(canvas);
            }
        }
    }

    /**
     * Centres text vertically in the rectangle. top is negative and bottom positive, so with
     * centerY 50, top -30 and bottom 8 the baseline is 50 + 15 - 4 = 61, truncated to an int.
     */
    public float getBaseline(Paint paint, RectF rectfg) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int baseline = (int) (rectfg.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        return baseline;
    }

    public void drawEditArea(Canvas canvas) {
        if (mEditTextStr == null || mShowTypeSelectBitmap == null || mHideTypeSelectBitmap == null) {
            return;
        }
        if (!editBlockArea) {
            return;
        }

        mEditPaint.setColor(color_white);
        mEditPaint.setTextSize(textSize);
        mEditPaint.getTextBounds(mEditTextStr, 0, mEditTextStr.length(), textRectF);
        // Every size scales with the text bounds, height h and width w: the pill is 3h tall and w
        // + 3.5h wide, and its top is 2.5h below the anchor. With h 10 and w 60 it is 95 by 30,
        // with its top at anchor y + 25.
        lastHeight = textRectF.height() * 3;
        lastWidth = textRectF.width() + textRectF.height() * 3.5f;
        editBgRectF.set(pt[0] - lastWidth / 2, pt[1] + textRectF.height() * 2.5f, pt[0] + lastWidth / 2, pt[1] + textRectF.height() * 2.5f + lastHeight);
        mEditPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(editBgRectF, lastHeight / 2f, lastHeight / 2f, mEditPaint);

        // The paint is shared by the pill, text and icon and now switches to the dark colour.
        // Because the text is centre-aligned, x = left + h + w/2 places it from left + h to left +
        // h + w.
        mEditPaint.setColor(color_block);
        float baseline = getBaseline(mEditPaint, editBgRectF);
        canvas.drawText(mEditTextStr, editBgRectF.left + textRectF.height() + textRectF.width() / 2f, baseline, mEditPaint);
        // The icon is an h-square placed h/2 after the text and h below the pill's top, which
        // leaves an h margin to its right and below. With h 10 and w 60 it spans left + 75 to left
        // + 85.
        float bitmapLeft = editBgRectF.left + textRectF.height() * 1.5f + textRectF.width();
        float bitmapTop = editBgRectF.top + textRectF.height();
        editBitmapRectF.set(bitmapLeft, bitmapTop, bitmapLeft + textRectF.height(), bitmapTop + textRectF.height());
        // The icon bitmap is picked by showTypeSelect, so it reflects whether the panel is open.
        canvas.drawBitmap(showTypeSelect ? mShowTypeSelectBitmap : mHideTypeSelectBitmap, null, editBitmapRectF, mEditPaint);
    }

    public void drawTypeMore(Canvas canvas) {
        if (!showTypeSelect || mContext == null) {
            return;
        }
        if (!editBlockArea) {
            return;
        }

        // Sizes are converted from dp on every call. Three items plus four 20 dp gaps give 3 × 48
        // + 4 × 20 = 224 dp, which is 448 px at density 2. iconTop adds 10 raw pixels, not dp.
        itemWidth = getSize(48);
        typeBgTop = getSize(6);
        iconTop = itemWidth / 2f + 10;
        iconWidth = getSize(24);
        divideWidth = getSize(5);
        bigDivideWidth = getSize(20);
        typeAllWidth = itemWidth * 3 + bigDivideWidth * 4;

        // Text size and colour are set again because drawEditArea changed the shared paint; each
        // layout wraps its label to one item width.
        mEditPaint.setTextSize(textSize);
        mEditPaint.setColor(color_block);
        dinnerLayout = new StaticLayout(type_dinner, mEditPaint, (int) itemWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        typeHeight = Math.max(typeHeight, dinnerLayout.getHeight());
        sofaLayout = new StaticLayout(type_sofa, mEditPaint, (int) itemWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        typeHeight = Math.max(typeHeight, sofaLayout.getHeight());
        otherLayout = new StaticLayout(type_other, mEditPaint, (int) itemWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        typeHeight = Math.max(typeHeight, otherLayout.getHeight());

        // The panel is centred on the pill's centre x and starts 6 dp below it. Its height holds
        // the 48 dp icon row, a 5 dp gap and the tallest label.
        allBgRectF.set((editBgRectF.left + editBgRectF.right) / 2 - typeAllWidth / 2, editBgRectF.bottom + typeBgTop, (editBgRectF.left + editBgRectF.right) / 2 + typeAllWidth / 2, editBgRectF.bottom + typeHeight + divideWidth + itemWidth + typeBgTop);
        canvas.drawBitmap(typeBgBitmap, null, allBgRectF, mEditPaint);
        // Each item rectangle spans the panel's full height, so a press anywhere in the column,
        // text included, counts in onTouch. Items run left to right, each with a 20 dp gap before
        // it.
        typeRectFDinner.set(allBgRectF.left + bigDivideWidth,allBgRectF.top,allBgRectF.left + bigDivideWidth + itemWidth,allBgRectF.bottom);
        imageCenterX = typeRectFDinner.left + itemWidth / 2;
        imageCenterY = typeRectFDinner.top + iconTop;
        // A 24 dp icon square, centred on the item's middle and iconTop below the panel top; all
        // three items share imageCenterY.
        typeRectFTemp.set(imageCenterX - iconWidth /2,imageCenterY - iconWidth /2,imageCenterX + iconWidth /2,imageCenterY + iconWidth /2);
        canvas.drawBitmap(type_dinner_bitmap,null,typeRectFTemp,mEditPaint);
        // The label origin is the item's horizontal centre, which matches the centre-aligned
        // paint, and sits itemWidth - divideWidth (43 dp) below the panel top.
        drawAutoText(dinnerLayout,canvas,typeRectFDinner.left + itemWidth / 2,typeRectFDinner.top + itemWidth - divideWidth);

        typeRectFSofa.set(typeRectFDinner.right + bigDivideWidth,typeRectFDinner.top,typeRectFDinner.right + bigDivideWidth + itemWidth,typeRectFDinner.bottom);
        imageCenterX = typeRectFSofa.left + itemWidth / 2;
        typeRectFTemp.set(imageCenterX - iconWidth /2,imageCenterY - iconWidth /2,imageCenterX + iconWidth /2,imageCenterY + iconWidth /2);
        canvas.drawBitmap(type_sofa_bitmap,null,typeRectFTemp,mEditPaint);
        drawAutoText(sofaLayout,canvas,typeRectFSofa.left + itemWidth / 2,typeRectFSofa.top + itemWidth - divideWidth);

        typeRectFOther.set(typeRectFSofa.right + bigDivideWidth,typeRectFSofa.top,typeRectFSofa.right + bigDivideWidth + itemWidth,typeRectFSofa.bottom);
        imageCenterX = typeRectFOther.left + itemWidth / 2;
        typeRectFTemp.set(imageCenterX - iconWidth /2,imageCenterY - iconWidth /2,imageCenterX + iconWidth /2,imageCenterY + iconWidth /2);
        canvas.drawBitmap(type_other_bitmap,null,typeRectFTemp,mEditPaint);
        drawAutoText(otherLayout,canvas,typeRectFOther.left + itemWidth / 2,typeRectFOther.top + itemWidth - divideWidth);
    }

    /**
     * save and restore keep the translation from leaking into later draws on the same canvas.
     */
    private void drawAutoText(StaticLayout layout, Canvas canvas, float x, float y) {
        if (layout == null) {
            return;
        }
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Converts dp to pixels with the display metrics; it needs mContext, which drawTypeMore checks
     * and setContext assigns before its own calls.
     */
    private float getSize(float dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, mContext.getApplicationContext().getResources().getDisplayMetrics());
    }

    private Bitmap loadBitmap(int resId) {
        return BitmapFactory.decodeResource(mContext.getResources(), resId);
    }

    public void setEditBlockArea(boolean isEdit) {
        this.editBlockArea = isEdit;
    }

    private String loadString(int resId) {
        return mContext.getString(resId);
    }

    public int getClickType() {
        return mClickType;
    }

    public void setClickType(int clickType) {
        this.mClickType = clickType;
    }

    /**
     * While a click code is pending on an editable, selected shape, the event is consumed;
     * otherwise the base shape handles it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The pill is tested first, and the three items only while the panel is expanded.
                // A press outside every rectangle leaves mClickType as it was. The rectangles are
                // in the screen space of the last render.
                downX = event.getX();
                downY = event.getY();
                if (isEditable() && isSelected && editBlockArea) {
                    // 99: edit button, 200: dinner, 300: sofa, 400: other
                    if (editBgRectF.contains(downX, downY)) {
                        mClickType = 99;
                    } else if (showTypeSelect && typeRectFDinner.contains(downX, downY)) {
                        mClickType = 200;
                    } else if (showTypeSelect && typeRectFSofa.contains(downX, downY)) {
                        mClickType = 300;
                    } else if (showTypeSelect && typeRectFOther.contains(downX, downY)) {
                        mClickType = 400;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled press is dropped, so it cannot fire on a later up.
                mClickType = 0;
                break;
            case MotionEvent.ACTION_UP:
                if (isSelected && isEditable()) {
                    // Any code not cleared with setClickType(0) fires again on the next up.
                    if (mClickType != 0) {
                        // The listener receives this shape and reads the code with getClickType.
                        handleShapeClick(this);
                    }
                }
                break;
        }
        if (isSelected && isEditable()) {
            if (mClickType != 0) {
                return true;
            }
        }
        return super.onTouch(view, event);
    }
}
